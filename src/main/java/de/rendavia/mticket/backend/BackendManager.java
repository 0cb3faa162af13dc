/*
 * Backend definitions are loaded into static state once per process, together with the application
 * context. The static lookups that take a context call init first. getBackendCount, the
 * no-argument getters and every instance getter need init to have run already, or backends()
 * throws. getCurrentBackend resolves the backend on every call and fires a change event when its
 * identifier differs from the previous call's, so any feature getter may fire that event.
 */
package de.rendavia.mticket.backend;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.helper.EventHelper;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.tickeos.mobile.android.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The backends the library can talk to, read once from res/raw/tickeos_backends.json (keyed by
 * backend identifier), and the one in use: the stored ACTIVE_BACKEND, else the default one, else
 * the first. The instance answers which features the backend in use has.
 */
public final class BackendManager {

    /**
     * Serves the instance feature getters; it holds no state of its own, since all data is static.
     */
    private static final BackendManager INSTANCE = new BackendManager();

    /**
     * Stays null until init succeeds; backends() treats null as meaning init has not run.
     */
    private static Map<String, Backend> sBackends;
    /**
     * Replaced on every init call, and used to read the active backend key from preferences.
     */
    private static Context sContext;

    private BackendManager() {
    }

    public static synchronized void init(Context context) {
        // The application context is kept rather than the one passed in, so a given Activity is
        // not retained. It is updated even when the map is already loaded.
        sContext = context.getApplicationContext();
        // Only the first successful call reads the resource. Because the method is synchronized,
        // concurrent first calls read it once.
        if (sBackends == null) {
            Map<String, Backend> backends = new LinkedHashMap<>();
            try (InputStream in = sContext.getResources().openRawResource(R.raw.tickeos_backends)) {
                // The TypeToken asks Gson for a LinkedHashMap, so entries keep their order in the
                // file. That makes the fallback in resolveCurrentBackend the first entry in the
                // file.
                Map<String, Backend> read = GsonProvider.getGson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, Backend>>() {
                        }.getType());
                backends.putAll(read);
            } catch (java.io.IOException e) {
                // An unreadable resource surfaces as an unchecked IllegalStateException.
                throw new IllegalStateException("backends not readable", e);
            }
            // Assigned only after a full read, so a failed read leaves sBackends null and a later
            // init tries again.
            sBackends = backends;
        }
    }

    public static void ensureLoaded(Context context) {
        init(context);
    }

    private static Map<String, Backend> backends() {
        if (sBackends == null) {
            throw new IllegalStateException("BackendManager.init was not called");
        }
        return sBackends;
    }

    public static Set<String> getBackendKeys(Context context) {
        init(context);
        return backends().keySet();
    }

    public static int getBackendCount() {
        return backends().size();
    }

    public static boolean isValidBackendKey(Context context, String backendKey) {
        init(context);
        // A null key returns false without a map lookup.
        return backendKey != null && backends().containsKey(backendKey);
    }

    public static Backend getBackend(Context context, String backendKey) {
        init(context);
        // Returns null for an unknown key.
        return backends().get(backendKey);
    }

    /**
     * The identifier seen by the previous getCurrentBackend call. It is null before the first
     * call, so the first resolution never fires a change event.
     */
    private static String sLastBackendKey;

    public static Backend getCurrentBackend() {
        Backend current = resolveCurrentBackend();
        String previous = sLastBackendKey;
        sLastBackendKey = current.getIdentifier();
        // Example: the previous call saw "a" and the stored key now names "b".
        // notifyBackendChanged("a", "b") runs and "b" is remembered, and a second call that again
        // gives "b" fires nothing.
        if (previous != null && !previous.equals(sLastBackendKey)) {
            EventHelper.notifyBackendChanged(previous, sLastBackendKey);
        }
        return current;
    }

    private static Backend resolveCurrentBackend() {
        Map<String, Backend> backends = backends();
        // The stored key is used only while it names a loaded backend. A missing or unknown key
        // falls through to the default search.
        String key = MobileShopPrefs.getString(sContext, MobileShopPrefKey.ACTIVE_BACKEND, null);
        if (key != null && backends.containsKey(key)) {
            return backends.get(key);
        }
        // When several backends are flagged as default, the first in file order wins.
        for (Backend backend : backends.values()) {
            if (backend.isBackendDefault()) {
                return backend;
            }
        }
        // With an empty map, this throws NoSuchElementException.
        return backends.values().iterator().next();
    }

    public static Backend getBackend() {
        return getCurrentBackend();
    }

    public static Backend getActiveBackend() {
        return getCurrentBackend();
    }

    public static BackendManager getInstance() {
        return INSTANCE;
    }

    public static BackendManager getConfiguration() {
        return INSTANCE;
    }

    public String getBackendKey() {
        return getCurrentBackend().getIdentifier();
    }

    /**
     * Credits and tickets are kept per backend.
     */
    public String getAccountId() {
        return getCurrentBackend().getIdentifier();
    }

    /**
     * From this time on ticket signatures are verified.
     */
    public long getLicenseValidity() {
        return getCurrentBackend().getSignatureEnforceDate();
    }

    public String getBackgroundDrawableName() {
        return getCurrentBackend().getStatusBarFile();
    }

    public boolean isTicketsEnabled() {
        return getCurrentBackend().isTicketsAppWidgetLicensed();
    }

    public boolean isProductsEnabled() {
        return getCurrentBackend().isProductsAppWidgetLicensed();
    }

    public boolean isAlwaysFullBrightness() {
        return getCurrentBackend().isTicketAlwaysFullBrightnessLicensed();
    }

    public boolean supportsAllCaps() {
        return getCurrentBackend().isTitleTextAllCapsLicensed();
    }

    public boolean isTextAllCapsDisabled() {
        return getCurrentBackend().isButtonTextNotAllCapsLicensed();
    }

    public boolean isRequestReceiptEnabled() {
        return getCurrentBackend().isRequestReceiptLicensed();
    }

    public boolean isBuyAgainEnabled() {
        return getCurrentBackend().isRepurchaseTicketLicensed();
    }

    public boolean shouldShowStaticImage() {
        return getCurrentBackend().isDisableAppWidgetProgressBitmapLicensed();
    }

    public boolean isSwipeEnabled() {
        return getCurrentBackend().isQuickCheckoutSwipeToBuyLicensed();
    }

    public boolean isSecureTicketing() {
        return getCurrentBackend().isSecureTicketingLicensed();
    }

    /**
     * Secure tickets refresh their barcode while shown.
     */
    public boolean isPollingEnabled() {
        // Polling and Aztec both follow the secure ticketing licence, so isSecureTicketing,
        // isPollingEnabled and isAztecEnabled always return the same value.
        return getCurrentBackend().isSecureTicketingLicensed();
    }

    public boolean isAztecEnabled() {
        return getCurrentBackend().isSecureTicketingLicensed();
    }

    public boolean isPersonalTopSellerEnabled() {
        return getCurrentBackend().isPersonalTopsellerLicensed();
    }

    public boolean isLocationEnabled() {
        return getCurrentBackend().isStationLocatorLicensed();
    }

    public boolean isFavoritesEnabled() {
        return getCurrentBackend().isProductFavouritesLicensed();
    }

    public boolean isConsentSkipped() {
        return getCurrentBackend().isSkipPurchaseConfirmationLicensed();
    }

    /**
     * Tickets of other users are removed after a sync unless the backend keeps them.
     */
    public boolean isCleanupEnabled() {
        return !getCurrentBackend().isKeepUnregisteredTicketsOnBackendChangeLicensed();
    }

    public boolean isCartEnabled() {
        return getCurrentBackend().isMultipleCartProductsLicensed();
    }

    public boolean isZoneSortingEnabled() {
        return getCurrentBackend().isSortTicketZonesLicensed();
    }

    public boolean isZoneDuplicatesAllowed() {
        return getCurrentBackend().isKeepDuplicateTarifZonesLicensed();
    }
}
