package de.rendavia.mticket.request;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.login.LoginCredentials;
import de.rendavia.mticket.model.login.LoginResponse;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Logs the user in with username and password; the backend answers with the authorization token.
 */
public class LoginRequest extends RequestTask<LoginResponse> {

    private final LoginCredentials credentials;

    public LoginRequest(Context context, LoginCredentials credentials) {
        super(context, LoginResponse.class);
        this.credentials = credentials;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getLoginUrl();
    }

    @Override
    public Object getBody() {
        return credentials;
    }

    /**
     * The backend ends the session by itself after a while.
     */
    public void setAutoLogout(boolean autoLogout) {
        credentials.setAutoLogout(autoLogout);
    }
}
