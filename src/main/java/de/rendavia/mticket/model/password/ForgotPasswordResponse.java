package de.rendavia.mticket.model.password;

/**
 * The answer to a request for a new password: the message for the customer.
 */
public class ForgotPasswordResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public boolean hasMessage() {
        return message != null && !message.isEmpty();
    }
}
