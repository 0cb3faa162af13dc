/*
 * Sends a BuyRequest to the current backend's buy URL and reads the outcome as a BuyResponse.
 * Unlike the other requests here, it extends BaseRequest rather than RequestTask or Request.
 */
package de.rendavia.mticket.request.purchase;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.buy.BuyRequest;
import de.rendavia.mticket.model.buy.BuyResponse;
import de.rendavia.mticket.request.BaseRequest;

import java.net.URL;

/**
 * Buys the priced cart with the chosen payment method.
 */
public class PurchaseRequest extends BaseRequest<BuyResponse> {

    private final BuyRequest buyRequest;

    public PurchaseRequest(Context context, BuyRequest buyRequest) {
        super(context, BuyResponse.class);
        this.buyRequest = buyRequest;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getBuyUrl();
    }

    @Override
    public Object getBody() {
        // The BuyRequest is passed on as it is.
        return buyRequest;
    }
}
