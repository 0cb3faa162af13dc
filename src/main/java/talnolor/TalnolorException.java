/*
 * Checked exception that carries a RequestError and formats the message as "code (detail): text".
 */
package talnolor;

public final class TalnolorException extends Exception {
    public final RequestError error;

    public TalnolorException(RequestError requestError) {
        super(String.format("%s (%s): %s", requestError.errorCode, requestError.detail, requestError.text));
        this.error = requestError;
    }

    public TalnolorException(RequestError.ErrorCode errorCode, String detail) {
        // The error text is null, so String.format renders the message as "code (detail): null".
        this(new RequestError(errorCode, detail, null));
    }
}
