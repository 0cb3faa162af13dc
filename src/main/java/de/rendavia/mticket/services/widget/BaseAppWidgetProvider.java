/*
 * Shared base for the tickets and products home-screen widgets, handling their system broadcasts,
 * their layouts and their stored per-widget configs. Each widget's config, held through
 * AppWidgetPeer, records its id, type and last known size. onUpdate and onAppWidgetOptionsChanged
 * create or refresh that config and then build the layout. That layout binds the list view to
 * AppWidgetListService and wires the reload button and the list item clicks back to the concrete
 * provider as broadcasts. onReceive routes those broadcasts, along with boot and locale changes,
 * to the product and ticket update paths. The nested WidgetEventListener, registered once by init,
 * turns library login, purchase, download and backend events into the same update calls.
 */
package de.rendavia.mticket.services.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosLibraryLoginEventListener;
import de.rendavia.mticket.TickeosLibraryProductSyncEventListener;
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener;
import de.rendavia.mticket.TickeosLibraryTicketDownloadEventListener;
import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.helper.EventHelper;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.widget.WidgetConfig;
import de.rendavia.mticket.peer.product.ProductRepository;
import de.rendavia.mticket.peer.ticket.TicketRemovalPeer;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.tickeos.mobile.android.R;

import java.util.List;

public abstract class BaseAppWidgetProvider extends AppWidgetProvider {

    private static final String TAG = "BaseAppWidgetProvider";

    /**
     * Type codes stored in each WidgetConfig and used by AppWidgetListService to pick the list
     * factory; each concrete provider returns one from getType.
     */
    public static final int TYPE_TICKETS = 1;
    public static final int TYPE_PRODUCTS = 2;

    /**
     * Width in dp that splits the compact layout from the medium/large one; a width below it
     * counts as compact.
     */
    public static final int WIDTH_MEDIUM_DP = 250;

    // request code bases for pending intents, combined with the widget type
    public static final int PI_BASE = -531628032;
    public static final int PI_BTN_RELOAD = -531496960;
    public static final int PI_LIST = -531431424;
    public static final int PI_UPDATE = -531562496;

    /**
     * Built lazily by getAppWidgetPeer, so any callback that needs it must go through that method
     * and not read the field directly.
     */
    private AppWidgetPeer mAppWidgetPeer;

    /**
     * The same action is set on the list's click template and checked in onReceive, which then
     * calls the subclass's onItemClick.
     */
    public static final String ACTION_LIST_ITEM_CLICK = "ACTION_WIDGET_LIST_ITEM_CLICK";

    /**
     * Creates the peer on first use with the context of the current callback and reuses it for
     * later calls on this instance.
     */
    @NonNull
    private AppWidgetPeer getAppWidgetPeer(final Context context) {
        AppWidgetPeer appWidgetPeer = mAppWidgetPeer;
        if (appWidgetPeer == null) {
            appWidgetPeer = new AppWidgetPeer(context);
            mAppWidgetPeer = appWidgetPeer;
        }
        return appWidgetPeer;
    }

    /**
     * Returns the ids of all widgets placed for the given provider class, possibly an empty array.
     */
    public static int[] getWidgetIds(final Context context, final Class<? extends BaseAppWidgetProvider> providerClass) {
        final AppWidgetManager awManager = AppWidgetManager.getInstance(context);
        return awManager.getAppWidgetIds(new ComponentName(context, providerClass));
    }

    /**
     * One listener object receives every library event type it is cast to here plus EventHelper
     * events. Calling this more than once registers another listener each time.
     */
    public static void init(final Context context) {
        WidgetEventListener listener = new WidgetEventListener(context);
        InternalHelper.registerLoginListener((TickeosLibraryLoginEventListener) listener);
        InternalHelper.registerProductSyncListener((TickeosLibraryProductSyncEventListener) listener);
        InternalHelper.registerPurchaseListener((TickeosLibraryPurchaseEventListener) listener);
        InternalHelper.registerTicketSyncListener((TickeosLibraryTicketSyncEventListener2) listener);
        InternalHelper.registerTicketDownloadListener((TickeosLibraryTicketDownloadEventListener) listener);
        EventHelper.addListener(listener);
    }

