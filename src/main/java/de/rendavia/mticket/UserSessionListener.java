package de.rendavia.mticket;

import android.content.Context;

import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;

/**
 * The activity of the library: it shows the errors of requests that have no screen of their own
 * and reacts when the backend rejects the stored login.
 */
public interface UserSessionListener extends BaseFragmentListener, UserAuthenticationListener {

    @Override
    default void onErrorOccurred(HttpResponseStatus status) {
        if (this instanceof Context) {
            ErrorDialogs.buildStatusDialog((Context) this, status).show();
        }
    }

    /**
     * The stored login is no longer valid: the customer is told and has to log in again.
     */
    @Override
    default void onUserAuthentificationWrong() {
        if (this instanceof Context) {
            CredentialPrefs.setCredentialsValid((Context) this, false);
            ErrorDialogs.buildStatusDialog((Context) this, new HttpResponseStatus(HttpResponseStatus.UNAUTHORIZED)).show();
        }
    }
}
