/*
 * Keeps the user's login in one private SharedPreferences file and derives the session state from
 * it: logged in means an auth type other than NONE or ANONYMOUS, a stored authorization token and
 * the valid flag. The save methods write a whole login at once and then notify listeners;
 * clearCredentials removes it and notifies only when a login existed. Listeners of two kinds are
 * told, first those of SessionManager, then the OnSessionChangedListener list kept here. Session
 * expiry is checked on each read from a stored start time.
 */
package de.rendavia.mticket.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import de.rendavia.mticket.exception.MissingPreferenceException;
import de.rendavia.mticket.model.credential.CredentialEntry;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.SessionManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stored login of the user: how they are known (auth type), username and e-mail, the
 * authorization token the backend issued at login, and the state of the current session.
 */
public final class CredentialPrefs {

    private static final String NAME = "tickeos_credentials";
    private static final String AUTH_TYPE = "auth_type";
    private static final String USERNAME = "username";
    private static final String SAVED_USERNAME = "saved_username";
    private static final String EMAIL = "email";
    private static final String PASSWORD = "password";
    private static final String AUTHORIZATION = "authorization";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String CREDENTIALS_VALID = "credentials_valid";
    private static final String CREDENTIALS_CHECKED = "credentials_checked";
    private static final String REMEMBER_LOGIN = "remember_login";
    private static final String PURCHASE_FAILED = "purchase_failed";
    private static final String SESSION_START = "session_start";

    /**
     * A session without "stay logged in" lasts 30 minutes.
     */
    private static final long SESSION_DURATION_MS = 30 * 60 * 1000L;

    /**
     * Copy-on-write lets a listener remove itself from inside its callback without disturbing the
     * loop in notifyListeners.
     */
    private static final List<OnSessionChangedListener> listeners = new CopyOnWriteArrayList<>();