    /**
     * Asks every widget of the given provider to reload its list data, which leads to
     * onDataSetChanged on their factories.
     */
    public static void refreshList(final Context context, final Class<? extends BaseAppWidgetProvider> providerClass) {
        final AppWidgetManager awManager = AppWidgetManager.getInstance(context);
        refreshList(awManager, awManager.getAppWidgetIds(new ComponentName(context, providerClass)));
    }

    /**
     * Builds the broadcast that the reload button sends; the subclass decides the action that
     * onReceive will route.
     */
    @NonNull
    public abstract PendingIntent createPendingIntentForBroadcast(Context context);

    public abstract int getType();

    /**
     * Gets the template click intent merged with the fill-in extras the list factory set on the
     * clicked row.
     */
    public abstract void onItemClick(Context context, Intent intent);

    /**
     * When the backend enables neither products nor tickets, an empty placeholder layout is shown
     * instead of the list layout, and subclass views are not built at all.
     */
    public final RemoteViews createViews(final Context context, final WidgetConfig config) {
        if (BackendManager.getInstance().isProductsEnabled()
                || BackendManager.getInstance().isTicketsEnabled()) {
            return onCreateViews(context, config);
        }
        return new RemoteViews(context.getPackageName(), R.layout.tickeos_widget_empty);
    }

    /**
     * Only the width is compared: two widths with the same size mode from BaseRemoteViewsFactory
     * need no list refresh, whatever the heights.
     */
    public boolean isSizeChangeRefreshNeeded(final int width, final int height, final int oldWidth, final int oldHeight) {
        return (BaseRemoteViewsFactory.getSizeMode(width) != BaseRemoteViewsFactory.getSizeMode(oldWidth));
    }

