package talnolor;

/**
 * Checked exception that holds an int code and keeps the message in its own field as well as in
 * the base exception.
 */
public final class TalnolorException2  extends Exception {

    public final int code;
    public final String message;

    public TalnolorException2(int intCode, String message) {
        super(message);

        this.code = intCode;
        this.message = message;
    }

}
