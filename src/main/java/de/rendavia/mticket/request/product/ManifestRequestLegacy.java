/*
 * Fetches the manifest as a BaseManifest from a URL built with the value of the current backend's
 * getVuIdentifier.
 */
package de.rendavia.mticket.request.product;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.manifest.BaseManifest;
import de.rendavia.mticket.request.Request;

import java.net.URL;

/**
 * The manifest of the backend, the same for everybody.
 */
public class ManifestRequestLegacy extends Request<BaseManifest> {

    public ManifestRequestLegacy(Context context) {
        super(context, BaseManifest.class);
    }

    @Override
    public URL getUrl() {
        // The identifier comes from the same current backend that builds the URL, so the caller
        // passes nothing beyond the context.
        return BackendManager.getCurrentBackend().getManifestUrl(BackendManager.getCurrentBackend().getVuIdentifier());
    }
}
