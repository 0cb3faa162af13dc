/*
 * Exposes the ticket shop library to a host app through static calls: choosing and configuring a
 * backend, syncing tickets and products, checking whether products can be bought, opening library
 * screens, login and session queries, access tokens, per-customer key/value storage, and
 * registering listeners. Many calls first run InternalHelper.ensureInitialized and check a license
 * flag on the current backend, then delegate to InternalHelper, BackendManager, SessionManager or
 * a repository. Screen calls build an intent with TickeosIntentBuilder, add a root action when a
 * standalone screen is wanted, and start it for result with LIBRARY_REQUEST_CODE. Several calls
 * log their parameters, return value and any exception in a finally block, so a log entry is
 * written on success and on failure. Static state shared between calls is the tab bar handler, the
 * navigation drawer handler and the drawer toggle flag kept in InternalHelper.
 */
package de.rendavia.mticket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.buyticket.product.ExternalProductReceiver;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.ListChunker;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.exception.NoUsernameException;
import de.rendavia.mticket.exception.TicketNotFoundException;
import de.rendavia.mticket.fragment.debug.invocation.DebugInvocationJson;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeHelper;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeLeaf;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeNode;
import de.rendavia.mticket.model.product.category_tree.app_models.AppCategory;
import de.rendavia.mticket.model.product.category_tree.app_models.CategoryIdentifier;
import de.rendavia.mticket.model.storage.Storage;
import de.rendavia.mticket.model.storage.StorageItem;
import de.rendavia.mticket.model.storage.StorageValidator;
import de.rendavia.mticket.model.storage.StorageValidatorException;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.tconnect.TConnectTokenRequestModel;
import de.rendavia.mticket.model.tconnect.TConnectTokenResponse;
import de.rendavia.mticket.peer.invocation.InvocationEvent;
import de.rendavia.mticket.peer.invocation.SyncInvocationEvent;
import de.rendavia.mticket.peer.storage.DeleteStorageCallback;
import de.rendavia.mticket.peer.storage.GetStorageCallback;
import de.rendavia.mticket.peer.storage.SaveStorageCallback;
import de.rendavia.mticket.peer.storage.StorageCleaner;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;
import de.rendavia.mticket.productdata.ProductDataSearch;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestCallback;
import de.rendavia.mticket.request.RequestErrorListener;
import de.rendavia.mticket.request.customer.CustomerDataRequestCallback;
import de.rendavia.mticket.request.product.ProductResponse;
import de.rendavia.mticket.request.tconnect.TConnectAccessTokenRequest;
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateService;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.SessionManager;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.shortcut.AppShortcuts;
import de.rendavia.mticket.ticket.TickeosTicketActivity;
import de.rendavia.mticket.tracking.Tracker;
import de.tickeos.mobile.android.R;

import haf.AuthenticationErrorHandler;
import haf.ResponseError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

/**
 * Holds only static members; the private constructor keeps the class from being instantiated, so
 * every entry point is a static call.
 */
public abstract class TickeosLibrary {
    /**
     * Static holder set by the host app; it is read and written without synchronization and stays
     * null until setTabBarHandler is called.
     */
    private static TickeosLibraryTabBarHandler sTabBarHandler;
    /**
     * Same pattern as the tab bar handler: null until the host app registers a handler.
     */
    private static TickeosLibraryNavigationDrawerHandler sNavigationDrawerHandler;
    /**
     * Common prefix of the intent and bundle keys below; every DATA_ and EXTRA_ key is this prefix
     * plus a suffix.
     */
    private static final String EXTRA_BASE = "de.rendavia.mticket.TickeosLibrary";
    /**
     * Bundle key under which a LibraryAction is stored; showTicketListScreen(Activity) writes its
     * action under this same string.
     */
    public static final String DATA_ACTION = "de.rendavia.mticket.TickeosLibrary.ACTION";
    public static final String DATA_TAB_INIT_ACTION = "de.rendavia.mticket.TickeosLibrary.TAB_ENTER_ACTION";
    public static final String DATA_PRODUCT = "de.rendavia.mticket.TickeosLibrary.PRODUCT";
    public static final String DATA_PRODUCT_CATEGORY = "de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY";
    public static final String DATA_SIMLPE_PRODUCT = "de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT";
    public static final String DATA_RELATION_PRODUCT = "de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT";
    public static final String DATA_TICKETLIST_TAB = "de.rendavia.mticket.TickeosLibrary.TICKETLIST_TAB";
    public static final String EXTRA_DATA = "de.rendavia.mticket.TickeosLibrary.DATA";
    /**
     * Key of the location extra that setLocationResult puts into the result intent.
     */
    public static final String EXTRA_LOCATION = "de.rendavia.mticket.TickeosLibrary.LOCATION";
    public static final String EXTRA_BACKEND = "de.rendavia.mticket.TickeosLibrary.BACKEND";
    /**
     * The SETTING_BASE_ values end with a dot, so they serve as prefixes to which a further key
     * part is appended.
     */
    public static final String SETTING_BASE_PRODUCTLIST = "de.rendavia.mticket.TickeosLibrary.PRODUCTLIST.";
    public static final String SETTING_BASE_TICKETLIST = "de.rendavia.mticket.TickeosLibrary.TICKETLIST.";
    public static final String SETTING_BASE_LOCATIONPICKER = "de.rendavia.mticket.TickeosLibrary.LOCATIONPICKER.";
    public static final String SETTING_BASE_JOURNEYPLANNER = "de.rendavia.mticket.TickeosLibrary.JOURNEYPLANNER.";
    private static final String TAG = TickeosLibrary.class.getSimpleName();
    /**
     * Returned by every show* method that starts an activity and passed as its request code.
     */
    public static final int LIBRARY_REQUEST_CODE = 8425;

    private TickeosLibrary() {
    }

    /**
     * Returns false with no lookup, so host apps never offer backend switching through this flag.
     */
    public static boolean hasFeatureBackendSelectableByUser() {
        return false;
    }

    @Deprecated
    public static boolean hasFeatureBackendSelectableByUser(Context context) {
        return false;
    }

    /**
     * Delegates to BackendManager; the returned set holds the keys accepted by setBackend,
     * updateBackend and the other per-backend setters.
     */
    public static Set<String> getBackendKeys(Context context) {
        return BackendManager.getBackendKeys(context);
    }

    /**
     * Downloads templates for all tickets; the boolean comes straight from InternalHelper.
     */
    public static boolean downloadTicketTemplates(Context context) {
        return InternalHelper.downloadAllTicketTemplates(context);
    }

