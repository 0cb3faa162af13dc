/*
 * Posts a ReceiptRequestBody to the current backend's receipt URL and reads the reply as a
 * ReceiptResponse.
 */
package de.rendavia.mticket.request.receipt;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.receipt.ReceiptRequestBody;
import de.rendavia.mticket.model.receipt.ReceiptResponse;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Asks for the receipt of purchases.
 */
public class ReceiptRequest extends RequestTask<ReceiptResponse> {

    private final ReceiptRequestBody body;

    public ReceiptRequest(Context context, ReceiptRequestBody body) {
        super(context, ReceiptResponse.class);
        this.body = body;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getRequestReceiptUrl();
    }

    @Override
    public Object getBody() {
        // The body is handed over unchanged, so the caller's body object decides which purchases
        // the request names.
        return body;
    }
}
