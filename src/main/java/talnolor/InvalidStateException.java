package talnolor;

public final class InvalidStateException extends Exception {
    public InvalidStateException(String str) {
        super(str);
    }
}
