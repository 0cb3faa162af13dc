/*
 * Sends TConnectCredentials to the current backend's authorize URL and reads the result as a
 * TConnectAuthResponse.
 */
package de.rendavia.mticket.request.tconnect;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.tconnect.TConnectAuthResponse;
import de.rendavia.mticket.model.tconnect.TConnectCredentials;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Logs in with an account of another provider.
 */
public class TConnectAuthorizeRequest extends RequestTask<TConnectAuthResponse> {

    private final TConnectCredentials credentials;

    public TConnectAuthorizeRequest(Context context, TConnectCredentials credentials) {
        super(context, TConnectAuthResponse.class);
        this.credentials = credentials;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getAuthorizeUrl();
    }

    @Override
    public Object getBody() {
        // The credentials object is returned unchanged as the body; the class keeps it in a final
        // field and adds nothing to it.
        return credentials;
    }
}
