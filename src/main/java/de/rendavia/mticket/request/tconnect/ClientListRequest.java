/*
 * Loads a ClientListResponse from the current backend's connect list URL; the constructor takes
 * only a context, so this class adds no data to the request.
 */
package de.rendavia.mticket.request.tconnect;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.tconnect.ClientListResponse;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * The apps the customer allowed to use the account.
 */
public class ClientListRequest extends RequestTask<ClientListResponse> {

    public ClientListRequest(Context context) {
        super(context, ClientListResponse.class);
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getConnectListUrl();
    }
}
