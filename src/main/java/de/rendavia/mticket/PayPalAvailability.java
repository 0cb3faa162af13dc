package de.rendavia.mticket;

import android.content.Context;

import de.tickeos.mobile.android.R;

/**
 * Whether PayPal can be used: the PayPal SDK is not part of this build, so it never can; ways to
 * pay of other types are not affected.
 */
public class PayPalAvailability {

    private final Context context;

    public PayPalAvailability(Context context) {
        this.context = context;
    }

    /**
     * 0 when PayPal can be used with this configuration, else the reason (1: not available).
     */
    public int check(String configuration) {
        return 1;
    }

    /**
     * 0 when a way to pay of this fee type can be chosen, 1 when it needs PayPal.
     */
    public int getFeeState(String feeType) {
        return "paypal".equalsIgnoreCase(feeType) ? 1 : 0;
    }

    public String getFeeText() {
        return context.getString(R.string.eos_payment_not_available);
    }

    public void refresh() {
    }
}
