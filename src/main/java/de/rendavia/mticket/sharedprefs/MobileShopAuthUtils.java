/*
 * Answers whether a user is logged in by asking CredentialPrefs alone.
 */
package de.rendavia.mticket.sharedprefs;

import android.content.Context;

public final class MobileShopAuthUtils {

    private MobileShopAuthUtils() {
    }

    public static boolean isLoggedIn(Context context) {
        return CredentialPrefs.isLoggedIn(context);
    }
}