    private CredentialPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // Always resolved through the application context, so every caller reads the same file
        // whatever context it passes.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void addSessionListener(OnSessionChangedListener listener) {
        // Duplicates are skipped, so each listener is told once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeSessionListener(OnSessionChangedListener listener) {
        listeners.remove(listener);
    }

    private static void notifyListeners(boolean loggedIn) {
        // SessionManager's listeners are told before the ones registered here.
        SessionManager.notifySessionChanged(loggedIn);
        for (OnSessionChangedListener listener : listeners) {
            if (loggedIn) {
                listener.onUserLoggedIn();
            } else {
                listener.onUserLoggedOut();
            }
        }
    }

    public static MobileShopAuthType getAuthType(Context context) {
        String type = prefs(context).getString(AUTH_TYPE, null);
        // No stored type means NONE; a stored name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        return type == null ? MobileShopAuthType.NONE : MobileShopAuthType.valueOf(type);
    }

    /**
     * Stores a login with username and password that the backend answered with a token.
     */
    public static void saveLogin(Context context, String username, String authorization, boolean saveUsername) {
        // The whole login goes into one editor, so the auth type, token, valid flags and session
        // start change together.
        SharedPreferences.Editor editor = prefs(context).edit()
                .putString(AUTH_TYPE, MobileShopAuthType.AUTHORIZATION.name())
                .putString(USERNAME, username)
                .putString(AUTHORIZATION, authorization)
                .putBoolean(CREDENTIALS_VALID, true)
                .putBoolean(CREDENTIALS_CHECKED, true)
                .putLong(SESSION_START, System.currentTimeMillis());
        // Only when asked is the username also kept for the login form, where it outlives
        // clearCredentials.
        if (saveUsername) {
            editor.putString(SAVED_USERNAME, username);
        }
        // apply updates the in-memory values at once and writes the file later, so the listeners
        // notified next already see the login.
        editor.apply();
        notifyListeners(true);
    }

    public static void saveTConnectLogin(Context context, String email, String password, String accessToken, String refreshToken) {
        // Unlike saveLogin, CREDENTIALS_CHECKED is not set and SAVED_USERNAME is left as it was;
        // the e-mail doubles as the username, and only whether a password was given is recorded,
        // not the password text itself.
        prefs(context).edit()
                .putString(AUTH_TYPE, MobileShopAuthType.TCONNECT.name())
                .putString(EMAIL, email)
                .putString(USERNAME, email)
                .putString(PASSWORD, password != null ? "" : null)
                .putString(AUTHORIZATION, accessToken)
                .putString(REFRESH_TOKEN, refreshToken)
                .putBoolean(CREDENTIALS_VALID, true)
                .putLong(SESSION_START, System.currentTimeMillis())
                .apply();
        notifyListeners(true);
    }

    /**
     * New login data chosen by the user replace username and e-mail of the stored login.
     */
    public static void saveCredentials(Context context, CredentialEntry credentials) {
        // A null entry changes nothing.
        if (credentials != null) {
            prefs(context).edit()
                    .putString(USERNAME, credentials.getUsername())
                    .putString(EMAIL, credentials.getEmail())
                    .apply();
        }
    }

    public static void saveUsername(Context context, String username) {
        prefs(context).edit().putString(SAVED_USERNAME, username).apply();
    }

    public static void setCustomerUsername(Context context, String username) {
        prefs(context).edit().putString(USERNAME, username).apply();
    }

    /**
     * The username of the login, else the one kept for the login form.
     */
    public static String getUsername(Context context) throws MissingPreferenceException {
        // Example: after clearCredentials USERNAME is gone, so a username saved for the form is
        // returned; if neither exists, MissingPreferenceException is thrown.
        String username = prefs(context).getString(USERNAME, null);
        if (username == null) {
            username = prefs(context).getString(SAVED_USERNAME, null);
        }
        if (username == null) {
            throw new MissingPreferenceException(USERNAME);
        }
        return username;
    }

    public static String getEmail(Context context) throws MissingPreferenceException {
        String email = prefs(context).getString(EMAIL, null);
        // May throw too, through getUsername, when neither e-mail nor username is stored.
        return email != null ? email : getUsername(context);
    }

    public static String getAuthorization(Context context) {
        return prefs(context).getString(AUTHORIZATION, null);
    }

    public static boolean hasPassword(Context context) {
        return prefs(context).getString(PASSWORD, null) != null;
    }

    public static boolean hasCredentials(Context context) {
        return getAuthorization(context) != null;
    }

    public static boolean hasSavedCredentials(Context context) {
        // Needs a token and the valid flag but, unlike isLoggedIn, does not look at the auth type.
        return hasCredentials(context) && prefs(context).getBoolean(CREDENTIALS_VALID, false);
    }

    public static boolean isAuthEnabled(Context context) {
        MobileShopAuthType type = getAuthType(context);
        return type != MobileShopAuthType.NONE && type != MobileShopAuthType.ANONYMOUS;
    }

    public static boolean isLoggedIn(Context context) {
        // Example: an ANONYMOUS type with a token and the valid flag still counts as logged out.
        return isAuthEnabled(context) && hasCredentials(context) && prefs(context).getBoolean(CREDENTIALS_VALID, false);
    }

    public static boolean isCustomerDataEnabled(Context context) {
        // True for every type except TCONNECT, including NONE.
        return getAuthType(context) != MobileShopAuthType.TCONNECT;
    }

    public static void setCredentialsValid(Context context, boolean valid) {
        prefs(context).edit().putBoolean(CREDENTIALS_VALID, valid).apply();
    }

    public static void setCredentialsChecked(Context context, boolean checked) {
        prefs(context).edit().putBoolean(CREDENTIALS_CHECKED, checked).apply();
    }

    public static void setRememberLogin(Context context, boolean remember) {
        prefs(context).edit().putBoolean(REMEMBER_LOGIN, remember).apply();
    }

    public static void setPurchaseFailed(Context context, boolean failed) {
        prefs(context).edit().putBoolean(PURCHASE_FAILED, failed).apply();
    }

    /**
     * A session is valid while the user chose to stay logged in, or within 30 minutes of its start.
     */
    public static boolean isSessionValid(Context context) {
        SharedPreferences prefs = prefs(context);
        // A missing flag counts as remember, so the time limit applies only after
        // setRememberLogin(false).
        if (prefs.getBoolean(REMEMBER_LOGIN, true)) {
            return true;
        }
        // Example: a start 10 minutes ago gives 600,000 < 1,800,000, so valid; with no start
        // stored the difference from 0 is huge, so invalid.
        return System.currentTimeMillis() - prefs.getLong(SESSION_START, 0L) < SESSION_DURATION_MS;
    }

    public static void refreshSession(Context context) {
        // An expired session is not revived; only a valid one has its start moved to now.
        if (isSessionValid(context)) {
            prefs(context).edit().putLong(SESSION_START, System.currentTimeMillis()).apply();
        }
    }

    public static void clearPassword(Context context) {
        prefs(context).edit().remove(PASSWORD).apply();
    }

    /**
     * Logs the user out; the username kept for the login form stays.
     */
    public static void clearCredentials(Context context) {
        // Read before the removal, because afterwards isLoggedIn is always false.
        boolean wasLoggedIn = isLoggedIn(context);
        // SAVED_USERNAME, REMEMBER_LOGIN and PURCHASE_FAILED are not removed and survive the
        // logout.
        prefs(context).edit()
                .remove(AUTH_TYPE)
                .remove(USERNAME)
                .remove(EMAIL)
                .remove(PASSWORD)
                .remove(AUTHORIZATION)
                .remove(REFRESH_TOKEN)
                .remove(CREDENTIALS_VALID)
                .remove(CREDENTIALS_CHECKED)
                .remove(SESSION_START)
                .apply();
        // Clearing an already logged-out user sends no notification.
        if (wasLoggedIn) {
            notifyListeners(false);
        }
    }
}
