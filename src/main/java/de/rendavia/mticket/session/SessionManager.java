/*
 * Static front over CredentialPrefs for session questions: login state, auth type, authorization
 * token and usernames are all read from there. It also keeps a process-wide list of
 * SessionChangeListener objects, which CredentialPrefs calls through notifySessionChanged on each
 * login and on each logout of a logged-in user. Logging out is delegated to CredentialPrefs, which
 * does the notifying.
 */
package de.rendavia.mticket.session;

import android.content.Context;

import de.rendavia.mticket.exception.MissingPreferenceException;
import de.rendavia.mticket.exception.NoUsernameException;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.sharedprefs.SessionChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session of the user, kept in CredentialPrefs, which tells the session listeners of every
 * login and logout.
 */
public final class SessionManager {

    /**
     * Copy-on-write, so listeners may be added while a notification is running without breaking
     * the loop; nothing removes entries, and a listener added twice is told twice.
     */
    private static final List<SessionChangeListener> listeners = new CopyOnWriteArrayList<>();

    private static final String FINGERPRINT = "tickeos_fingerprint";

    private SessionManager() {
    }

    public static void addSessionChangeListener(SessionChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Tells every session listener about a login or logout.
     */
    public static void notifySessionChanged(boolean loggedIn) {
        for (SessionChangeListener listener : listeners) {
            listener.onSessionChanged(loggedIn);
        }
    }

    public static boolean isLoggedIn(Context context) {
        return CredentialPrefs.isLoggedIn(context);
    }

    public static boolean hasSession(Context context) {
        return CredentialPrefs.hasCredentials(context);
    }

    public static boolean hasActiveSession(Context context) {
        // Logged in is not enough: without stay logged in, the session also expires 30 minutes
        // after it started.
        return isLoggedIn(context) && CredentialPrefs.isSessionValid(context);
    }

    public static boolean isActive(Context context) {
        return hasActiveSession(context);
    }

    /**
     * Customer-specific products and manifests are asked for with the user's authorization.
     */
    public static boolean hasPersonalizedAccess(Context context) {
        // True only for logins stored with the AUTHORIZATION type and a token present; TCONNECT or
        // anonymous users never qualify.
        return getAuthType(context) == MobileShopAuthType.AUTHORIZATION && CredentialPrefs.getAuthorization(context) != null;
    }

    public static boolean isRegisteredCustomer(Context context) {
        return isLoggedIn(context) && getAuthType(context) != MobileShopAuthType.ANONYMOUS;
    }

    public static MobileShopAuthType getAuthType(Context context) {
        return CredentialPrefs.getAuthType(context);
    }

    public static String getAuthorization(Context context) {
        return CredentialPrefs.getAuthorization(context);
    }

    public static String getUsername(Context context) throws NoUsernameException {
        // Checked first, so a username kept only for the login form is not returned while logged
        // out.
        if (!isLoggedIn(context)) {
            throw new NoUsernameException();
        }
        try {
            return CredentialPrefs.getUsername(context);
        } catch (MissingPreferenceException e) {
            // Both a logged-out user and a missing username surface as the same
            // NoUsernameException.
            throw new NoUsernameException();
        }
    }

    public static String getTConnectUsername(Context context) throws NoUsernameException {
        if (!isLoggedIn(context)) {
            throw new NoUsernameException();
        }
        try {
            // Falls back to the username when no e-mail is stored.
            return CredentialPrefs.getEmail(context);
        } catch (MissingPreferenceException e) {
            throw new NoUsernameException();
        }
    }

    public static void setFingerprintActive(Context context, boolean active) {
        // Kept in its own preferences file, separate from the credentials, so logout leaves it
        // untouched.
        context.getApplicationContext().getSharedPreferences(FINGERPRINT, Context.MODE_PRIVATE).edit()
                .putBoolean("active", active).apply();
    }

    public static void logout(Context context) {
        // Listeners hear of the logout only if the user was logged in before.
        CredentialPrefs.clearCredentials(context);
    }
}
