/*
 * Loads the product catalogue as a ProductResponse from a URL built with the current backend's
 * getVuIdentifier, rather than from the no-argument getProductUrl that ProductRequest uses.
 */
package de.rendavia.mticket.request.product;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.request.Request;

import java.net.URL;

/**
 * The product catalogue, the same for everybody.
 */
public class ProductRequestLegacy extends Request<ProductResponse> {

    public ProductRequestLegacy(Context context) {
        super(context, ProductResponse.class);
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getProductUrl(BackendManager.getCurrentBackend().getVuIdentifier());
    }
}