    /**
     * Records the widget's new maximum size and rebuilds whatever depends on it. An unchanged
     * width and height ends the call early, before any write.
     */
    @Override
    public void onAppWidgetOptionsChanged(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId, final Bundle newOptions) {
        // notify list adapter
        final int width = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, -1);
        final int height = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, -1);
        // Options without size values give no size to record or compare, so nothing is stored.
        if (width == -1 || height == -1) {
            return;
        }

        AppWidgetPeer appWidgetPeer = getAppWidgetPeer(context);
        WidgetConfig config = appWidgetPeer.queryById(appWidgetId);

        int oldWidth = -1;
        int oldHeight = -1;
        // oldHeight is only read when the width is unchanged; after a width change it stays -1,
        // which isSizeChangeRefreshNeeded does not look at.
        if (config != null) {
            oldWidth = config.getWidth();
            if (width == oldWidth) {
                oldHeight = config.getHeight();
                if (height == oldHeight) {
                    return;
                }
            }
        }

        // A widget with no stored config gets one here with the new size and this provider's type.
        if (config == null) {
            config = new WidgetConfig(appWidgetId, width, height, getType());
        } else {
            config.setWidth(width);
            config.setHeight(height);
        }

        // update config
        appWidgetPeer.insert(config);

        if (oldWidth < 0 // first/startup call
                || (oldWidth < WIDTH_MEDIUM_DP) != (width < WIDTH_MEDIUM_DP)) {
            // compact <-> medium/large

            // update layout and force rebind of factory
            RemoteViews views = createViews(context, config);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // For example, going from width 300 to 200 crosses WIDTH_MEDIUM_DP and so rebuilds the
        // layout; whether the list also reloads depends on getSizeMode.
        if (isSizeChangeRefreshNeeded(width, height, oldWidth, oldHeight)) {
            // force rebind of factory and update
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.tickeos_listview);
        }
    }

    /**
     * Builds the standard list layout for one widget: list adapter, empty view, row click template
     * and reload button. Subclasses call this and then adjust text.
     */
    public RemoteViews onCreateViews(final Context context, final WidgetConfig widgetConfig) {
        int appWidgetId = widgetConfig.getWidgetId();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.tickeos_widget);

        final Intent listIntent = new Intent();
        listIntent.setClassName(context, "de.rendavia.mticket.services.widget.AppWidgetListService");
        listIntent.putExtra(AppWidgetListService.EXTRA_WIDGET_ID, appWidgetId);
        listIntent.setData(Uri.parse("content://mobileshop.example/widget/" + appWidgetId)); // required to identify intent with same extras
        views.setRemoteAdapter(R.id.tickeos_listview, listIntent);
        views.setEmptyView(R.id.tickeos_listview, R.id.tickeos_tv_empty);

        // Rows cannot carry their own broadcast, so one template per list targets this provider
        // class, and each row only adds extras to it.
        final Intent onItemClick = new Intent(context, getClass());
        onItemClick.setAction(ACTION_LIST_ITEM_CLICK);
        // The template must be mutable because row fill-in intents merge their extras into it; the
        // request code ORs the click base with this provider's type.
        views.setPendingIntentTemplate(R.id.tickeos_listview,
                PendingIntent.getBroadcast(context, PI_LIST | getType(), onItemClick, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));

        final int width = widgetConfig.getWidth();
        // A known compact width hides the reload label; an unknown width of -1 shows it, just as a
        // medium or large one does.
        if (width >= 0 && width < BaseAppWidgetProvider.WIDTH_MEDIUM_DP) {
            views.setTextViewText(R.id.tickeos_tv_reload, "");
        } else {
            views.setTextViewText(R.id.tickeos_tv_reload, context.getText(R.string.tickeos_widget_reload));
        }

        PendingIntent pendingIntentBroadcast = createPendingIntentForBroadcast(context);

        views.setOnClickPendingIntent(R.id.tickeos_reload, pendingIntentBroadcast);
        return views;
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        // Stored configs for the removed widgets are handed to the peer's delete with false as the
        // second argument.
        getAppWidgetPeer(context).deleteByIds(appWidgetIds, false);

        final int length = appWidgetIds.length;
    }

    /**
     * Handles the app's own actions before passing every intent to the superclass, so the standard
     * widget callbacks still fire.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Broadcasts can arrive before the app has started, so the library is set up first.
        InternalHelper.ensureInitialized(context);

        final String action = intent.getAction();
        // After a reboot the stored update uptime is cleared and both widget kinds ask for fresh
        // data.
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            MobileShopPrefs.remove(context, MobileShopPrefKey.WIDGET_UPDATE_UPTIME);
            ProductsAppWidgetProvider.updateProducts(context);
            TicketsAppWidgetProvider.updateTickets(context);

        } else if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            // After a locale change, stored tickets are deleted and resynced, but only while a
            // tickets widget exists; the products block below does the same for products.
            if (BaseAppWidgetProvider.getWidgetIds(context, TicketsAppWidgetProvider.class).length > 0) {
                // clear tickets
                long now = TimeProvider.now();
                new TicketRemovalPeer(DatabaseProvider.getInstance(context)).deleteAll();
                MobileShopPrefs.remove(context, MobileShopPrefKey.LAST_TICKET_SYNC);
                InternalHelper.startTicketSync(context, true, true, false);
            }
            if (BaseAppWidgetProvider.getWidgetIds(context, ProductsAppWidgetProvider.class).length > 0) {
                // clear products
                long now = TimeProvider.now();
                new ProductRepository(DatabaseProvider.getInstance(context)).deleteAll();
                MobileShopPrefs.remove(context, MobileShopPrefKey.LAST_MANIFEST_SYNC);
                InternalHelper.startProductSync(context, true, false);
            }

        } else if (ProductsAppWidgetProvider.ACTION_UPDATE_WIDGET.equals(action)) {
            // loading of product list
            ProductsAppWidgetProvider.updateProducts(context);

        } else if (TicketsAppWidgetProvider.ACTION_RELOAD_TICKETS.equals(intent.getAction())) {
            // sync with server
            TicketsAppWidgetProvider.updateTickets(context);

        } else if (ACTION_LIST_ITEM_CLICK.equals(action)) {
            // list item click
            onItemClick(context, intent);
        }
        super.onReceive(context, intent);
    }

    /**
     * On a restore the peer's delete gets the new widget ids with true as the second argument; the
     * old ids are not used.
     */
    @Override
    public void onRestored(final Context context, final int[] oldWidgetIds, final int[] newWidgetIds) {
        getAppWidgetPeer(context).deleteByIds(newWidgetIds, true);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        update(context, appWidgetManager, appWidgetIds);
    }

    /**
     * For each id, a config with unknown size -1 is created if none is stored, and then the layout
     * is rebuilt. An empty array does nothing.
     */
    public void update(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        final AppWidgetPeer appWidgetPeer = getAppWidgetPeer(context);
        for (int appWidgetId : appWidgetIds) {
            WidgetConfig config = appWidgetPeer.queryById(appWidgetId);
            if (config == null) {
                config = new WidgetConfig(appWidgetId, -1, -1, getType());
                appWidgetPeer.insert(config);
            }
            RemoteViews views = createViews(context, config);
            appWidgetManager.updateAppWidget(config.getWidgetId(), views);
        }
    }

    /**
     * Empty id arrays are skipped, so nothing is sent when no widget of that provider is placed.
     */
    public static void refreshList(final AppWidgetManager appWidgetManager, int[] ids) {
        if (ids.length > 0) {
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.tickeos_listview);
        }
    }

    /**
     * Bridges library and app events to widget updates: purchases, downloads and logins refresh
     * tickets, and a change of backend key rebuilds every widget.
     */
    public static final class WidgetEventListener
            implements TickeosLibraryLoginEventListener,
            TickeosLibraryProductSyncEventListener,
            TickeosLibraryPurchaseEventListener,
            TickeosLibraryTicketSyncEventListener2,
            TickeosLibraryTicketDownloadEventListener,
            EventHelper.EventListener {

        /**
         * The context given to init, used for all widget updates from these callbacks.
         */
        private Context mContext;
        /**
         * Null until checkBackend first runs, so that first call only records the key and rebuilds
         * nothing.
         */
        private String mLastBackendKey = null;

        public WidgetEventListener(final Context context) {
            mContext = context;
        }

        /**
         * Rebuilds every products and tickets widget when the backend key differs from the one
         * seen last time. For example, keys seen as "a" and then "b" trigger a rebuild, while "a"
         * and then "a" do not.
         */
        private void checkBackend() {
            final String backendKey = BackendManager.getInstance().getBackendKey();
            if (mLastBackendKey != null && !mLastBackendKey.equals(backendKey)) {
                final AppWidgetManager awManager = AppWidgetManager.getInstance(mContext);
                // backend has changed
                int[] ids = getWidgetIds(mContext, ProductsAppWidgetProvider.class);
                // Fresh provider instances are made just to call update, so the rebuild works with
                // no system callback in progress.
                if (ids != null) {
                    new ProductsAppWidgetProvider().update(mContext, awManager, ids);
                }
                ids = getWidgetIds(mContext, TicketsAppWidgetProvider.class);
                if (ids != null) {
                    new TicketsAppWidgetProvider().update(mContext, awManager, ids);
                }
            }
            // The key is saved even on the first call, which is what gives the next call something
            // to compare against.
            mLastBackendKey = backendKey;
        }

        @Override
        public void onAllTicketDownloadsFinished() {
        }

        public void onBackendChanged(final String oldBackendKey, final String newBackendKey) {
            ProductsAppWidgetProvider.updateProducts(mContext);
        }

        public void onBackendChangeProgressUpdate(final int progress) {
        }

        public void onProductSyncFailed(final int retryCount) {
            checkBackend();
        }

        public void onProductSyncFinished() {
        }

        /**
         * Only a successful purchase reloads the tickets widgets; the reload flag is not
         * consulted.
         */
        public void onPurchaseFinished(final boolean success, final boolean reload) {
            if (success) {
                TicketsAppWidgetProvider.updateTickets(mContext);
            }
        }

        public void onPurchaseInterrupted() {
            checkBackend();
        }

        public void onTicketDownloadFailed(final String ticketCode, final int httpResponseCode) {

        }

        public void onTicketDownloadFinished(final String ticketCode) {
            TicketsAppWidgetProvider.updateTickets(mContext);
        }

        public void onTicketDownloadStarted(final String ticketCode) {
        }

        public void onTicketMetaDownloadFailed(final HttpResponseStatus responseStatus, final List<String> currentTickets) {
        }

        public void onTicketMetaDownloadFinished(final List<String> newTickets) {
            TicketsAppWidgetProvider.updateTickets(mContext);
        }

        public void onTicketMetaDownloadStarted(final int updateCount) {
        }

        public void onTicketMetaDownloadStopped() {
        }

        public void onTicketSyncFailed(final HttpResponseStatus responseStatus) {
        }

        public void onTicketSyncFinished(final boolean successful) {
        }

        /**
         * Login and logout both reload tickets and then check whether the account switch also
         * changed the backend.
         */
        public void onUserLoggedIn() {
            TicketsAppWidgetProvider.updateTickets(mContext);
            checkBackend();
        }

        public void onUserLoggedOut() {
            TicketsAppWidgetProvider.updateTickets(mContext);
            checkBackend();
        }

    }
}
