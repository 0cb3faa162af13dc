/*
 * Fetches the resources the app keeps, as a ResourceManifest, from the current backend's resource
 * list URL; this class overrides no body.
 */
package de.rendavia.mticket.request.resource;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.resource.ResourceManifest;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * The resources (pictures, templates) the app keeps, with their hashes.
 */
public class ResourceListRequest extends RequestTask<ResourceManifest> {

    public ResourceListRequest(Context context) {
        super(context, ResourceManifest.class);
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getResourceListUrl();
    }
}
