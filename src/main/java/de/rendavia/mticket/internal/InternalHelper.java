/*
 * Static hub that ties the library's screens, the host app's intents, its listeners and its
 * background services together. init must run first: it keeps the application context and adds one
 * session listener that forwards login changes to login listeners on the main thread. Listeners
 * are kept per event interface. Each sync or download starter gives its service a ResultReceiver
 * bound to the main looper, and that receiver fans result codes out to the matching listeners;
 * some results go on to start template downloads or a widget refresh. Host-app intents are stored
 * under a setting prefix plus the backend identifier and are copied when read.
 */
package de.rendavia.mticket.internal;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.BuyEventListener;
import de.rendavia.mticket.ErrorHandlingListener;
import de.rendavia.mticket.FragmentNavigator;
import de.rendavia.mticket.LibraryEventListener;
import de.rendavia.mticket.ShopEventListener;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.TickeosIntentBuilder;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryLoginEventListener;
import de.rendavia.mticket.TickeosLibraryProductSyncEventListener;
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener;
import de.rendavia.mticket.TickeosLibraryTicketDownloadEventListener;
import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2;
import de.rendavia.mticket.UserSessionListener;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.buyticket.product.ExternalProductReceiver;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.buyticket.productlist.ProductListFragment;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.fragment.MessageDownloadListener;
import de.rendavia.mticket.fragment.customercredit.CustomerCreditFragment;
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment;
import de.rendavia.mticket.fragment.dashboard.DashboardFragment;
import de.rendavia.mticket.fragment.login.LoginFragment;
import de.rendavia.mticket.fragment.password.CustomerLoginCredentialsFragment;
import de.rendavia.mticket.fragment.receipt.ReceiptFragment;
import de.rendavia.mticket.fragment.tconnect.TConnectClientListFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment;
import de.rendavia.mticket.logo.LogoCache;
import de.rendavia.mticket.model.customer.CustomerData;
import de.rendavia.mticket.model.resource.Resource;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.peer.invocation.InvocationEvent;
import de.rendavia.mticket.peer.invocation.SyncInvocationEvent;
import de.rendavia.mticket.peer.resource.ResourcePeer;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;
import de.rendavia.mticket.peer.ticket.TicketRemovalPeer;
import de.rendavia.mticket.request.AsyncRequestRunner;
import de.rendavia.mticket.request.ExceptionResponseStatus;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestResult;
import de.rendavia.mticket.request.customer.CustomerDataRequestCallback;
import de.rendavia.mticket.request.customer.GetCustomerDataRequest;
import de.rendavia.mticket.services.BaseHttpService;
import de.rendavia.mticket.services.resources.FileUtils;
import de.rendavia.mticket.services.sync.manifest.ManifestSyncService;
import de.rendavia.mticket.services.sync.tickets.TicketDownloadService;
import de.rendavia.mticket.services.sync.tickets.TicketSyncService;
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateService;
import de.rendavia.mticket.services.widget.TicketsAppWidgetProvider;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.sharedprefs.OnSessionChangedListener;
import de.tickeos.mobile.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running library: its listeners, the intents the host app set per backend, the sync and
 * download services it starts (their results go to the listeners), and the screens a
 * TickeosActivity is started for.
 */
public class InternalHelper {

    private static final String TAG = "InternalHelper";
    private static final String STATE_INTENTS = "intents";

    public static boolean useUpNavigation = true;
    public static boolean drawerToggleIsBackButton = false;

    /**
     * Set by init to the application context; null means init has not run, which ensureInitialized
     * and hasSyncedProducts test for.
     */
    private static Context appContext;
    /**
     * True from start until stop; nothing else in this class sets it.
     */
    private static boolean started;
    /**
     * Guards the session listener, so repeated init calls, including the one inside every start,
     * add it to CredentialPrefs only once.
     */
    private static boolean sessionListenerAdded;
    /**
     * Maps each listener interface to its listeners. The concurrent map and the copy-on-write
     * lists let registration and notification happen on different threads without a shared lock.
     */
    private static final Map<Class<?>, List<Object>> LISTENERS = new ConcurrentHashMap<>();
    /**
     * The interfaces that register tests an object against; an object that implements several of
     * them is filed once under each.
     */
    private static final Class<?>[] LISTENER_TYPES = {TickeosLibraryLoginEventListener.class,
            TickeosLibraryProductSyncEventListener.class, TickeosLibraryPurchaseEventListener.class,
            TickeosLibraryTicketDownloadEventListener.class, TickeosLibraryTicketSyncEventListener2.class,
            UserSessionListener.class, ShopEventListener.class, BuyEventListener.class, ErrorHandlingListener.class,
            LibraryEventListener.class};
    /**
     * Kept free of null and duplicates by addExternalProductReceiver.
     */
    private static final List<ExternalProductReceiver> PRODUCT_RECEIVERS = new CopyOnWriteArrayList<>();
    /**
     * Host-app intents keyed by setting prefix plus backend identifier, e.g. the ticket-list
     * prefix followed by a backend's id. The map is a plain HashMap, so every access here
     * synchronizes on it.
     */
    private static final Map<String, Intent> INTENTS = new HashMap<>();
    /**
     * ResultReceivers built with this handler deliver service results on the main thread, and
     * login notifications are posted through it too, so listeners run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Every member is static; the constructor is protected, so only subclasses can reach it.
     */
    protected InternalHelper() {
    }

