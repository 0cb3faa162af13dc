/*
 * Sends a JsonObject built by the caller to the current backend's revoke URL and reads the reply
 * as a RevokeResponse.
 */
package de.rendavia.mticket.request.tconnect;

import android.content.Context;

import com.google.gson.JsonObject;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.tconnect.RevokeResponse;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Takes back the permission of an app.
 */
public class RevokeRequest extends RequestTask<RevokeResponse> {

    private final JsonObject data;

    public RevokeRequest(Context context, JsonObject data) {
        super(context, RevokeResponse.class);
        this.data = data;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getRevokeUrl();
    }

    @Override
    public Object getBody() {
        // The JsonObject is sent as given, so the caller alone decides its keys; this class checks
        // none of them.
        return data;
    }
}