    /**
     * Same as the overload above but limited to the purchase identifiers in ticketList;
     * buildDownloadFailedTicketDialog uses the internal form of this call with a single
     * identifier.
     */
    public static boolean downloadTicketTemplates(Context context, ArrayList<String> ticketList) {
        return InternalHelper.downloadTicketTemplates(context, ticketList);
    }

    public static void requestCustomerData(Context context, CustomerDataRequestCallback callback) {
        InternalHelper.requestCustomerData(context, callback);
    }

    /**
     * The return statement is never reached; every call ends in a MissingLicenseException.
     */
    public static androidx.appcompat.app.AlertDialog getBackendSelectionDialog(Context context, boolean actionsRequireRestart) {
        throw new MissingLicenseException("Backend Selectable By User");
    }

    /**
     * ensureLoaded must run first so that getCurrentBackend has a loaded backend to return; the
     * result is that backend's identifier, not necessarily the key it was selected with.
     */
    public static String getSelectedBackend(Context context) {
        BackendManager.ensureLoaded(context);
        return BackendManager.getCurrentBackend().getIdentifier();
    }

    /**
     * True only when no active backend has been stored yet and more than one backend exists; with
     * a single backend there is nothing to choose, so selection is never required.
     */
    public static boolean isBackendSelectionRequired(Context context) {
        BackendManager.ensureLoaded(context);
        return MobileShopPrefs.getString(context, MobileShopPrefKey.ACTIVE_BACKEND, null) == null && BackendManager.getBackendCount() > 1;
    }

    /**
     * Rejects an unknown key with IllegalArgumentException before anything is written, so an
     * invalid call leaves the stored selection unchanged.
     */
    public static void setBackend(Context context, String backendKey) {
        if (!BackendManager.isValidBackendKey(context, backendKey)) {
            throw new IllegalArgumentException("Invalid backendKey " + backendKey);
        }
        // Writing through the application context keeps the preference write from depending on the
        // lifetime of the passed context.
        Context applicationContext = context.getApplicationContext();
        Backend backend = BackendManager.getBackend(context, backendKey);
        // Stores the backend's identifier rather than the raw key; isBackendSelectionRequired then
        // sees a non-null ACTIVE_BACKEND and returns false.
        MobileShopPrefs.putString(applicationContext, MobileShopPrefKey.ACTIVE_BACKEND, backend.getIdentifier());
    }

    public static void setTabBarHandler(TickeosLibraryTabBarHandler tabBarHandler) {
        sTabBarHandler = tabBarHandler;
    }

    public static TickeosLibraryTabBarHandler getTabBarHandler() {
        return sTabBarHandler;
    }

    public static void setNavigationDrawerHandler(TickeosLibraryNavigationDrawerHandler handler) {
        sNavigationDrawerHandler = handler;
    }

    public static TickeosLibraryNavigationDrawerHandler getNavigationDrawerHandler() {
        return sNavigationDrawerHandler;
    }

    /**
     * Changes the TSS environment and partner identifier on the Backend object returned by
     * BackendManager; an unknown key throws IllegalArgumentException and changes nothing.
     */
    public static void updateBackend(Context context, String backendKey, String TSSEnvironment, String partnerIdentifier) {
        Backend backend = BackendManager.getBackend(context, backendKey);
        if (backend == null) {
            throw new IllegalArgumentException("no such backend: " + backendKey);
        } else {
            backend.setTssEnvironment(TSSEnvironment);
            backend.setPartnerIdentifier(partnerIdentifier);
        }
    }

    /**
     * Returns the time zone of the current backend, after making sure the library is initialized
     * so a backend is loaded.
     */
    public static TimeZone getTimezone(Context context) {
        InternalHelper.ensureInitialized(context);
        return BackendManager.getCurrentBackend().getTimeZone();
    }

    /**
     * Returns false without storing anything when the backend holds neither journey planner
     * license (purchase list or dashboard); otherwise the result of InternalHelper is returned. An
     * unknown key would make getBackend return whatever BackendManager yields for it before either
     * check runs.
     */
    public static boolean setJourneyPlannerIntent(Context context, String backendKey, Intent intent) {
        if (!BackendManager.getBackend(context, backendKey).isJumpToJourneyPlannerOnPurchaseListLicensed() && !BackendManager.getBackend(context, backendKey).isJumpToJourneyPlannerOnDashboardLicensed()) {
            return false;
        } else {
            return InternalHelper.setJourneyPlannerIntent(context, backendKey, intent);
        }
    }

    /**
     * Unlike the journey planner setter, a missing license here throws MissingLicenseException
     * instead of returning a flag.
     */
    public static void setLocationPickerIntent(Context context, String backendKey, Intent intent) {
        if (!BackendManager.getBackend(context, backendKey).isExternalStationInterfaceLicensed()) {
            throw new MissingLicenseException("Location Picker");
        } else {
            InternalHelper.setLocationPickerIntent(context, backendKey, intent);
        }
    }

    /**
     * Meant for the host's location picker activity: it wraps the chosen location and sets it as
     * the activity result under the EXTRA_LOCATION key, for the library to read once the picker
     * finishes.
     */
    public static void setLocationResult(Activity activity, TICKeosMobileShopLocation location) {
        Intent result = new Intent();
        result.putExtra("de.rendavia.mticket.TickeosLibrary.LOCATION", new MobileShopLocationWrapper(location));
        activity.setResult(-1, result);
    }

    public static boolean isFirstTicketSync(Context context) {
        return TimeProvider.isFirstTicketSync(context);
    }

    public static boolean hasSyncedTickets() {
        boolean drawerToggleIsBackButton = InternalHelper.drawerToggleIsBackButton;
        return false;
    }

    /**
     * Converts the stored sync stamp, taken as an uptime value, to wall clock time: now plus stamp
     * minus current uptime. Example: wall clock 1,000,000 ms, uptime 50,000 ms, stored 40,000 ms
     * gives 1,000,000 + 40,000 - 50,000 = 990,000, i.e. ten seconds ago.
     */
    public static long getLastTicketSyncDate(Context context) {
        long time = TimeProvider.getLastTicketSyncTime(context);
        return System.currentTimeMillis() + time - SystemClock.uptimeMillis();
    }

    /**
     * Shorthand that treats the sync as customer triggered.
     */
    public static boolean syncTickets(Context context, boolean silent) {
        return syncTickets(context, silent, true);
    }

