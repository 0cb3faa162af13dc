package de.rendavia.mticket.buyticket.payment;

import android.content.Context;

import de.rendavia.mticket.model.payment.PaymentMethod;

import java.util.Map;

/**
 * The values a way to pay is added with when it asks the user for nothing.
 */
final class PaymentDefaults {

    private PaymentDefaults() {
    }

    static void fillParameters(Context context, PaymentMethod payment, Map<String, String> params) {
        PaymentParameterUtils.collectParameters(context, payment, params);
    }
}
