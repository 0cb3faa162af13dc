package de.rendavia.mticket.request.product;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.product.ProductRequestData;
import de.rendavia.mticket.model.product.ProductWrapper;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Without request data: the product catalogue for the logged in customer. With request data: one
 * product of the external product interface, built from the values of its fields.
 */
public class ProductRequest extends RequestTask<ProductResponse> {

    private final ProductRequestData requestData;

    public ProductRequest(Context context) {
        super(context, ProductResponse.class);
        this.requestData = null;
    }

    public ProductRequest(Context context, ProductRequestData requestData) {
        super(context, ProductWrapper.class);
        this.requestData = requestData;
    }

    @Override
    public URL getUrl() {
        return requestData == null ? BackendManager.getCurrentBackend().getProductUrl()
                : BackendManager.getCurrentBackend().getExternalProductUrl();
    }

    @Override
    public Object getBody() {
        return requestData;
    }
}
