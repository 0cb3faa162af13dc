/*
 * Posts a TConnectTokenRequestModel to the current backend's create-access-token URL and reads the
 * answer as a TConnectTokenResponse.
 */
package de.rendavia.mticket.request.tconnect;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.tconnect.TConnectTokenRequestModel;
import de.rendavia.mticket.model.tconnect.TConnectTokenResponse;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * An access token of the account for another app.
 */
public class TConnectAccessTokenRequest extends RequestTask<TConnectTokenResponse> {

    private final TConnectTokenRequestModel model;

    public TConnectAccessTokenRequest(Context context, TConnectTokenRequestModel model) {
        super(context, TConnectTokenResponse.class);
        this.model = model;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getCreateAccessTokenUrl();
    }

    @Override
    public Object getBody() {
        // The model is the whole body and is not copied, so changes the caller makes to it after
        // construction change what getBody returns.
        return model;
    }
}
