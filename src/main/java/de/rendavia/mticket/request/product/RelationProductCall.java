/*
 * Sends a RelationProductQuery to the current backend's external product URL and reads the answer
 * as ExternalProductData.
 */
package de.rendavia.mticket.request.product;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.product.ExternalProductData;
import de.rendavia.mticket.model.product.RelationProductQuery;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Asks the relation service of the backend for the product of a relation.
 */
public class RelationProductCall extends RequestTask<ExternalProductData> {

    private final RelationProductQuery query;

    public RelationProductCall(Context context, RelationProductQuery query) {
        super(context, ExternalProductData.class);
        this.query = query;
    }

    @Override
    public URL getUrl() {
        // ProductRequest uses this same URL when it has request data; the two differ only in the
        // body they send and the type they read the reply as.
        return BackendManager.getCurrentBackend().getExternalProductUrl();
    }

    @Override
    public Object getBody() {
        return query;
    }
}