    public static boolean syncTickets(Context context, boolean silent, boolean isCustomerTriggered) {
        // The fourth argument is always false from this entry point; silent and
        // isCustomerTriggered pass through unchanged.
        return InternalHelper.syncTickets(context, silent, isCustomerTriggered, false);
    }

    /**
     * Reads tickets straight from the local database through a new repository, so the list
     * reflects the last sync and no network call is made here.
     */
    public static List<BaseTicketMeta> getTickets(Context context) {
        InternalHelper.ensureInitialized(context);
        TicketDatabaseRepository databaseRepository = new TicketDatabaseRepository(DatabaseProvider.getInstance(context));
        return databaseRepository.getTickets();
    }

    /**
     * A negative stored product sync time means products have never been synced; zero or any
     * positive stamp counts as synced.
     */
    public static boolean isFirstProductSync(Context context) {
        long time = TimeProvider.getLastProductSyncTime(context);
        return time < 0L;
    }

    public static boolean hasSyncedProducts() {
        return InternalHelper.hasSyncedProducts();
    }

    /**
     * Same uptime to wall clock conversion as getLastTicketSyncDate, applied to the product sync
     * stamp.
     */
    public static long getLastProductSyncDate(Context context) {
        long time = TimeProvider.getLastProductSyncTime(context);
        return System.currentTimeMillis() + time - SystemClock.uptimeMillis();
    }

    /**
     * Runs a product sync that is not a complete refresh and always writes a sync log entry
     * afterwards.
     */
    public static boolean syncProducts(Context context, boolean silent) {
        RuntimeException failure = null;

        boolean synced = false;
        try {
            synced = InternalHelper.syncProducts(context, silent, false);
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            // Runs on both paths; the logged completeRefresh value matches the false passed to
            // syncProducts above.
            JsonObject jPara = DebugInvocationJson.createParameters(context);
            jPara.addProperty("silent", silent);
            jPara.addProperty("completeRefresh", false);
            JsonObject jRet = DebugInvocationJson.createReturnValue(synced);
            InternalHelper.logSyncInvocation(context, new SyncInvocationEvent(3, "syncProducts", failure, jPara, jRet));
        }

        return synced;
    }

    /**
     * Ensures initialization and starts the widget update service; the log entry is written
     * whether or not starting it throws.
     */
    public static void updateOverviewList(Context context) {
        RuntimeException failure = null;

        try {
            InternalHelper.ensureInitialized(context);
            ProductsWidgetUpdateService.start(context);
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            JsonObject jPara = DebugInvocationJson.createParameters(context);
            JsonObject jRet = DebugInvocationJson.createReturnValue(true);
            InternalHelper.logSyncInvocation(context, new SyncInvocationEvent(3, "syncProducts", failure, jPara, jRet));
        }

    }

    /**
     * Annotated for a worker thread, so callers must not run it on the main thread. The license
     * check runs first and throws before any search starts.
     */
    @WorkerThread
    public static Collection<TICKeosMobileShopProductData> getValidPurchasesWithProductData(Context context) {
        if (!BackendManager.getCurrentBackend().isProductDataReverseSearchLicensed()) {
            throw new MissingLicenseException("Product Data Reverse Search");
        }
        boolean drawerToggleIsBackButton = InternalHelper.drawerToggleIsBackButton;
        return ProductDataSearch.findValidProductData(context);
    }

    /**
     * Same as getValidPurchasesWithProductData but returns simple product data; it requires the
     * same reverse search license.
     */
    @WorkerThread
    public static Collection<TICKeosMobileShopSimpleProductData> getValidPurchasesWithSimpleProductData(Context context) {
        if (!BackendManager.getCurrentBackend().isProductDataReverseSearchLicensed()) {
            throw new MissingLicenseException("Product Data Reverse Search");
        }
        boolean drawerToggleIsBackButton = InternalHelper.drawerToggleIsBackButton;
        return ProductDataSearch.findValidSimpleProductData(context);
    }

    /**
     * Builds a map from category identifier to display name out of the category tree cached in
     * preferences; no network request is made.
     */
    public static Map<TICKeosCategoryIdentifier, String> getProductCategories(Context context) {
        InternalHelper.ensureInitialized(context);

        HashMap<TICKeosCategoryIdentifier, String> categoryHashMap = new HashMap<>();

        String categoryTree = MobileShopPrefs.getString(context, MobileShopPrefKey.CATEGORIES_TREE, null);
        // When nothing is cached, the preference read gives null, Gson returns null for a null
        // string, and the method returns the empty map.
        ProductResponse productResponse = GsonProvider.getGson().fromJson(categoryTree, ProductResponse.class);

        if (productResponse == null) {
            return categoryHashMap;
        }

        // The tree is flattened first, so nested categories appear in the map next to top-level
        // ones.
        Collection<AppCategory> appCategories = CategoryTreeHelper.flattenCategories(productResponse.getCategoryTree());

        for (AppCategory appCategory : appCategories) {
            // Each category's identifier and type are copied into a public identifier object used
            // as the key; if two categories produce equal keys, HashMap.put keeps the name of the
            // later one.
            categoryHashMap.put(new TICKeosCategoryIdentifierImpl(appCategory.getCategoryIdentifier().getIdentifier(), appCategory.getCategoryIdentifier().getType()), appCategory.getName());
        }

        return categoryHashMap;
    }

    /**
     * Stores the host's ticket list intent template for the given backend; there is no license
     * check here, unlike the product list setter.
     */
    public static void setTicketListIntent(Context context, String backendKey, Intent template) {
        InternalHelper.setTicketListIntent(context, backendKey, template);
    }

    /**
     * Listener registration calls all delegate to InternalHelper and return its boolean; removal
     * uses the same instance that was added.
     */
    public static boolean addExternalProductReceiver(ExternalProductReceiver receiver) {
        return InternalHelper.addExternalProductReceiver(receiver);
    }

    public static boolean removeExternalProductReceiver(ExternalProductReceiver receiver) {
        return InternalHelper.removeExternalProductReceiver(receiver);
    }

    public static boolean addLoginEventListener(TickeosLibraryLoginEventListener listener) {
        return InternalHelper.addLoginEventListener(listener);
    }

    public static boolean removeLoginEventListener(TickeosLibraryLoginEventListener listener) {
        return InternalHelper.removeLoginEventListener(listener);
    }

    public static boolean addTicketSyncEventListener(TickeosLibraryTicketSyncEventListener2 listener) {
        return InternalHelper.addTicketSyncEventListener(listener);
    }

