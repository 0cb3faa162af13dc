package de.rendavia.mticket.util;

import android.content.Context;

import de.rendavia.mticket.sharedprefs.CredentialPrefs;

/**
 * Whether a login can be used for a purchase.
 */
public final class AuthUtils {

    private AuthUtils() {
    }

    public static boolean hasValidAuthorization(Context context) {
        return CredentialPrefs.getAuthorization(context) != null && CredentialPrefs.isSessionValid(context);
    }

    /**
     * The fingerprint sensor is not used by this build.
     */
    public static boolean isFingerprintAvailable(Context context) {
        return false;
    }
}
