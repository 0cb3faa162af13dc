package de.rendavia.mticket;

import android.content.Context;

/**
 * Whether the app of a payment provider can be used: none is part of this build.
 */
public class PaymentProviderChecker {

    public PaymentProviderChecker(Context context) {
    }

    /**
     * 0 when the provider can be used, else 1.
     */
    public int getAvailability(String typeId) {
        return 1;
    }
}
