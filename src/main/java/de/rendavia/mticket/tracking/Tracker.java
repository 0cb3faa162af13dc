/*
 * Sends the library's tracking calls to the external tracker registered for the identifier of the
 * current backend. With no backend, or no tracker for it, each call does nothing. The instance is
 * made by init or lazily by getInstance; one made lazily has a null context, and a later init does
 * not replace it. Trackers sit in a concurrent map, so they can be registered on one thread and
 * used on another. Each event method builds a parameter map and passes it to event under a fixed
 * category.
 */
package de.rendavia.mticket.tracking;

import android.app.Activity;
import android.content.Context;

import de.rendavia.mticket.TickeosLibraryExternalTracker;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.common.GsonProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tracking of the library: screens, buttons, list items, cart changes, sales and errors go
 * to the external tracker the host app set for the current backend (nothing is tracked without
 * one).
 */
public final class Tracker {

    private static Tracker instance;

    private final Context context;
    /**
     * ConcurrentHashMap accepts no null keys, so backend keys and identifiers must not be null.
     */
    private final Map<String, TickeosLibraryExternalTracker> trackers = new ConcurrentHashMap<>();

    private Tracker(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new Tracker(context == null ? null : context.getApplicationContext());
        }
    }

    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker(null);
        }
        return instance;
    }

    /**
     * Passing a null tracker unregisters the backend.
     */
    public void setExternalTracker(String backendKey, TickeosLibraryExternalTracker tracker) {
        if (tracker == null) {
            trackers.remove(backendKey);
        } else {
            trackers.put(backendKey, tracker);
        }
    }

    private TickeosLibraryExternalTracker current() {
        Backend backend = BackendManager.getCurrentBackend();
        return backend == null ? null : trackers.get(backend.getIdentifier());
    }

    private void event(String category, String action, Map<String, String> params) {
        TickeosLibraryExternalTracker tracker = current();
        // A null action sends nothing; for example, trackButtonEvent(null) is dropped.
        if (tracker != null && action != null) {
            tracker.trackEvent(category, action, params);
        }
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Entries are read as key, value pairs. A trailing key without a value is ignored, and a
        // pair whose value is null is left out, so params("value", null) gives an empty map.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return params;
    }

    public void trackPageEvent(Activity activity, String screen) {
        TickeosLibraryExternalTracker tracker = current();
        if (tracker != null && screen != null) {
            // Screen views always go out with the category "tickeos" and no parameters.
            tracker.trackScreen(activity, screen, "tickeos", new HashMap<String, String>());
        }
    }

    public void trackButtonEvent(String button) {
        event("button", button, new HashMap<String, String>());
    }

    public void trackButtonEvent(String button, String value) {
        event("button", button, params("value", value));
    }

    public void trackListItemEvent(String item, String value) {
        event("listitem", item, params("value", value));
    }

    public void trackErrorEvent(String step, String message) {
        event("error", step, params("message", message));
    }

    public void trackCartEvent(String action, TrackingProduct product) {
        // The product is sent as JSON text in one "product" parameter; Gson writes a null product
        // as the text null.
        event("cart", action, params("product", GsonProvider.getGson().toJson(product)));
    }

    public void trackSaleEvent(String action, TrackingCart cart) {
        event("sale", action, params("cart", GsonProvider.getGson().toJson(cart)));
    }
}
