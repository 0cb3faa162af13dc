/*
 * A CookieManager subclass used as one process-wide instance that accepts cookies only from the
 * server that set them. saveCookies writes each URI's unexpired cookies into a private preferences
 * file as "name=value;" text, and loadCookies adds them back into the store. Saved cookies reach
 * requests only after loadCookies has run. getSessionId scans the whole store for the session
 * cookie.
 */
package de.rendavia.mticket.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * The cookie handler of the backend connections, one per network manager; saveCookies keeps the
 * cookies across restarts of the app.
 */
public final class CookieHandlerFactory extends CookieManager {

    private static final String PREFS = "tickeos_cookies";
    private static final String SESSION_COOKIE = "session_id";

    private static CookieHandlerFactory sHandler;

    private final NetworkManager networkManager;

    private CookieHandlerFactory(NetworkManager networkManager) {
        // A null store makes CookieManager use its default in-memory store.
        super(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        this.networkManager = networkManager;
    }

    /**
     * Only the first caller's networkManager is kept; later calls get the same instance, whatever
     * manager they pass.
     */
    public static synchronized CookieHandlerFactory getCookieHandler(NetworkManager networkManager) {
        if (sHandler == null) {
            sHandler = new CookieHandlerFactory(networkManager);
        }
        return sHandler;
    }

    public static CookieHandlerFactory getHandler(NetworkManager networkManager) {
        return getCookieHandler(networkManager);
    }

    private SharedPreferences prefs() {
        Context context = networkManager.getContext();
        // Without a context there is no file, and both saveCookies and loadCookies return early.
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The value of the session cookie the backend set, or null.
     */
    public String getSessionId() {
        // Returns the first unexpired match across all URIs, in the order the store gives.
        for (HttpCookie cookie : getCookieStore().getCookies()) {
            if (SESSION_COOKIE.equals(cookie.getName()) && !cookie.hasExpired()) {
                return cookie.getValue();
            }
        }
        return null;
    }

    public void saveCookies() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        // clear() drops every earlier entry first, so URIs no longer in the store vanish from the
        // file.
        SharedPreferences.Editor editor = prefs.edit().clear();
        List<URI> uris = getCookieStore().getURIs();
        for (int i = 0; i < uris.size(); i++) {
            StringBuilder header = new StringBuilder();
            for (HttpCookie cookie : getCookieStore().get(uris.get(i))) {
                if (!cookie.hasExpired()) {
                    // Only name and value are written; domain, path, expiry and flags are lost.
                    // Cookies a=1 and b=2 become "a=1;b=2;".
                    header.append(cookie.getName()).append('=').append(cookie.getValue()).append(';');
                }
            }
            // A URI whose cookies have all expired is still stored, with an empty string.
            editor.putString(uris.get(i).toString(), header.toString());
        }
        editor.apply();
    }

    public void loadCookies() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        // Every key in the file is taken as a URI; URI.create throws IllegalArgumentException for
        // a key that is not one.
        for (String uri : prefs.getAll().keySet()) {
            String header = prefs.getString(uri, "");
            // split drops the trailing empty piece. An empty header gives one empty string, which
            // eq > 0 skips, as it does any piece with no name before '='.
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    // Only the first '=' splits the pair, so "t=a=b" gives the name t and the
                    // value "a=b".
                    HttpCookie cookie = new HttpCookie(pair.substring(0, eq), pair.substring(eq + 1));
                    // The path is set to "/" because the saved text carries no path.
                    cookie.setPath("/");
                    getCookieStore().add(URI.create(uri), cookie);
                }
            }
        }
    }
}
