/*
 * Keeps the id of the payment method used last in a private SharedPreferences file, under a single
 * key.
 */
package de.rendavia.mticket.buyticket.payment;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The way to pay last used on this device, kept in the preferences.
 */
public class LocalPaymentStore {

    private static final String PREFS = "tickeos_local_payment";
    private static final String KEY_LAST = "last_payment_id";

    private final SharedPreferences prefs;

    public LocalPaymentStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getLastPaymentId() {
        // Null until an id has been stored.
        return prefs.getString(KEY_LAST, null);
    }

    public void setLastPaymentId(String id) {
        // apply writes to disk asynchronously, but getLastPaymentId sees the new value at once;
        // storing null removes the key.
        prefs.edit().putString(KEY_LAST, id).apply();
    }
}