    // ---- start and state ----

    public static synchronized void init(Context context) {
        // The application context is kept instead of the one passed in, so the static field does
        // not hold on to an Activity.
        appContext = context.getApplicationContext();
        BackendManager.init(appContext);
        // init is synchronized and may run many times; this flag makes only the first call add the
        // session listener.
        if (!sessionListenerAdded) {
            sessionListenerAdded = true;
            CredentialPrefs.addSessionListener(new OnSessionChangedListener() {
                @Override
                public void onUserLoggedIn() {
                    notifyLogin(true);
                }

                @Override
                public void onUserLoggedOut() {
                    notifyLogin(false);
                }
            });
        }
    }

    public static void ensureInitialized(Context context) {
        // Only the first call initialises; after that, init runs again only through start.
        if (appContext == null) {
            init(context);
        }
    }

    /**
     * Same as ensureInitialized, taking an Activity.
     */
    public static void initialize(Activity activity) {
        ensureInitialized(activity);
    }

    public static void prepare(Context context) {
        ensureInitialized(context);
    }

    /**
     * The application context the library was started with (null before).
     */
    public static Context getContext() {
        // Null until init has run.
        return appContext;
    }

    public static boolean isStarted() {
        return started;
    }

    /**
     * Shows the screen the data asks for (TickeosLibrary.DATA_ACTION) in the activity; without an
     * action the start screen of the backend (dashboard, else product list).
     */
    public static void start(TickeosActivity activity, Bundle data, boolean firstStart) {
        // start always runs init, which refreshes the stored context and calls BackendManager.init
        // again; the session listener is still added only once.
        init(activity);
        started = true;
        openAction(activity, data, firstStart);
    }

    /**
     * Only clears the started flag; listeners, intents and the context stay in place.
     */
    public static void stop(TickeosActivity activity) {
        started = false;
    }

    /**
     * Only the host-app intents are saved: each one goes under its own key in a nested bundle.
     * Listeners, the context and the started flag are not saved.
     */
    public static Bundle saveState() {
        Bundle state = new Bundle();
        Bundle intents = new Bundle();
        synchronized (INTENTS) {
            for (Map.Entry<String, Intent> entry : INTENTS.entrySet()) {
                intents.putParcelable(entry.getKey(), entry.getValue());
            }
        }
        state.putBundle(STATE_INTENTS, intents);
        return state;
    }

    public static void restoreState(Bundle state) {
        // state must not be null. A state without the intents bundle leaves the map as it is.
        Bundle intents = state.getBundle(STATE_INTENTS);
        if (intents != null) {
            synchronized (INTENTS) {
                for (String key : intents.keySet()) {
                    // Restored entries are added to the map and overwrite entries with the same
                    // key; entries whose keys are not in the state stay.
                    INTENTS.put(key, (Intent) intents.getParcelable(key));
                }
            }
        }
    }