    public static boolean removeTicketSyncEventListener(TickeosLibraryTicketSyncEventListener2 listener) {
        return InternalHelper.removeTicketSyncEventListener(listener);
    }

    public static boolean addTicketDownloadEventListener(TickeosLibraryTicketDownloadEventListener listener) {
        return InternalHelper.addTicketDownloadEventListener(listener);
    }

    public static boolean removeTicketDownloadEventListener(TickeosLibraryTicketDownloadEventListener listener) {
        return InternalHelper.removeTicketDownloadEventListener(listener);
    }

    public static boolean addPurchaseEventListener(TickeosLibraryPurchaseEventListener listener) {
        return InternalHelper.addPurchaseEventListener(listener);
    }

    public static boolean removePurchaseEventListener(TickeosLibraryPurchaseEventListener listener) {
        return InternalHelper.removePurchaseEventListener(listener);
    }

    public static boolean addProductSyncEventListener(TickeosLibraryProductSyncEventListener listener) {
        return InternalHelper.addProductSyncEventListener(listener);
    }

    public static boolean removeProductSyncEventListener(TickeosLibraryProductSyncEventListener listener) {
        return InternalHelper.removeProductSyncEventListener(listener);
    }

    /**
     * ensureInitialized runs before the session query so the session state is loaded for the
     * current backend.
     */
    public static boolean isUserLoggedIn(Context context) {
        InternalHelper.ensureInitialized(context);
        return SessionManager.isLoggedIn(context);
    }

    /**
     * Turns a missing username into null rather than an exception, and does not look at the auth
     * type, unlike getUsername.
     */
    @Deprecated
    public static String getCurrentUser(Context context) {
        try {
            return SessionManager.getUsername(context);
        } catch (NoUsernameException e) {
            return null;
        }
    }

    /**
     * Reads the TConnect username when the session was created through TConnect, and the plain
     * username otherwise; either path can throw NoUsernameException.
     */
    public static String getUsername(Context context) throws NoUsernameException {
        if (SessionManager.getAuthType(context) == MobileShopAuthType.TCONNECT) {
            return SessionManager.getTConnectUsername(context);
        } else {
            return SessionManager.getUsername(context);
        }
    }

    public static void logoutCurrentUser(Context context) {
        SessionManager.logout(context);
    }

    /**
     * Checks whether a full product description can be bought and logs the call. The product
     * wrapper is built before the check, so a failure while building it leaves product null and
     * the log omits libraryProduct.
     */
    public static boolean purchaseableProduct(Context context, TICKeosMobileShopProductData productData) {
        RuntimeException failure = null;
        TickeosLibraryProduct product = null;
        boolean purchaseable = false;

        boolean result;
        try {
            InternalHelper.ensureInitialized(context);
            product = new TickeosLibraryProduct(productData);
            if (BackendManager.getCurrentBackend().isPurchaseCheckSkipped()) {
                // without the check every product counts as purchaseable; the log keeps false
                result = true;
            } else {
                // The checker receives the application context so it does not hold on to a shorter
                // lived context.
                purchaseable = (new ProductPurchaseChecker(context.getApplicationContext(), product)).isPurchaseable();
                result = purchaseable;
            }
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            // Runs after a normal return and after an exception; failure is null on success and
            // holds the rethrown exception otherwise.
            JsonObject jPara = DebugInvocationJson.createParameters(context);
            if (product != null) {
                JsonElement libProd = DebugInvocationJson.getGson().toJsonTree(product, TickeosLibraryProduct.class);
                jPara.add("libraryProduct", libProd);
            }
            JsonElement productDataObj = DebugInvocationJson.productDataToJson(productData);
            jPara.add("productData", productDataObj);

            // Logs the checker's answer; on the skipped-check path this stays false while the
            // method returns true.
            JsonPrimitive jRet = new JsonPrimitive(purchaseable);
            InternalHelper.logInvocation(context, new InvocationEvent(1, "purchaseableProduct", jPara, jRet, failure));
        }

        return result;
    }

    /**
     * Same check for simple product data, using only its TMS identifier; there is no skip-check
     * branch here, so the returned value always equals the logged one.
     */
    public static boolean purchaseableProduct(Context context, TICKeosMobileShopSimpleProductData simpleProductData) {
        RuntimeException failure = null;
        String identifier = null;

        boolean purchaseable = false;
        try {
            InternalHelper.ensureInitialized(context);
            identifier = simpleProductData.getTMSIdentifier();
            // A null simpleProductData throws here with identifier still null, so the log then
            // omits the ident entry.
            purchaseable = (new SimpleProductPurchaseChecker(context, identifier)).isPurchaseable();
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            JsonObject jPara = DebugInvocationJson.createParameters(context);
            if (identifier != null) {
                JsonElement ident = DebugInvocationJson.getGson().toJsonTree(identifier);
                jPara.add("ident", ident);
            }
            JsonElement simpleProductDataObj = DebugInvocationJson.simpleProductDataToJson(simpleProductData);
            jPara.add("simpleProductData", simpleProductDataObj);

            JsonPrimitive jRet = new JsonPrimitive(purchaseable);
            InternalHelper.logInvocation(context, new InvocationEvent(1, "purchaseableProduct", jPara, jRet, failure));
        }

        return purchaseable;
    }

