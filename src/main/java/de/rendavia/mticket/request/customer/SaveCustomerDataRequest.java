/*
 * Sends the given JsonObject to the current backend's login-credentials save URL and reads the
 * answer into PasswordChangeResponse.
 */
package de.rendavia.mticket.request.customer;

import android.content.Context;

import com.google.gson.JsonObject;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.customer.PasswordChangeResponse;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Saves new login data (username, password) of the customer.
 */
public class SaveCustomerDataRequest extends RequestTask<PasswordChangeResponse> {

    private final JsonObject credentials;

    public SaveCustomerDataRequest(Context context, JsonObject credentials) {
        super(context, PasswordChangeResponse.class);
        this.credentials = credentials;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getCustomerLoginCredentialsSaveUrl();
    }

    @Override
    public Object getBody() {
        // A non-null body makes the call a POST; Gson turns the object into JSON, encoded as
        // UTF-8.
        return credentials;
    }
}
