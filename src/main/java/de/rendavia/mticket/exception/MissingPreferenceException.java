package de.rendavia.mticket.exception;

/**
 * A stored value that was asked for is not there.
 */
public class MissingPreferenceException extends Exception {

    public MissingPreferenceException(String key) {
        super("no stored " + key);
    }
}
