/*
 * Sends a PaymentQuery to the current backend's payment-method evaluation URL and reads the result
 * as a PaymentResponse.
 */
package de.rendavia.mticket.request.payment;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.payment.PaymentQuery;
import de.rendavia.mticket.model.payment.PaymentResponse;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Evaluates the answer of the form of a payment provider.
 */
public class PaymentQueryRequest extends RequestTask<PaymentResponse> {

    private final PaymentQuery query;

    public PaymentQueryRequest(Context context, PaymentQuery query) {
        super(context, PaymentResponse.class);
        this.query = query;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getPaymentMethodEvalUrl();
    }

    @Override
    public Object getBody() {
        // The query object itself is the body, so the backend evaluates exactly the fields the
        // caller set on it.
        return query;
    }
}
