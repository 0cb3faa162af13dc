/*
 * Posts the caller's PaymentBody to the current backend's add-payment-method URL and reads the
 * answer as a PaymentSelection.
 */
package de.rendavia.mticket.request.payment;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.payment.PaymentBody;
import de.rendavia.mticket.model.payment.PaymentSelection;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Adds a payment method with the values the user entered.
 */
public class PaymentBodyRequest extends RequestTask<PaymentSelection> {

    private final PaymentBody body;

    public PaymentBodyRequest(Context context, PaymentBody body) {
        super(context, PaymentSelection.class);
        this.body = body;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getAddPaymentMethodUrl();
    }

    @Override
    public Object getBody() {
        // The PaymentBody is returned as is, not copied, so its own fields make up the request
        // body.
        return body;
    }
}
