/*
 * Tells the current backend which saved payment method becomes the default, naming it by its id
 * alone, and reads the reply as a PaymentMethodSetDefault.
 */
package de.rendavia.mticket.request.payment;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.payment.PaymentMethodSetDefault;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;
import java.util.Collections;

/**
 * Makes a saved payment method the default one.
 */
public class SetDefaultPaymentMethodRequest extends RequestTask<PaymentMethodSetDefault> {

    private final PaymentMethod paymentMethod;

    public SetDefaultPaymentMethodRequest(Context context, PaymentMethod paymentMethod) {
        super(context, PaymentMethodSetDefault.class);
        this.paymentMethod = paymentMethod;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getPaymentMethodSetDefaultUrl();
    }

    @Override
    public Object getBody() {
        // The body has the same {"id": value} shape as RemovePaymentMethodRequest, so only the URL
        // decides whether a method is made default or removed; paymentMethod must not be null.
        return Collections.singletonMap("id", paymentMethod.getId());
    }
}