    /**
     * Opens the product screen for full product data and returns LIBRARY_REQUEST_CODE. The
     * purchase check is computed only for the log entry; the screen is started whatever its
     * answer.
     */
    public static int showProduct(Activity activity, TICKeosMobileShopProductData productData, boolean standaloneScreen) {
        RuntimeException failure = null;
        TickeosLibraryProduct product = null;
        boolean purchaseable = false;

        try {
            InternalHelper.ensureInitialized(activity);
            product = new TickeosLibraryProduct(productData);
            purchaseable = (new ProductPurchaseChecker(activity.getApplicationContext(), product)).isPurchaseable();
            TickeosIntentBuilder intent = new TickeosIntentBuilder();
            // With standaloneScreen the intent gets a root action, marking the product screen as
            // the screen to open first; without it only the product is set.
            if (standaloneScreen) {
                intent.rootAction(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
            }

            intent.showProduct(product);
            activity.startActivityForResult(intent.create(activity), LIBRARY_REQUEST_CODE);
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            JsonObject jPara = DebugInvocationJson.createParameters(activity);
            if (product != null) {
                JsonElement libraryProduct = DebugInvocationJson.getGson().toJsonTree(product, TickeosLibraryProduct.class);
                jPara.add("libraryProduct", libraryProduct);
            }

            JsonElement productDataObj = DebugInvocationJson.productDataToJson(productData);
            jPara.add("productData", productDataObj);
            JsonPrimitive standaloneScreenObj = new JsonPrimitive(standaloneScreen);
            jPara.add("standaloneScreen", standaloneScreenObj);
            JsonObject jRet = DebugInvocationJson.createReturnValue(purchaseable);
            jRet.addProperty("result", 0);
            InternalHelper.logInvocation(activity, new InvocationEvent(2, "showProduct", jPara, jRet, failure));
        }

        return LIBRARY_REQUEST_CODE;
    }

    /**
     * Opens the product screen for a relation given by TMS reference, path and service. An empty
     * or null service from the relation data is replaced by the current backend's fallback product
     * service before the identifier is built.
     */
    public static int showProduct(Activity activity, final TICKeosMobileShopRelationData relationData, boolean standaloneScreen) {
        ProductIdentifier ident = null;
        RuntimeException failure = null;

        try {
            InternalHelper.ensureInitialized(activity);
            String productService = relationData.getTMSService();
            // TextUtils.isEmpty already returns true for null, so the explicit null test only
            // repeats that case.
            if (productService == null || TextUtils.isEmpty(productService)) {
                productService = BackendManager.getCurrentBackend().getOptionExternalProductServiceFallback();
            }

            ident = new ProductIdentifier(relationData.getTMSReference(), relationData.getTMSPath(), productService);
            TickeosIntentBuilder intent = new TickeosIntentBuilder();
            if (standaloneScreen) {
                intent.rootAction(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
            }

            activity.startActivityForResult(intent.showProduct(ident).create(activity), LIBRARY_REQUEST_CODE);
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            JsonObject jPara = DebugInvocationJson.createParameters(activity);
            // ident stays null when an exception occurs before the identifier is built, so the log
            // then lacks prodIdent.
            if (ident != null) {
                JsonElement prodIdentapper = DebugInvocationJson.getGson().toJsonTree(ident, ProductIdentifier.class);
                jPara.add("prodIdent", prodIdentapper);
            }

            JsonElement relationDataObj = DebugInvocationJson.relationDataToJson(relationData);
            jPara.add("relationData", relationDataObj);
            JsonPrimitive standaloneScreenObj = new JsonPrimitive(standaloneScreen);
            jPara.add("standaloneScreen", standaloneScreenObj);
            JsonObject jRet = DebugInvocationJson.createReturnValue(true);
            jRet.addProperty("result", 0);
            InternalHelper.logInvocation(activity, new InvocationEvent(2, "showProduct", jPara, jRet, failure));
        }

        return LIBRARY_REQUEST_CODE;
    }

    /**
     * Opens the product screen for simple product data; no purchase check is made, and the logged
     * return value is always false.
     */
    public static int showProduct(Activity activity, TICKeosMobileShopSimpleProductData simpleProductData, boolean standaloneScreen) {
        RuntimeException failure = null;
        TickeosLibrarySimpleProduct simpleProduct = null;

        try {
            InternalHelper.ensureInitialized(activity);
            simpleProduct = new TickeosLibrarySimpleProduct(simpleProductData);
            TickeosIntentBuilder intent = new TickeosIntentBuilder();
            if (standaloneScreen) {
                intent.rootAction(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
            }

            activity.startActivityForResult(intent.showProduct(simpleProduct).create(activity), LIBRARY_REQUEST_CODE);
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            JsonObject jPara = DebugInvocationJson.createParameters(activity);
            if (simpleProduct != null) {
                JsonElement libProd = DebugInvocationJson.getGson().toJsonTree(simpleProduct, TickeosLibrarySimpleProduct.class);
                jPara.add("libProd", libProd);
            }

            JsonElement simpleProductDataObj = DebugInvocationJson.simpleProductDataToJson(simpleProductData);
            jPara.add("simpleProductData", simpleProductDataObj);
            JsonPrimitive standaloneScreenObj = new JsonPrimitive(standaloneScreen);
            jPara.add("standaloneScreen", standaloneScreenObj);
            JsonObject jRet = DebugInvocationJson.createReturnValue(false);
            jRet.addProperty("result", 0);
            InternalHelper.logInvocation(activity, new InvocationEvent(2, "showProduct", jPara, jRet, failure));
        }

        return LIBRARY_REQUEST_CODE;
    }

    /**
     * Opens the list for one category when the identifier matches a top-level leaf of the cached
     * tree, and otherwise falls back to the full product list. A hidden product list throws
     * MissingLicenseException before the tree is read.
     */
    public static int showProductListScreenByCategoryId(Activity activity, boolean standaloneScreen, TICKeosCategoryIdentifier tickeosCategoryIdentifier) {
        InternalHelper.ensureInitialized(activity);

        CategoryIdentifier identifier = new CategoryIdentifier(tickeosCategoryIdentifier.getIdentifier(), tickeosCategoryIdentifier.getType());

        if (BackendManager.getCurrentBackend().isProductListHidden()) {
            throw new MissingLicenseException("ProductList");
        } else {
            String categoryTree = MobileShopPrefs.getString(activity, MobileShopPrefKey.CATEGORIES_TREE, null);
            ProductResponse productResponse = GsonProvider.getGson().fromJson(categoryTree, ProductResponse.class);

            // With no cached tree there is nothing to search, so the full product list is shown
            // instead.
            if (productResponse == null) {
                return showProductListScreen(activity, standaloneScreen);
            }

            AppCategory targetCategory = null;

            // The loop stops at the first top-level leaf that either matches directly or holds the
            // identifier among its children; only a direct match sets targetCategory, so every
            // other outcome reaches the fallback below. Nodes that are not leaves are skipped.
            for (CategoryTreeNode categoryTreeNode : productResponse.getCategoryTree()) {
                if (categoryTreeNode instanceof CategoryTreeLeaf) {
                    CategoryTreeLeaf leaf = (CategoryTreeLeaf) categoryTreeNode;

                    if (leaf.getCategory().getCategoryIdentifier().equals(identifier)) {
                        targetCategory = leaf.getCategory();
                        break;
                    }

                    if (CategoryTreeHelper.containsCategory(leaf.getChildren(), identifier)) {
                        break;
                    }
                }
            }

            if (targetCategory != null) {
                TickeosIntentBuilder intent = new TickeosIntentBuilder();

                if (standaloneScreen) {
                    intent.rootAction(TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
                }

                activity.startActivityForResult(intent.showProductCategory(targetCategory).create(activity), LIBRARY_REQUEST_CODE);

                return LIBRARY_REQUEST_CODE;
            } else {
                return showProductListScreen(activity, standaloneScreen);
            }
        }
    }

    /**
     * Throws when the backend hides the product list, so a template is stored only for backends
     * that show one.
     */
    public static void setProductListIntent(Context context, String backendKey, Intent template) {
        if (BackendManager.getBackend(context, backendKey).isProductListHidden()) {
            throw new MissingLicenseException("Product List");
        } else {
            InternalHelper.setProductListIntent(context, backendKey, template);
        }
    }

    public static void setProductListAppShortcutActive(boolean active) {
        AppShortcuts.setProductListShortcutActive(active);
    }

    public static void setMyTicketAppShortcutActive(boolean active) {
        AppShortcuts.setMyTicketShortcutActive(active);
    }

    /**
     * Turns off both shortcuts that the two setters above control.
     */
    public static void disableAllAppShortcuts() {
        AppShortcuts.setProductListShortcutActive(false);
        AppShortcuts.setMyTicketShortcutActive(false);
    }

    /**
     * Opens the full product list and returns LIBRARY_REQUEST_CODE. result stays 0 only on the
     * exceptional path, where it is logged and the exception is rethrown.
     */
    public static int showProductListScreen(Activity activity, boolean standaloneScreen) {
        RuntimeException failure = null;
        int result = 0;

        try {
            InternalHelper.ensureInitialized(activity);
            // The hidden list check sits inside the try block, so the MissingLicenseException is
            // also recorded in the log entry.
            if (BackendManager.getCurrentBackend().isProductListHidden()) {
                throw new MissingLicenseException("ProductList");
            }

            TickeosIntentBuilder intent = new TickeosIntentBuilder();
            if (standaloneScreen) {
                intent.rootAction(TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
            }

            activity.startActivityForResult(intent.showProductList().create(activity), LIBRARY_REQUEST_CODE);
            result = LIBRARY_REQUEST_CODE;
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            JsonObject jPara = DebugInvocationJson.createParameters(activity);
            jPara.addProperty("standaloneScreen", standaloneScreen);
            JsonObject jRet = DebugInvocationJson.createReturnValue(true);
            jRet.addProperty("result", result);
            InternalHelper.logSyncInvocation(activity, new SyncInvocationEvent(2, "showProductListScreen", failure, jPara, jRet));
        }

        return result;
    }

    /**
     * Opens a ticket straight from the local database. A ticket that is not found, or one whose
     * template has not been downloaded, throws TicketNotFoundException before any activity starts.
     */
    public static void showTicket(Context context, String ticketIdentifier) throws TicketNotFoundException {
        TicketDatabaseRepository databaseRepository = new TicketDatabaseRepository(DatabaseProvider.getInstance(context));
        BaseTicketMeta ticketMeta = databaseRepository.getTicket(ticketIdentifier);
        if (ticketMeta == null || !ticketMeta.hasTemplate()) {
            throw new TicketNotFoundException(ticketIdentifier);
        }

        Intent intent = new Intent(context, TickeosTicketActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("ticket", ticketIdentifier);
        // Started with startActivity rather than for result, so any context works and no request
        // code is returned.
        context.startActivity(intent);
    }

    /**
     * Opens the ticket list on the given tab; the bundle from the intent builder's createData is
     * passed to InternalHelper, which also supplies the returned request code.
     */
    public static int showTicketListScreen(Activity activity, TicketListTabId tabId) {
        InternalHelper.ensureInitialized(activity);
        TickeosIntentBuilder intent = new TickeosIntentBuilder();
        return InternalHelper.showTicketList(activity, intent.showTicketsTab(tabId).createData(), true);
    }

    public static int showTicketListScreen(Activity activity) {
        InternalHelper.ensureInitialized(activity);
        // Builds the bundle by hand with only the ticket list action, so no tab is preselected.
        Bundle tabData = new Bundle();
        tabData.putSerializable("de.rendavia.mticket.TickeosLibrary.ACTION", TickeosLibrary.LibraryAction.SHOW_TICKET_LIST_SCREEN);
        return InternalHelper.showTicketList(activity, tabData, true);
    }

    /**
     * Needs no initialization or license; it always starts the info screen and returns
     * LIBRARY_REQUEST_CODE.
     */
    public static int showInfoScreen(Activity activity, boolean standaloneScreen) {
        TickeosIntentBuilder intent = new TickeosIntentBuilder();
        if (standaloneScreen) {
            intent.rootAction(TickeosLibrary.LibraryAction.SHOW_INFO_SCREEN);
        }

        Intent showIntent = intent.showInfo().create(activity);
        activity.startActivityForResult(showIntent, LIBRARY_REQUEST_CODE);
        return LIBRARY_REQUEST_CODE;
    }

    /**
     * Requires both the customer data license and a logged-in user; the license is checked first,
     * so an unlicensed backend throws MissingLicenseException even for a logged-out user.
     */
    public static int showPersonalData(Activity activity, boolean standaloneScreen) {
        InternalHelper.ensureInitialized(activity);
        if (!BackendManager.getCurrentBackend().isCustomerDataLicensed()) {
            throw new MissingLicenseException("CustomerData");
        } else if (!isUserLoggedIn(activity)) {
            throw new IllegalStateException("User not Logged in");
        } else {
            TickeosIntentBuilder intent = new TickeosIntentBuilder();
            if (standaloneScreen) {
                intent.rootAction(TickeosLibrary.LibraryAction.SHOW_PERSONAL_DATA_SCREEN);
            }

            Intent showIntent = intent.showPersonalData().create(activity);
            activity.startActivityForResult(showIntent, LIBRARY_REQUEST_CODE);
            return LIBRARY_REQUEST_CODE;
        }
    }

    /**
     * Checks the license without calling ensureInitialized first, so the current backend must
     * already be loaded by an earlier call.
     */
    public static int showSeasonTicketManagementScreen(Activity activity, boolean standaloneScreen) {
        if (!BackendManager.getCurrentBackend().isSeasonTicketManagementLicensed()) {
            throw new MissingLicenseException("SeasonTicketManagement");
        } else {
            TickeosIntentBuilder intent = new TickeosIntentBuilder();
            if (standaloneScreen) {
                intent.rootAction(TickeosLibrary.LibraryAction.SHOW_SEASON_TICKET_MANAGEMENT_SCREEN);
            }

            Intent showIntent = intent.showSeasonTicketManagementFragment().create(activity);
            activity.startActivityForResult(showIntent, LIBRARY_REQUEST_CODE);
            return LIBRARY_REQUEST_CODE;
        }
    }

    /**
     * Same order of checks as showPersonalData: license first, then login state, and only then is
     * the screen started.
     */
    public static int showLoginData(Activity activity, boolean standaloneScreen) {
        InternalHelper.ensureInitialized(activity);
        if (!BackendManager.getCurrentBackend().isLoginDataLicensed()) {
            throw new MissingLicenseException("Change Credentials");
        } else if (!isUserLoggedIn(activity)) {
            throw new IllegalStateException("User not Logged in");
        } else {
            TickeosIntentBuilder intent = new TickeosIntentBuilder();
            if (standaloneScreen) {
                intent.rootAction(TickeosLibrary.LibraryAction.SHOW_CHANGE_LOGIN_CREDENTIALS_SCREEN);
            }

            Intent showIntent = intent.showChangeLoginCredentials().create(activity);
            activity.startActivityForResult(showIntent, LIBRARY_REQUEST_CODE);
            return LIBRARY_REQUEST_CODE;
        }
    }

    /**
     * Only valid while logged out. When native login is licensed the native login screen opens;
     * otherwise a TConnect licensed backend gets the web view login, and a backend with neither
     * license throws MissingLicenseException.
     */
    public static int showLoginScreen(Activity activity, boolean standaloneScreen) {
        InternalHelper.ensureInitialized(activity);
        if (SessionManager.isLoggedIn(activity)) {
            throw new IllegalStateException("User is already logged in! Please call TickeosLibrary.logoutCurrentUser(Context) first");
        } else {
            if (BackendManager.getCurrentBackend().isNativeLoginLicensed()) {
                TickeosIntentBuilder intent = new TickeosIntentBuilder();
                if (standaloneScreen) {
                    intent.rootAction(TickeosLibrary.LibraryAction.SHOW_LOGIN_SCREEN);
                }

                Intent showIntent = intent.showLogin().create(activity);
                activity.startActivityForResult(showIntent, LIBRARY_REQUEST_CODE);
            } else {
                Backend bc = BackendManager.getCurrentBackend();
                // Always false here, because this branch runs only when isNativeLoginLicensed was false.
                if (bc.isNativeLoginLicensed()) {
                    throw new MissingLicenseException("Native Login");
                }

                if (!bc.isConnectLicensed()) {
                    throw new MissingLicenseException("Tickeos Connect");
                }

                TickeosIntentBuilder intent = new TickeosIntentBuilder();
                if (standaloneScreen) {
                    intent.rootAction(TickeosLibrary.LibraryAction.SHOW_TCONNECTBROWSER_SCREEN);
                }

                Intent showIntent = intent.showWebViewLogin().create(activity);
                activity.startActivityForResult(showIntent, LIBRARY_REQUEST_CODE);
            }

            return LIBRARY_REQUEST_CODE;
        }
    }

    /**
     * Picks the dashboard when licensed and the ticket list otherwise, so this call never hits the
     * dashboard's license exception.
     */
    public static int showDefaultRootScreen(Activity activity) {
        InternalHelper.ensureInitialized(activity);
        return BackendManager.getCurrentBackend().isDashboardLicensed() ? showDashboard(activity) : showTicketListScreen(activity);
    }

    /**
     * Always sets the dashboard root action, unlike the other screens where it depends on
     * standaloneScreen.
     */
    public static int showDashboard(Activity activity) {
        InternalHelper.ensureInitialized(activity);
        if (!BackendManager.getCurrentBackend().isDashboardLicensed()) {
            throw new MissingLicenseException("Dashboard");
        } else {
            TickeosIntentBuilder intent = new TickeosIntentBuilder();
            intent.rootAction(TickeosLibrary.LibraryAction.SHOW_DASHBOARD);
            Intent showIntent = intent.showDashboard().create(activity);
            activity.startActivityForResult(showIntent, LIBRARY_REQUEST_CODE);
            return LIBRARY_REQUEST_CODE;
        }
    }

    /**
     * Returns an unshown builder so the caller can adjust or show it. The purchase id is read once
     * when the builder is made; the positive button starts a new template download for that single
     * purchase, and the negative button has no listener beyond closing the dialog.
     */
    public static AlertDialog.Builder buildDownloadFailedTicketDialog(final Context context, final BaseTicketMeta ticket) {
        final String purchaseIdentifier = ticket.getPurchaseId();
        return (new AlertDialog.Builder(context)).setTitle(R.string.error_ticket_downlaod_failed_title).setMessage(R.string.error_ticket_downlaod_failed).setPositiveButton(R.string.error_ticket_downlaod_failed_button_download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InternalHelper.downloadTicketTemplates(context, ListChunker.asArrayList(new String[]{purchaseIdentifier}));
            }
        }).setNegativeButton(R.string.error_ticket_downlaod_failed_button_cancel, (DialogInterface.OnClickListener) null);
    }

    /**
     * Reports results only through the callback. Codes used: -2 when nobody is logged in (no
     * request is sent), 401 on an authentication error, the HTTP status on other request errors,
     * and -1 when a successful response carries no access token.
     */
    public static void requestAccessToken(Context context, String redirectUrl, final TickeosLibraryAccessTokenCallback callback) {
        if (!isUserLoggedIn(context)) {
            callback.onAccessTokenRequestFailed(-2);
            return;
        }

        TConnectTokenRequestModel tokenRequestModel = new TConnectTokenRequestModel(redirectUrl);
        TConnectAccessTokenRequest request = new TConnectAccessTokenRequest(context, tokenRequestModel);
        AuthenticationErrorHandler unauthorizedHandler = new AuthenticationErrorHandler() {
            @Override
            public void onAuthenticationError() {
                callback.onAccessTokenRequestFailed(401);
            }
        };
        RequestErrorListener errorListener = new RequestErrorListener() {
            @Override
            public void onError(HttpResponseStatus httpResponseStatus) {
                callback.onAccessTokenRequestFailed(httpResponseStatus.getStatusCode());
            }
        };
        // The request callback links the two handlers to the request; onRequestFailed and
        // onRequestFinished are left empty, so failures reach the caller only through the handlers
        // above.
        RequestCallback requestCallback = new RequestCallback(unauthorizedHandler, errorListener) {
            @Override
            public void onSuccess(Object response) {
                TConnectTokenResponse tConnectTokenResponse = (TConnectTokenResponse) response;
                if (tConnectTokenResponse.getAccessToken() != null) {
                    callback.onAccessTokenAvailable(tConnectTokenResponse.getAccessToken());
                } else {
                    callback.onAccessTokenRequestFailed(-1);
                }
            }

            @Override
            public void onRequestFailed(ResponseError error) {

            }

            @Override
            public void onRequestFinished() {

            }
        };

        // The request starts only here, after all handlers are in place.
        requestCallback.execute(request);
    }

    /**
     * Checks the consumer id, key and value in that order; the first failing check throws
     * StorageValidatorException and nothing is saved. The result is reported through the callback.
     */
    public static void saveIntoCustomerStorage(@NonNull Context context, @NonNull String storageConsumerId, @NonNull String key, @NonNull String value, @NonNull SaveStorageCallback<StorageItem> callback) throws StorageValidatorException {
        boolean drawerToggleIsBackButton = InternalHelper.drawerToggleIsBackButton;
        StorageValidator.validateStorageConsumerId(storageConsumerId);
        StorageValidator.validateKey(key);
        StorageValidator.validateValue(value);
        StorageCleaner storageCleaner = new StorageCleaner();
        storageCleaner.saveItem(storageConsumerId, new StorageItem(key, value), callback, context);
    }

    /**
     * Validates every entry before anything is saved, so one bad key or value aborts the whole
     * batch. A null key or value throws NullPointerException from requireNonNull; an empty map
     * gives a Storage with no items, which is still passed to saveStorage.
     */
    public static void saveIntoCustomerStorage(@NonNull Context context, @NonNull String storageConsumerId, @NonNull Map<String, String> storageItems, @NonNull SaveStorageCallback<List<StorageItem>> callback) throws StorageValidatorException {
        boolean drawerToggleIsBackButton = InternalHelper.drawerToggleIsBackButton;
        StorageValidator.validateStorageConsumerId(storageConsumerId);

        ArrayList<StorageItem> dataItems = new ArrayList<>();
        for (Map.Entry<String, String> storageItem : storageItems.entrySet()) {
            String key = storageItem.getKey();
            Objects.requireNonNull(key);
            StorageValidator.validateKey(key);
            String value = storageItem.getValue();
            Objects.requireNonNull(value);
            StorageValidator.validateValue(value);
            dataItems.add(new StorageItem(storageItem.getKey(), storageItem.getValue()));
        }

        Storage storage = new Storage(storageConsumerId, dataItems);
        StorageCleaner storageCleaner = new StorageCleaner();
        storageCleaner.saveStorage(storage, callback, context);
    }

    /**
     * No validation runs on reads; the item, or failure, arrives through the callback.
     */
    public static void getFromCustomerStorage(@NonNull Context context, @NonNull String storageConsumerId, @NonNull String key, @NonNull GetStorageCallback<StorageItem> callback) {
        boolean drawerToggleIsBackButton = InternalHelper.drawerToggleIsBackButton;
        StorageCleaner storageCleaner = new StorageCleaner();
        storageCleaner.getItem(storageConsumerId, key, callback, context);
    }

    /**
     * Fetches the whole storage of one consumer instead of a single key.
     */
    public static void getFromCustomerStorage(@NonNull Context context, @NonNull String storageConsumerId, @NonNull GetStorageCallback<Storage> callback) {
        boolean drawerToggleIsBackButton = InternalHelper.drawerToggleIsBackButton;
        StorageCleaner storageCleaner = new StorageCleaner();
        storageCleaner.getStorage(storageConsumerId, callback, context);
    }

    /**
     * deleteItem takes a StorageItem, so the key is wrapped in one with an empty value; no key
     * validation runs here.
     */
    public static void deleteFromCustomerStorage(@NonNull Context context, @NonNull String storageConsumerId, @NonNull String key, @NonNull DeleteStorageCallback callback) {
        boolean drawerToggleIsBackButton = InternalHelper.drawerToggleIsBackButton;
        StorageCleaner storageCleaner = new StorageCleaner();
        storageCleaner.deleteItem(storageConsumerId, new StorageItem(key, ""), callback, context);
    }

    /**
     * Attaches the host's tracker to one backend. Tracker.init must run before Tracker.getInstance
     * is used, and the backend's tracking license is checked before the tracker is stored.
     */
    public static void setExternalTrackerForBackend(Context context, String backendKey, TickeosLibraryExternalTracker externalTracker) {
        if (!BackendManager.getBackend(context, backendKey).isTrackingLicensed()) {
            throw new MissingLicenseException("External Tracker");
        }
        boolean drawerToggleIsBackButton = InternalHelper.drawerToggleIsBackButton;
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (backendKey == null) {
            throw new IllegalArgumentException("backendKey == null");
        }
        Tracker.init(context.getApplicationContext());
        Backend backend = BackendManager.getBackend(context, backendKey);
        if (backend == null) {
            throw new IllegalArgumentException("backend " + backendKey + " not found");
        }
        if (!backend.isTrackingLicensed()) {
            throw new SecurityException("Feature is disabled");
        }
        Tracker.getInstance().setExternalTracker(backendKey, externalTracker);
    }

    /**
     * Sets a static flag in InternalHelper that stays in effect for the whole process until set
     * again.
     */
    public static void setDrawerToggleIsBackButton(boolean drawerToggleIsBackButton) {
        InternalHelper.drawerToggleIsBackButton = drawerToggleIsBackButton;
    }

    /**
     * Root actions passed to TickeosIntentBuilder.rootAction, or stored under DATA_ACTION, to tell
     * the library which screen to open first.
     */
    public enum LibraryAction {
        SHOW_DASHBOARD,
        SHOW_PRODUCT_SCREEN,
        SHOW_INFO_SCREEN,
        SHOW_PERSONAL_DATA_SCREEN,
        SHOW_CHANGE_LOGIN_CREDENTIALS_SCREEN,
        SHOW_LOGIN_SCREEN,
        SHOW_TCONNECTBROWSER_SCREEN,
        SHOW_PRODCUT_LIST_SCREEN,
        SHOW_TICKET_LIST_SCREEN,
        SHOW_REQUEST_RECEIPT,
        SHOW_SEASON_TICKET_MANAGEMENT_SCREEN,
        ENTER_TAB
    }
}
