package de.rendavia.mticket;

import android.content.Context;

/**
 * Whether the SDK of a payment provider can be used for a direct checkout: none is part of this
 * build.
 */
public class PaymentAvailabilityChecker {

    public PaymentAvailabilityChecker(Context context) {
    }

    /**
     * 0 when the provider can be used, else 1.
     */
    public int check(String providerId) {
        return 1;
    }
}
