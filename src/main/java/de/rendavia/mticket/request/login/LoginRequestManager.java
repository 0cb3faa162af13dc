/*
 * Holds only a static factory that builds a LoginRequest from a context and credentials; the
 * private constructor prevents instances of this class.
 */
package de.rendavia.mticket.request.login;

import android.content.Context;

import de.rendavia.mticket.model.login.LoginCredentials;
import de.rendavia.mticket.request.LoginRequest;

public final class LoginRequestManager {

    private LoginRequestManager() {
    }

    public static LoginRequest createLoginRequest(Context context, LoginCredentials credentials) {
        return new LoginRequest(context, credentials);
    }
}
