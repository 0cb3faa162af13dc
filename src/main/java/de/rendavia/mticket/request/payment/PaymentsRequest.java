/*
 * Loads the customer's payment methods as a PaymentListResponse from the current backend's list
 * URL; this class overrides no body.
 */
package de.rendavia.mticket.request.payment;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.payment.PaymentListResponse;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * The payment methods of the customer.
 */
public class PaymentsRequest extends RequestTask<PaymentListResponse> {

    public PaymentsRequest(Context context) {
        super(context, PaymentListResponse.class);
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getPaymentMethodListUrl();
    }
}
