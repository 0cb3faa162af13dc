/*
 * Sends a username to the current backend's customer password-reset URL and reads the reply as a
 * ForgotPasswordResponse.
 */
package de.rendavia.mticket.request.password;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.password.ForgotPasswordResponse;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;
import java.util.Collections;

/**
 * Asks the backend to send the user a new password.
 */
public class ForgotPasswordRequest extends RequestTask<ForgotPasswordResponse> {

    private final String username;

    public ForgotPasswordRequest(Context context, String username) {
        super(context, ForgotPasswordResponse.class);
        this.username = username;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getCustomerPasswordResetUrl();
    }

    @Override
    public Object getBody() {
        // Sent as {"username": value}; a null username stays a null value, because singletonMap
        // accepts null.
        return Collections.singletonMap("username", username);
    }
}
