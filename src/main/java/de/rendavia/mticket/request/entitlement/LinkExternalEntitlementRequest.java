/*
 * Sends the given JsonObject to the current backend's external entitlement link URL and reads the
 * answer into ExternalEntitlementResult.
 */
package de.rendavia.mticket.request.entitlement;

import android.content.Context;

import com.google.gson.JsonObject;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.entitlement.ExternalEntitlementResult;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Links an entitlement of another provider to the customer.
 */
public class LinkExternalEntitlementRequest extends RequestTask<ExternalEntitlementResult> {

    private final JsonObject data;

    public LinkExternalEntitlementRequest(Context context, JsonObject data) {
        super(context, ExternalEntitlementResult.class);
        this.data = data;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getExternalEntitlementLinkUrl();
    }

    @Override
    public Object getBody() {
        // Returning the object makes Request choose POST, turn it into JSON with Gson and send it
        // as application/json.
        return data;
    }
}
