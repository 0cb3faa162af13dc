package talnolor;

import java.util.NoSuchElementException;

/**
 * Still a NoSuchElementException, so existing catch blocks for that type handle it.
 */
public final class MissingElementException extends NoSuchElementException {
    public MissingElementException(String message) {
        super(message);
    }
}
