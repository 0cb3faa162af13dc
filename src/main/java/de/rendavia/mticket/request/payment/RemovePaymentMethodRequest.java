/*
 * Asks the current backend to remove one saved payment method, sending only its id, and reads the
 * answer as a PaymentMethodRemoval.
 */
package de.rendavia.mticket.request.payment;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.payment.PaymentMethodRemoval;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;
import java.util.Collections;

/**
 * Removes a saved payment method.
 */
public class RemovePaymentMethodRequest extends RequestTask<PaymentMethodRemoval> {

    private final PaymentMethod paymentMethod;

    public RemovePaymentMethodRequest(Context context, PaymentMethod paymentMethod) {
        super(context, PaymentMethodRemoval.class);
        this.paymentMethod = paymentMethod;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getPaymentMethodRemoveUrl();
    }

    @Override
    public Object getBody() {
        // Only the id is sent, as {"id": value}; getId is called each time the body is built, so
        // paymentMethod must not be null.
        return Collections.singletonMap("id", paymentMethod.getId());
    }
}