    public static void openAction(TickeosActivity activity, Bundle data, boolean firstStart) {
        // data must not be null; a missing action is handled just below.
        TickeosLibrary.LibraryAction action = (TickeosLibrary.LibraryAction) data.getSerializable(TickeosLibrary.DATA_ACTION);
        // A first start, or data that carries DATA_ROOT_ACTION, makes the chosen screen the new
        // root instead of stacking it.
        boolean root = firstStart || data.getSerializable(TickeosIntentBuilder.DATA_ROOT_ACTION) != null;
        Backend backend = BackendManager.getCurrentBackend();
        Fragment fragment;
        String tag;
        if (action == null) {
            // With no action, the start screen depends on the backend's licence: the dashboard
            // when it is licensed, otherwise the product list.
            action = backend.isDashboardLicensed() ? TickeosLibrary.LibraryAction.SHOW_DASHBOARD
                    : TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN;
        }
        // Any action not listed, SHOW_DASHBOARD included, falls through to the default branch and
        // opens the dashboard.
        switch (action) {
            case SHOW_PRODUCT_SCREEN:
                fragment = new ProductFragment();
                tag = "ProductFragment";
                break;
            case SHOW_PRODCUT_LIST_SCREEN:
                fragment = new ProductListFragment();
                tag = "ProductListFragment";
                break;
            case SHOW_INFO_SCREEN:
                fragment = new InfoOptionFragment();
                tag = "InfoOptionFragment";
                break;
            case SHOW_PERSONAL_DATA_SCREEN:
                fragment = new CustomerDataFragment();
                tag = "CustomerDataFragment";
                break;
            case SHOW_CHANGE_LOGIN_CREDENTIALS_SCREEN:
                fragment = new CustomerLoginCredentialsFragment();
                tag = "CustomerLoginCredentialsFragment";
                break;
            case SHOW_LOGIN_SCREEN:
                fragment = new LoginFragment();
                tag = "LoginFragment";
                break;
            case SHOW_TCONNECTBROWSER_SCREEN:
                fragment = new TConnectClientListFragment();
                tag = "TConnectClientListFragment";
                break;
            case SHOW_TICKET_LIST_SCREEN:
                fragment = new TicketListPagerFragment((byte) 0);
                tag = "TicketListPagerFragment";
                break;
            case SHOW_REQUEST_RECEIPT:
                fragment = new ReceiptFragment();
                tag = "ReceiptFragment";
                break;
            case SHOW_SEASON_TICKET_MANAGEMENT_SCREEN:
                fragment = new CustomerCreditFragment();
                tag = "CustomerCreditFragment";
                break;
            default:
                fragment = new DashboardFragment();
                tag = "DashboardFragment";
                break;
        }
        // The whole data bundle, action included, is copied into the fragment's arguments, so the
        // screen can read any extra parameters the caller put there.
        Bundle arguments = new Bundle(data);
        FragmentNavigator navigator = activity.getEosFragmentManager();
        if (root) {
            // In the root case the back stack is cleared before the screen is added, so no earlier
            // screen stays under it.
            navigator.clearBackStack();
            navigator.addFragment(fragment, arguments, 0, null, false, tag, -1);
        } else {
            // Otherwise the screen is shown over whatever is already on the back stack.
            navigator.showFragment(fragment, arguments, true, tag);
        }
    }

