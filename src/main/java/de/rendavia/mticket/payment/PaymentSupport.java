package de.rendavia.mticket.payment;

import java.util.Locale;

/**
 * The types of ways to pay whose values the parameter form of the library can take; PayPal and
 * the wallets need their provider's app.
 */
public final class PaymentSupport {

    private PaymentSupport() {
    }

    public static boolean isSupported(String type) {
        return type != null && !"paypal".equalsIgnoreCase(type) && !type.toLowerCase(Locale.ROOT).contains("google_pay");
    }
}
