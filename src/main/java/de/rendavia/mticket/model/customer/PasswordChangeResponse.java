/*
 * Answer to a password change: an optional message, new credentials, field errors and an error
 * flag, with checks that treat null and empty alike.
 */
package de.rendavia.mticket.model.customer;

import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.credential.CredentialEntry;

import java.util.List;

public class PasswordChangeResponse {

    private String message;
    private CredentialEntry credentials;
    private List<CartProduct> fieldErrors;
    private boolean error;

    public boolean hasMessage() {
        return message != null && !message.isEmpty();
    }

    public boolean hasCredentials() {
        return credentials != null;
    }

    public List<CartProduct> getFieldErrors() {
        return fieldErrors;
    }

    public String getMessage() {
        return message;
    }

    public CredentialEntry getCredentials() {
        return credentials;
    }

    public boolean hasError() {
        // True when the flag is set or at least one field error exists; a null list counts as
        // none.
        return error || (fieldErrors != null && !fieldErrors.isEmpty());
    }
}
