/*
 * Fetches, as an ExternalEntitlement, the fields needed to link an entitlement of another
 * provider, from the URL the current backend gives.
 */
package de.rendavia.mticket.request.entitlement;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.entitlement.ExternalEntitlement;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * The fields needed to link an entitlement of another provider.
 */
public class LoadExternalEntitlementRequest extends RequestTask<ExternalEntitlement> {

    public LoadExternalEntitlementRequest(Context context) {
        super(context, ExternalEntitlement.class);
    }

    @Override
    public URL getUrl() {
        // The backend is looked up on every call rather than stored at construction, so a backend
        // change made before the URL is read is followed.
        return BackendManager.getCurrentBackend().getExternalEntitlementFieldsUrl();
    }
}
