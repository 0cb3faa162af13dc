/*
 * Keeps one device identifier per installation in private shared preferences: a random UUID string
 * made on first use and read back on later uses. A single instance, created lazily, holds those
 * preferences, and start makes sure the identifier exists early.
 */
package de.rendavia.mticket.secureticketing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Binds tickets to this device: the device identifier the backend knows it by.
 */
public final class SecureTicketing {

    private static final String PREFS = "tickeos_secure_ticketing";
    private static final String KEY_DEVICE_ID = "device_identifier";
    private static SecureTicketing instance;

    private final SharedPreferences prefs;

    private SecureTicketing(Context context) {
        // The application context is used so that the stored singleton keeps no reference to a
        // shorter-lived context passed in by a caller.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SecureTicketing getInstance(Context context) {
        // Later calls ignore their context and return the first instance; synchronized prevents
        // two threads from both creating one.
        if (instance == null) {
            instance = new SecureTicketing(context);
        }
        return instance;
    }

    public static void start(Context context) {
        getInstance(context).getDeviceIdentifier();
    }

    /**
     * A random identifier made once per installation.
     */
    public String getDeviceIdentifier() {
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk asynchronously, but the value is already in the in-memory
            // preferences, so later reads return the same id.
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