    /**
     * Opens the ticket list: the host app's ticket list for the backend when it set one, else the
     * library's own list. Returns TickeosLibrary's request code.
     */
    public static int showTicketList(Activity activity, Bundle tabData, boolean forResult) {
        // The key is the ticket-list prefix plus the current backend's id, which is the same key
        // setTicketListIntent writes for that backend.
        Intent hostList = getIntent(TickeosLibrary.SETTING_BASE_TICKETLIST + BackendManager.getCurrentBackend().getIdentifier());
        if (hostList != null) {
            Intent intent = new Intent(hostList);
            intent.putExtras(tabData);
            // The host app's list is always started without asking for a result, even when
            // forResult is true, but the library's request code is still returned.
            activity.startActivity(intent);
            return TickeosLibrary.LIBRARY_REQUEST_CODE;
        }
        // The library's own list gets a copy of tabData with the ticket-list action added, and
        // this bundle reaches openAction through TickeosActivity.
        Bundle data = new Bundle(tabData);
        data.putSerializable(TickeosLibrary.DATA_ACTION, TickeosLibrary.LibraryAction.SHOW_TICKET_LIST_SCREEN);
        Intent intent = new Intent(activity, TickeosActivity.class);
        intent.putExtra(TickeosLibrary.EXTRA_DATA, data);
        if (forResult) {
            activity.startActivityForResult(intent, TickeosLibrary.LIBRARY_REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
        return TickeosLibrary.LIBRARY_REQUEST_CODE;
    }

    // ---- intents of the host app ----

    private static boolean putIntent(String key, Intent intent) {
        synchronized (INTENTS) {
            // Passing a null intent removes the setting and returns whether there was one to
            // remove; a non-null intent replaces any earlier one and returns true.
            if (intent == null) {
                return INTENTS.remove(key) != null;
            }
            INTENTS.put(key, intent);
            return true;
        }
    }

    public static Intent getIntent(String key) {
        synchronized (INTENTS) {
            Intent intent = INTENTS.get(key);
            // A copy is returned, so callers can add extras, as showTicketList does, without
            // changing the stored intent.
            return intent == null ? null : new Intent(intent);
        }
    }

    public static boolean setJourneyPlannerIntent(Context context, String backendKey, Intent intent) {
        // Only this setter passes the result back; e.g. clearing with null for a backend that has
        // no journey planner set returns false.
        return putIntent(TickeosLibrary.SETTING_BASE_JOURNEYPLANNER + backendKey, intent);
    }

    public static void setLocationPickerIntent(Context context, String backendKey, Intent intent) {
        putIntent(TickeosLibrary.SETTING_BASE_LOCATIONPICKER + backendKey, intent);
    }

    public static void setTicketListIntent(Context context, String backendKey, Intent intent) {
        putIntent(TickeosLibrary.SETTING_BASE_TICKETLIST + backendKey, intent);
    }

    public static void setProductListIntent(Context context, String backendKey, Intent intent) {
        putIntent(TickeosLibrary.SETTING_BASE_PRODUCTLIST + backendKey, intent);
    }

    /**
     * Where "add another product" returns to: the host app's product list for the backend, or
     * null for the library's own.
     */
    public static Intent getReturnIntent() {
        // Null when the host app set no product list for the current backend.
        return getIntent(TickeosLibrary.SETTING_BASE_PRODUCTLIST + BackendManager.getCurrentBackend().getIdentifier());
    }

    public static Intent createTimetableIntent() {
        // Null when the host app set no journey planner for the current backend.
        return getIntent(TickeosLibrary.SETTING_BASE_JOURNEYPLANNER + BackendManager.getCurrentBackend().getIdentifier());
    }

    // ---- listeners ----

    /**
     * Registers the listener for every kind of event it listens to; the results of the message
     * download only go to those that ask for them (addMessageDownloadListener), as they need a
     * message panel on screen.
     */
    public static boolean register(Object listener) {
        boolean added = false;
        // Every interface in the list is checked. For example, an object that implements both the
        // login and the purchase listener goes into both lists, and the result is true if any list
        // gained it.
        for (Class<?> type : LISTENER_TYPES) {
            if (type.isInstance(listener)) {
                added |= add(type, listener);
            }
        }
        return added;
    }

    public static boolean unregister(Object listener) {
        boolean removed = false;
        // Removes the object from every list, including lists filled by the typed adders such as
        // the message-download list.
        for (List<Object> listeners : LISTENERS.values()) {
            removed |= listeners.remove(listener);
        }
        return removed;
    }

    /**
     * A listener hears the events of the kind it was registered for.
     */
    private static boolean add(Class<?> type, Object listener) {
        // Null is never stored, so notification loops never meet a null listener.
        if (listener == null) {
            return false;
        }
        List<Object> listeners = LISTENERS.get(type);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            // putIfAbsent covers two threads creating the list at once: the loser switches to the
            // winner's list, so neither registration is lost.
            List<Object> present = LISTENERS.putIfAbsent(type, listeners);
            if (present != null) {
                listeners = present;
            }
        }
        // Returns false for a listener already in the list (by equals), so each listener is called
        // once per event.
        return !listeners.contains(listener) && listeners.add(listener);
    }

    private static boolean remove(Class<?> type, Object listener) {
        List<Object> listeners = LISTENERS.get(type);
        return listeners != null && listeners.remove(listener);
    }

    public static boolean addListener(Object listener) {
        return register(listener);
    }

    public static boolean removeListener(Object listener) {
        return unregister(listener);
    }

    /**
     * Files the listener only under the login interface, even if it also implements others;
     * register would file it under all of them.
     */
    public static boolean addLoginEventListener(TickeosLibraryLoginEventListener listener) {
        return add(TickeosLibraryLoginEventListener.class, listener);
    }

    public static boolean removeLoginEventListener(TickeosLibraryLoginEventListener listener) {
        return remove(TickeosLibraryLoginEventListener.class, listener);
    }

    public static boolean registerLoginEventListener(TickeosLibraryLoginEventListener listener) {
        return add(TickeosLibraryLoginEventListener.class, listener);
    }

    public static boolean unregisterLoginEventListener(TickeosLibraryLoginEventListener listener) {
        return remove(TickeosLibraryLoginEventListener.class, listener);
    }

    public static boolean registerLoginListener(TickeosLibraryLoginEventListener listener) {
        return add(TickeosLibraryLoginEventListener.class, listener);
    }

    public static boolean addTicketSyncEventListener(TickeosLibraryTicketSyncEventListener2 listener) {
        return add(TickeosLibraryTicketSyncEventListener2.class, listener);
    }

    public static boolean removeTicketSyncEventListener(TickeosLibraryTicketSyncEventListener2 listener) {
        return remove(TickeosLibraryTicketSyncEventListener2.class, listener);
    }

    public static boolean addTicketSyncListener(TickeosLibraryTicketSyncEventListener2 listener) {
        return add(TickeosLibraryTicketSyncEventListener2.class, listener);
    }

    public static boolean removeTicketSyncListener(TickeosLibraryTicketSyncEventListener2 listener) {
        return remove(TickeosLibraryTicketSyncEventListener2.class, listener);
    }

    public static boolean registerTicketSyncListener(TickeosLibraryTicketSyncEventListener2 listener) {
        return add(TickeosLibraryTicketSyncEventListener2.class, listener);
    }

    public static boolean addTicketDownloadEventListener(TickeosLibraryTicketDownloadEventListener listener) {
        return add(TickeosLibraryTicketDownloadEventListener.class, listener);
    }

    public static boolean removeTicketDownloadEventListener(TickeosLibraryTicketDownloadEventListener listener) {
        return remove(TickeosLibraryTicketDownloadEventListener.class, listener);
    }

    public static boolean addTicketDownloadListener(TickeosLibraryTicketDownloadEventListener listener) {
        return add(TickeosLibraryTicketDownloadEventListener.class, listener);
    }

    public static boolean removeTicketDownloadListener(TickeosLibraryTicketDownloadEventListener listener) {
        return remove(TickeosLibraryTicketDownloadEventListener.class, listener);
    }

    public static boolean registerTicketDownloadListener(TickeosLibraryTicketDownloadEventListener listener) {
        return add(TickeosLibraryTicketDownloadEventListener.class, listener);
    }

    public static boolean addPurchaseEventListener(TickeosLibraryPurchaseEventListener listener) {
        return add(TickeosLibraryPurchaseEventListener.class, listener);
    }

    public static boolean removePurchaseEventListener(TickeosLibraryPurchaseEventListener listener) {
        return remove(TickeosLibraryPurchaseEventListener.class, listener);
    }

    public static boolean addPurchaseListener(TickeosLibraryPurchaseEventListener listener) {
        return add(TickeosLibraryPurchaseEventListener.class, listener);
    }

    public static boolean removePurchaseListener(TickeosLibraryPurchaseEventListener listener) {
        return remove(TickeosLibraryPurchaseEventListener.class, listener);
    }

    public static boolean registerPurchaseListener(TickeosLibraryPurchaseEventListener listener) {
        return add(TickeosLibraryPurchaseEventListener.class, listener);
    }

    public static boolean addProductSyncEventListener(TickeosLibraryProductSyncEventListener listener) {
        return add(TickeosLibraryProductSyncEventListener.class, listener);
    }

    public static boolean removeProductSyncEventListener(TickeosLibraryProductSyncEventListener listener) {
        return remove(TickeosLibraryProductSyncEventListener.class, listener);
    }

    public static boolean addProductSyncListener(TickeosLibraryProductSyncEventListener listener) {
        return add(TickeosLibraryProductSyncEventListener.class, listener);
    }

    public static boolean removeProductSyncListener(TickeosLibraryProductSyncEventListener listener) {
        return remove(TickeosLibraryProductSyncEventListener.class, listener);
    }

    public static boolean registerProductSyncListener(TickeosLibraryProductSyncEventListener listener) {
        return add(TickeosLibraryProductSyncEventListener.class, listener);
    }

    public static boolean addEventListener(LibraryEventListener listener) {
        return add(LibraryEventListener.class, listener);
    }

    public static boolean removeEventListener(LibraryEventListener listener) {
        return remove(LibraryEventListener.class, listener);
    }

    /**
     * MessageDownloadListener is not in LISTENER_TYPES, so this and its remover are the only ways
     * to manage such listeners, apart from unregister.
     */
    public static boolean addMessageDownloadListener(MessageDownloadListener listener) {
        return add(MessageDownloadListener.class, listener);
    }

    public static boolean removeMessageDownloadListener(MessageDownloadListener listener) {
        return remove(MessageDownloadListener.class, listener);
    }

    /**
     * There is no typed remover for this type; unregister and removeListener clear it along with
     * every other list.
     */
    public static boolean addUserSessionListener(UserSessionListener listener) {
        return add(UserSessionListener.class, listener);
    }

    public static boolean addExternalProductReceiver(ExternalProductReceiver receiver) {
        // Rejects null and duplicates; true only when the receiver was actually added.
        return receiver != null && !PRODUCT_RECEIVERS.contains(receiver) && PRODUCT_RECEIVERS.add(receiver);
    }

    public static boolean removeExternalProductReceiver(ExternalProductReceiver receiver) {
        return PRODUCT_RECEIVERS.remove(receiver);
    }

    private static <T> List<T> listeners(Class<T> type) {
        // The loop copies into a new list, and the cast succeeds because each list only holds
        // objects that were filed under its type, either by a typed adder or after an isInstance
        // check.
        List<T> result = new ArrayList<>();
        List<Object> listeners = LISTENERS.get(type);
        if (listeners != null) {
            for (Object listener : listeners) {
                result.add(type.cast(listener));
            }
        }
        return result;
    }

    private static void notifyLogin(final boolean loggedIn) {
        // Posted to the main looper, so login listeners always run on the main thread, and after
        // the caller of the session change has returned.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (TickeosLibraryLoginEventListener listener : listeners(TickeosLibraryLoginEventListener.class)) {
                    if (loggedIn) {
                        listener.onUserLoggedIn();
                    } else {
                        listener.onUserLoggedOut();
                    }
                }
            }
        });
    }

    public static void notifyPurchaseFinished() {
        for (TickeosLibraryPurchaseEventListener listener : listeners(TickeosLibraryPurchaseEventListener.class)) {
            listener.onPurchaseFinished(true, false);
        }
        // A finished purchase also starts a forced, silent ticket sync, but only once init has
        // stored a context; before that, only the listeners are told.
        if (appContext != null) {
            syncTickets(appContext, true, false, true);
        }
    }

    public static void notifyPurchaseCanceled() {
        for (TickeosLibraryPurchaseEventListener listener : listeners(TickeosLibraryPurchaseEventListener.class)) {
            listener.onPurchaseInterrupted();
        }
    }

    /**
     * Forgets the purchase in progress: the listeners hear that it was interrupted.
     */
    public static void clear() {
        // Only notifies; nothing is stored here about a purchase, so nothing else is reset.
        notifyPurchaseCanceled();
    }

    // ---- syncs and downloads ----

    public static boolean syncTickets(Context context, boolean silent, boolean customerTriggered, boolean force) {
        ensureInitialized(context);
        final Context app = context.getApplicationContext();
        // The service is forced when either force or customerTriggered is true; e.g. force false
        // with customerTriggered true still starts a forced sync. Results come back on the main
        // thread through MAIN.
        return TicketSyncService.start(app, new ResultReceiver(MAIN) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                onTicketSyncResult(app, resultCode, data);
            }
        }, force || customerTriggered);
    }

    public static boolean startTicketSync(Context context, boolean showDialog, boolean silent, boolean startedByUser) {
        // startedByUser is passed both as customerTriggered and as force, so a sync the user
        // starts is always forced.
        return syncTickets(context, silent, startedByUser, startedByUser);
    }

    public static boolean refresh(Context context, boolean tickets, boolean products) {
        return refresh(context, tickets, products, false);
    }

    /**
     * Returns true if at least one sync started. Tickets are started before products.
     */
    public static boolean refresh(Context context, boolean tickets, boolean products, boolean force) {
        boolean startedAny = false;
        if (tickets) {
            // The or-assignment runs each requested sync whatever the other returned, e.g. a
            // product sync still starts after a ticket sync has started.
            startedAny |= syncTickets(context, true, false, force);
        }
        if (products) {
            startedAny |= syncProducts(context, true, force);
        }
        return startedAny;
    }

    private static void onTicketSyncResult(Context context, int resultCode, Bundle data) {
        switch (resultCode) {
            case BaseHttpService.RESULT_OK:
                // changed is false when the service sent no bundle or no flag.
                boolean changed = data != null && data.getBoolean(TicketSyncService.CHANGED, false);
                for (TickeosLibraryTicketSyncEventListener2 listener : listeners(TickeosLibraryTicketSyncEventListener2.class)) {
                    listener.onTicketSyncFinished(changed);
                }
                prepareWidgetUpdate(context);
                break;
            case BaseHttpService.RESULT_ERROR:
                // status() substitutes UNKNOWN_ERROR when no status was sent, so status is never
                // null when its code is read below.
                HttpResponseStatus status = status(data);
                for (TickeosLibraryTicketSyncEventListener2 listener : listeners(TickeosLibraryTicketSyncEventListener2.class)) {
                    listener.onTicketSyncFailed(status);
                }
                // An unauthorized result also tells the session listeners, after every sync
                // listener has heard of the failure.
                if (status.getStatusCode() == HttpResponseStatus.UNAUTHORIZED) {
                    for (UserSessionListener listener : listeners(UserSessionListener.class)) {
                        listener.onUserAuthentificationWrong();
                    }
                }
                break;
            case TicketSyncService.RESULT_META_STARTED:
                // The count is 0 when the service sent no bundle or no count.
                int count = data == null ? 0 : data.getInt(TicketSyncService.KEY_META_COUNT, 0);
                for (TickeosLibraryTicketDownloadEventListener listener : listeners(TickeosLibraryTicketDownloadEventListener.class)) {
                    listener.onTicketMetaDownloadStarted(count);
                }
                break;
            case TicketSyncService.RESULT_META_DOWNLOAD_FINISHED:
                ArrayList<String> ids = ids(data);
                for (TickeosLibraryTicketDownloadEventListener listener : listeners(TickeosLibraryTicketDownloadEventListener.class)) {
                    listener.onTicketMetaDownloadFinished(ids);
                }
                // A finished meta download goes straight on to download templates for exactly
                // those purchase ids. ids() never returns null, so an empty list is passed, not
                // the null that downloadAllTicketTemplates uses.
                downloadTicketTemplates(context, ids);
                break;
            case TicketSyncService.RESULT_META_DOWNLOAD_FAILED:
                for (TickeosLibraryTicketDownloadEventListener listener : listeners(TickeosLibraryTicketDownloadEventListener.class)) {
                    listener.onTicketMetaDownloadFailed(status(data), ids(data));
                }
                break;
            case TicketSyncService.RESULT_META_STOPPED:
                for (TickeosLibraryTicketDownloadEventListener listener : listeners(TickeosLibraryTicketDownloadEventListener.class)) {
                    listener.onTicketMetaDownloadStopped();
                }
                break;
            default:
                break;
        }
    }

    private static HttpResponseStatus status(Bundle data) {
        HttpResponseStatus status = data == null ? null : (HttpResponseStatus) data.getParcelable(BaseHttpService.HTTP_RESPONSE_STATUS);
        // Missing bundle or missing status both become an UNKNOWN_ERROR status, so callers can
        // read a code without checking for null.
        return status != null ? status : new HttpResponseStatus(HttpResponseStatus.UNKNOWN_ERROR);
    }

    private static ArrayList<String> ids(Bundle data) {
        ArrayList<String> ids = data == null ? null : data.getStringArrayList(TicketSyncService.KEY_META_TICKET_LIST);
        // Missing bundle or list both give an empty list.
        return ids != null ? ids : new ArrayList<String>();
    }

    public static boolean downloadAllTicketTemplates(Context context) {
        // Passes null as the list of purchase ids, where a real download passes the ids it wants.
        return downloadTicketTemplates(context, null);
    }

    public static boolean downloadTicketTemplates(Context context, List<String> purchaseIds) {
        ensureInitialized(context);
        final Context app = context.getApplicationContext();
        return TicketDownloadService.start(app, new ResultReceiver(MAIN) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                // The purchase id is null when the result has no bundle or no id.
                String purchaseId = data == null ? null : data.getString(TicketDownloadService.TICKET_ID);
                for (TickeosLibraryTicketDownloadEventListener listener : listeners(TickeosLibraryTicketDownloadEventListener.class)) {
                    // The switch sits inside the loop, so each listener gets the one callback that
                    // matches the code; codes not listed are ignored.
                    switch (resultCode) {
                        case BaseHttpService.RESULT_PROGRESS:
                            listener.onTicketDownloadStarted(purchaseId);
                            break;
                        case BaseHttpService.RESULT_OK:
                            listener.onTicketDownloadFinished(purchaseId);
                            break;
                        case BaseHttpService.RESULT_ERROR:
                            listener.onTicketDownloadFailed(purchaseId, status(data).getStatusCode());
                            break;
                        case TicketDownloadService.RESULT_ALL_TICKETS_FINISHED:
                            listener.onAllTicketDownloadsFinished();
                            break;
                        default:
                            break;
                    }
                }
                // Widgets are refreshed once, after every listener has heard that all downloads
                // finished; single-ticket results do not refresh them.
                if (resultCode == TicketDownloadService.RESULT_ALL_TICKETS_FINISHED) {
                    prepareWidgetUpdate(app);
                }
            }
        }, purchaseIds);
    }

    /**
     * Removes the given tickets from the device; the next sync asks the backend again.
     */
    public static void cancelTickets(Context context, ArrayList<String> purchaseIds) {
        new TicketRemovalPeer(DatabaseProvider.getInstance(context)).removeTickets(purchaseIds);
        // Widgets are refreshed right after the removal, so they stop showing the removed tickets.
        prepareWidgetUpdate(context);
    }

    public static boolean syncProducts(Context context, boolean silent, boolean force) {
        ensureInitialized(context);
        final Context app = context.getApplicationContext();
        // The backend id is read when the sync starts. Message-download results go only to
        // listeners added with addMessageDownloadListener; product results go to product sync
        // listeners.
        return ManifestSyncService.start(app, new ResultReceiver(MAIN) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                switch (resultCode) {
                    case BaseHttpService.RESULT_OK:
                        for (TickeosLibraryProductSyncEventListener listener : listeners(TickeosLibraryProductSyncEventListener.class)) {
                            listener.onProductSyncFinished();
                        }
                        // Widgets are refreshed only after a successful product sync, after the
                        // listeners have been told.
                        prepareWidgetUpdate(app);
                        break;
                    case BaseHttpService.RESULT_ERROR:
                        for (TickeosLibraryProductSyncEventListener listener : listeners(TickeosLibraryProductSyncEventListener.class)) {
                            // Listeners get only the status code, which is UNKNOWN_ERROR when the
                            // service sent no status.
                            listener.onProductSyncFailed(status(data).getStatusCode());
                        }
                        break;
                    case ManifestSyncService.RESULT_MESSAGE_DOWNLOAD_SUCCESSFUL:
                        for (MessageDownloadListener listener : listeners(MessageDownloadListener.class)) {
                            listener.onMessageDownloadSuccessful();
                        }
                        break;
                    case ManifestSyncService.RESULT_MESSAGE_DOWNLOAD_NO_CHANGES:
                        for (MessageDownloadListener listener : listeners(MessageDownloadListener.class)) {
                            listener.onMessageDownloadNoChanges();
                        }
                        break;
                    case ManifestSyncService.RESULT_MESSAGE_DOWNLOAD_FAILED:
                        for (MessageDownloadListener listener : listeners(MessageDownloadListener.class)) {
                            listener.onMessageDownloadFailed();
                        }
                        break;
                    default:
                        break;
                }
            }
        }, force, BackendManager.getCurrentBackend().getIdentifier());
    }

    public static boolean startProductSync(Context context, boolean silent, boolean force) {
        return syncProducts(context, silent, force);
    }

    public static boolean checkProductSync(Context context, boolean silent, boolean force) {
        return syncProducts(context, silent, force);
    }

    public static boolean hasSyncedProducts() {
        // False before init; otherwise true once a last manifest sync time above zero has been
        // recorded.
        return appContext != null && TimeProvider.getLastManifestSync(appContext) > 0;
    }

    public static boolean needsSync(Context context) {
        // A sync is needed when either the manifest sync time or the ticket sync time is zero or
        // less.
        return TimeProvider.getLastManifestSync(context) <= 0 || TimeProvider.getLastSyncTime(context) <= 0;
    }

    public static void requestCustomerData(Context context, final CustomerDataRequestCallback callback) {
        ensureInitialized(context);
        new AsyncRequestRunner<CustomerData>(new AsyncRequestRunner.ResultCallback<CustomerData>() {
            @Override
            public void onResult(RequestResult<CustomerData> result) {
                // Outcomes: no exception gives onSuccess with the data; an exception with an HTTP
                // response gives that response's status; an exception without a response gives a
                // status built from the exception.
                if (result.exception == null) {
                    callback.onSuccess(result.data);
                } else if (result.response != null) {
                    callback.onError(result.response.getStatus());
                } else {
                    callback.onError(new ExceptionResponseStatus(result.exception).getResponseStatus());
                }
            }
        }).execute(new GetCustomerDataRequest(context));
    }

    public static void prepareWidgetUpdate(Context context) {
        // The products widget service is started every time. The ticket widget's list is only told
        // to reload when at least one instance of that widget exists.
        ProductsWidgetUpdateService.start(context);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, TicketsAppWidgetProvider.class));
        if (ids.length > 0) {
            // Tells each ticket widget to reload the data behind its list view with this id.
            manager.notifyAppWidgetViewDataChanged(ids, R.id.tickeos_listview);
        }
    }

    // ---- the debug log of calls ----

    public static void logInvocation(Context context, InvocationEvent event) {
        // The event stores itself; this method only passes the context along.
        event.store(context);
    }

    public static void logSyncInvocation(Context context, SyncInvocationEvent event) {
        event.store(context);
    }

    // ---- files of the backend ----

    /**
     * The file the resource service stored for a resource of the backend, or null.
     */
    public static InputStream openMediaStream(Context context, String identifier) {
        if (identifier == null) {
            return null;
        }
        // The lookup is for the current backend. The path is built from the resource's SHA-1 hash,
        // so identifier leads to hash, and hash leads to the file under the resource directory.
        ResourcePeer peer = new ResourcePeer(context, DatabaseProvider.getInstance(context), BackendManager.getCurrentBackend().getIdentifier());
        Resource resource = peer.find(identifier);
        if (resource == null) {
            return null;
        }
        // E.g. an identifier whose resource has hash H opens the file that getPathForSha1 builds
        // from the resource directory and H; the result is null if that file is missing.
        File file = new File(FileUtils.getPathForSha1(ResourcePeer.getResourceDirectory(context), resource.getHash()));
        return openFile(file);
    }

    public static InputStream openImageStream(Context context, String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // Relative paths resolve against the resource directory, and absolute ones are used as
        // they are; e.g. img/a.png becomes img/a.png inside the resource directory.
        if (!file.isAbsolute()) {
            file = new File(ResourcePeer.getResourceDirectory(context), path);
        }
        return openFile(file);
    }

    /**
     * The logo loaded from the url by LogoCache, or null while it is not there.
     */
    public static InputStream openLogoStream(Context context, String url) {
        // When the cache has no file for the url, the result is null instead of a stream.
        File file = LogoCache.get().getFile(url);
        return file == null ? null : openFile(file);
    }

    public static Drawable loadIcon(Context context, String name) {
        // name is a resource identifier, resolved the same way openMediaStream resolves one.
        InputStream stream = openMediaStream(context, name);
        if (stream == null) {
            return null;
        }
        try {
            // The stream is closed in finally after decoding, whether or not decoding threw; a
            // failure to close only logs.
            return Drawable.createFromStream(stream, name);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                LogCat.w(TAG, "loadIcon: " + e.getMessage());
            }
        }
    }

    private static InputStream openFile(File file) {
        try {
            // Null for a path that is missing or a directory. An open failure is an IOException
            // (FileNotFoundException included), which is logged and also gives null.
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (IOException e) {
            LogCat.w(TAG, "openFile: " + e.getMessage());
            return null;
        }
    }
}
