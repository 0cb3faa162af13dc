/*
 * Keeps a home-screen product widget's list current. For an update request it builds up to
 * MAX_ITEMS entries from favorites and then from top sellers of the selected category, and stores
 * them through AppWidgetItemPeer. It then fills in each entry's price one by one by calling the
 * price service from a worker HandlerThread. The worker reports progress by posting MSG_REFRESH
 * and MSG_FINISH to a MainHandler on the main thread, which refreshes the widget, broadcasts a
 * state change, and on finish releases the start id and schedules or removes later updates. Each
 * run carries its own CancelToken, so a newer start cancels the running one, and messages from a
 * cancelled run are dropped. stopLeakedProgress repairs entries that a run left half-done.
 */
package de.rendavia.mticket.services.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.UiThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.view.ContextThemeWrapper;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.widget.FrameLayout;

import de.rendavia.gson.JsonElement;
import de.rendavia.gson.JsonObject;
import de.rendavia.gson.JsonParser;
import de.rendavia.mticket.Cancellable;
import de.rendavia.mticket.backend.Backend;
import de.rendavia.mticket.backend.BackendSession;
import de.rendavia.mticket.common.JsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.PriceFormatter;
import de.rendavia.mticket.common.StationSorter;
import de.rendavia.mticket.common.UrlUtils;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.init.AppInitializer;
import de.rendavia.mticket.model.ProductInfo;
import de.rendavia.mticket.model.cart.CartProduct;
import de.rendavia.mticket.model.cart.CartRequest;
import de.rendavia.mticket.model.cart.PriceQuery;
import de.rendavia.mticket.model.cart.PriceResponse;
import de.rendavia.mticket.model.location.Station;
import de.rendavia.mticket.model.product.FavoriteItem;
import de.rendavia.mticket.model.product.PersonalTopSeller;
import de.rendavia.mticket.model.product.ProductItem;
import de.rendavia.mticket.model.widget.WidgetItem;
import de.rendavia.mticket.peer.product.FavoritePeer;
import de.rendavia.mticket.peer.product.ProductPeer;
import de.rendavia.mticket.peer.product.TopSellerPeer;
import de.rendavia.mticket.request.geo.NearestStationRequest;
import de.rendavia.mticket.request.price.PriceRequest;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.PrefsStore;
import de.rendavia.mticket.view.BlockListener;
import de.rendavia.mticket.view.BlockManager;
import de.rendavia.mticket.view.FormFields;
import de.rendavia.mticket.view.FormView;
import de.rendavia.mticket.view.field.LocationField;
import de.rendavia.ticketkauf.service.ServiceExecutor;
import de.rendavia.ticketkauf.service.ServiceResult;
import de.tickeos.mobile.android.R;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A started service only: onBind returns null. Every start id is tracked in mRunningIds, and the
 * service stops itself once all of them are finished.
 */
public class AppWidgetUpdateService extends Service {

    public static final String ACTION_UPDATE_WIDGET = AppWidgetUpdateService.class.getName() + ".UPDATE_WIDGET";
    /**
     * Sent through LocalBroadcastManager after every widget refresh, so only receivers registered
     * in this process with LocalBroadcastManager get it.
     */
    public static final String ACTION_STATE_CHANGE = AppWidgetUpdateService.class.getName() + ".STATE_CHANGE";

    /**
     * An int extra read in onStartCommand. Only the value 2 starts a products update; a missing
     * extra reads as -1 and the request is released at once.
     */
    public static final String EXTRA_WIDGET_TYPE = AppWidgetUpdateService.class.getName() + ".WIDGET_TYPE";

    static final String TAG = AppWidgetUpdateService.class.getSimpleName();

    /**
     * True from the end of onCreate until onDestroy, which lets init skip the repair while a live
     * run still owns items in progress.
     */
    private static boolean sRunning = false;

    private static final int MAX_ITEMS = 10;
    /**
     * Location wait budget: 3 s for the first wait and 10 s for the second. Each wait is cut to
     * whatever remains of 30 s since the run started, but is never shorter than 0.5 s (see
     * postLocationTimeout).
     */
    private static final long LOCATION_TOTAL_TIMEOUT_MS = 30 * DateUtils.SECOND_IN_MILLIS;
    private static final long LOCATION_FIRST_TIMEOUT_MS = DateUtils.SECOND_IN_MILLIS * 3;
    private static final long LOCATION_SECOND_TIMEOUT_MS = DateUtils.SECOND_IN_MILLIS * 10;
    private static final long LOCATION_MIN_TIMEOUT_MS = DateUtils.SECOND_IN_MILLIS / 2;

    private static final int MSG_REFRESH = 1;
    private static final int MSG_FINISH = 2;

    /**
     * Posts work onto the "WidgetUpdater" thread, where all ProductsUpdate work after execute()
     * runs. It is null until the first startProductsUpdate and is nulled again in onDestroy.
     */
    Handler mWorkerHandler;
    private Handler mMainHandler;
    HandlerThread mThread;
    private Looper mHandlerLooper;

    /**
     * The run in progress. It is set on the main thread by startProductsUpdate and cleared by
     * MSG_FINISH or onDestroy.
     */
    ProductsUpdate mCurrentRefresh;
    /**
     * Example: starts 1 and 2 arrive. Start 2 cancels run 1, which calls finishRequest(1), leaving
     * {2}, so nothing stops. When run 2 finishes the set is empty and stopSelfResult(2) matches
     * the newest start, so the service stops.
     */
    private int mLastStartId = -1;
    private final SparseBooleanArray mRunningIds = new SparseBooleanArray();

    AppWidgetItemPeer mItemPeer;
    FavoritePeer mFavoritePeer;
    private TopSellerPeer mPersonalTopSellerPeer;
    ProductPeer mProductPeer;

    public AppWidgetUpdateService() {
    }

    /**
     * Stop zombie progress from a previous sync run while the service is not running.
     */
    public static void init(final Context context) {
        if (!sRunning) {
            stopLeakedProgress(context);
        }
    }

    /**
     * Stop the service if it is running.
     */
    public static void stop(final Context context) {
        // stopService leads to onDestroy, which cancels the current run and repairs its items.
        context.stopService(new Intent(context, AppWidgetUpdateService.class));
    }

    /**
     * Runs outside a live run. An item with location enabled but no station has its location
     * disabled. An item with a null price gets "", the same value requestPrice returns when no
     * price is found. Only changed items are written back, and the widget is refreshed once for
     * all of them.
     */
    private static void stopLeakedProgress(final Context context) {
        AppWidgetItemPeer itemPeer = new AppWidgetItemPeer(context);
        List<WidgetItem> items = new ArrayList<>();

        for (WidgetItem item : itemPeer.queryAll(null, true, null)) {
            boolean changed = false;
            if (item.isLocationEnabled() && item.getStation() == null) {
                item.disableLocation();
                changed = true;
            }
            // requestPrice never returns null, so any item that went through updateItem has a
            // non-null price. A null here means the item was stored before its price step
            // completed.
            if (item.getPrice() == null) {
                item.setPrice("");
                changed = true;
            }
            if (changed) {
                items.add(item);
            }
        }

        // We update and refresh at once
        if (!items.isEmpty()) {
            itemPeer.insertAll(items);
            ProductsAppWidgetProvider.refreshProductsList(context);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later the service runs in the foreground with an ongoing sync
        // notification. This happens before AppInitializer, and sRunning is set last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(5555, buildForegroundNotification());
        }
        AppInitializer.initialize(this);
        sRunning = true;
    }

    private Notification buildForegroundNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setOngoing(true)
                .setContentTitle(getString(R.string.notification_sync_widget_title))
                .setContentText(getString(R.string.notification_download_resources_message))
                .setSmallIcon(R.drawable.sync_notification_anim)
                .setTicker(getString(R.string.notification_download_resources_title));
        // On Android O and later a notification needs a channel id, so the channel is created or
        // refreshed first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = buildNotificationChannel(getString(R.string.notification_channel_description),
                    getString(R.string.notification_channel_name),
                    getString(R.string.notification_channel_id));
            builder.setChannelId(channelId);
        }
        return builder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private String buildNotificationChannel(String notificationChannelDescription,
                                            CharSequence channelName, String channelId){
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel with an id that already exists does not add a second one, so this can
        // run on every onCreate. Low importance keeps the notification silent.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(notificationChannelDescription);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationManager.createNotificationChannel(notificationChannel);
        return channelId;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // The id is recorded before dispatch, so finishRequest, including the immediate one for an
        // unknown type, always finds and removes it.
        mRunningIds.append(startId, true);
        mLastStartId = startId;

        int type = intent.getIntExtra(EXTRA_WIDGET_TYPE, -1);
        if (type == 2) {
            // Records the uptime at which this products update started.
            PrefsStore.put(this, MobileShopPrefKey.WIDGET_UPDATE_UPTIME, SystemClock.uptimeMillis());
            startProductsUpdate(startId);
        } else {
            LogCat.e(TAG, "onStartCommand: unknown type: " + type);
            finishRequest(startId);
        }

        // Not restarted after being killed. Items left half-done by a killed run are repaired by
        // init on a later start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        sRunning = false;
        // A run that is still open is cancelled first, and then its items are repaired, because
        // that run will never post its own finish.
        if (mCurrentRefresh != null) {
            mCurrentRefresh.cancel();
            mCurrentRefresh = null;
            stopLeakedProgress(this);
        }
        if (mHandlerLooper != null) {
            // Quitting the looper ends the worker thread, and any runnables still queued on it are
            // dropped.
            mHandlerLooper.quit();
            mHandlerLooper = null;
            mWorkerHandler = null;
        }
        super.onDestroy();
    }

    private void startProductsUpdate(int startId) {
        // Peers, worker thread and MainHandler are created once, on the first run. When a run is
        // active they already exist, so it is only cancelled, and the new run reuses them.
        if (mCurrentRefresh != null) {
            mCurrentRefresh.cancel();
        } else {
            if (mItemPeer == null) {
                mItemPeer = new AppWidgetItemPeer(this);
            }
            if (mFavoritePeer == null) {
                mFavoritePeer = new FavoritePeer(this, DatabaseProvider.getInstance(this));
            }
            if (mPersonalTopSellerPeer == null) {
                mPersonalTopSellerPeer = new TopSellerPeer(this, DatabaseProvider.getInstance(this));
            }
            if (mProductPeer == null) {
                mProductPeer = new ProductPeer(this, DatabaseProvider.getInstance(this));
            }
            if (mWorkerHandler == null) {
                mThread = new HandlerThread("WidgetUpdater");
                mThread.start();

                mHandlerLooper = mThread.getLooper();
                mWorkerHandler = new Handler(mHandlerLooper);
                // MainHandler uses the looper of the calling thread. onStartCommand runs on the
                // main thread, so refresh and finish messages are handled there.
                mMainHandler = new MainHandler(this);
            }
        }

        // execute only queues work on the worker thread, so assigning mCurrentRefresh afterwards
        // on this same thread still comes before any message from this run is handled.
        ProductsUpdate refresh = new ProductsUpdate(this, startId);
        refresh.execute();
        mCurrentRefresh = refresh;
    }

    final void postRefresh(Cancellable token) {
        // The token travels with the message so that MainHandler can drop refreshes from a run
        // that was cancelled meanwhile.
        mMainHandler.obtainMessage(MSG_REFRESH, token).sendToTarget();
    }

    final void postFinish(Cancellable token, int startId, int arg2) {
        // arg2 is 1 when the run kept any items, which schedules the next update, and 0 when none
        // were kept, which removes scheduled updates.
        mMainHandler.obtainMessage(MSG_FINISH, startId, arg2, token).sendToTarget();
    }

    final void updateList() {
        ProductsAppWidgetProvider.refreshProductsList(this);
        LocalBroadcastManager.getInstance(AppWidgetUpdateService.this).sendBroadcast(new Intent(ACTION_STATE_CHANGE));
    }

    final void finishRequest(int startId) {
        // stopSelfResult is passed the newest start id, so the service stops only if no later
        // start has arrived since.
        mRunningIds.delete(startId);
        if (mRunningIds.size() <= 0) {
            stopSelfResult(mLastStartId);
        }
    }

    /**
     * One update run. The constructor, execute and cancel run on the main thread; everything else,
     * including location callbacks and timeouts, runs on the worker thread. Location state moves
     * from LOC_NONE to LOC_REQUESTED, then to LOC_RECEIVED on a fix or to LOC_LASTRESORT after the
     * first timeout.
     */
    class ProductsUpdate implements LocationListener {

        private static final int LOC_NONE = 0;
        private static final int LOC_REQUESTED = 1;
        private static final int LOC_LASTRESORT = 2;
        private static final int LOC_RECEIVED = 3;

        /**
         * Parallel lists indexed by widget position. mProducts is the same size as mWidgetItems,
         * and mFieldHandlers gets one entry per kept item in the same order. Favorites take the
         * first positions, so for a favorite the widget position is also its index in mFavorites.
         */
        private final List<WidgetItem> mWidgetItems;
        private final List<ProductItem> mProducts;
        private final List<FormFields> mFieldHandlers;

        /**
         * Widget position mapped to the item whose station must come from a nearest-station
         * lookup. The same item objects are stored in mWidgetItems.
         */
        private final SparseArray<WidgetItem> mLocationItems;
        private final AppWidgetUpdateService mService;
        private final CancelToken mCancel;
        private final Context mViewContext;
        private final int mStartId;

        private BlockManager mBlockManager;

        private String mGeoUrl;

        int mLocationState;
        /**
         * Kept so that cancel can remove the start runnable if it has not run yet; the runnable
         * clears this field once it starts.
         */
        Runnable mStartRunnable;
        /**
         * elapsedRealtime when the worker began this run, used as the base for the 30 s location
         * budget.
         */
        long mStartTime;

        private List<FavoriteItem> mFavorites;
        private List<PersonalTopSeller> mPersonalTopSellers;

        @SuppressLint("RestrictedApi")
        @UiThread
        public ProductsUpdate(AppWidgetUpdateService service, int startId) {
            mService = service;

            mWidgetItems = new ArrayList<>();
            mProducts = new ArrayList<>();
            mFieldHandlers = new ArrayList<>();
            mLocationItems = new SparseArray<>();

            mLocationState = LOC_NONE;
            mStartId = startId;

            mCancel = new CancelToken();
            // Form views need a themed context, and the service context by itself carries no app
            // theme.
            mViewContext = new ContextThemeWrapper(service, R.style.ThemeDefault);
        }

        @UiThread
        public void execute() {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Erase interrupt status of new thread
                    Thread.interrupted();

                    mStartRunnable = null; // run() consumed the call
                    mStartTime = SystemClock.elapsedRealtime();
                    // false means nothing is left pending, so the run finishes now. true means a
                    // location timeout has been posted and finish comes later.
                    if (!performProductsUpdate()) {
                        finish();
                    }
                }
            };
            mService.mWorkerHandler.post(runnable);
            mStartRunnable = runnable;
        }

        @UiThread
        final void cancel() {
            // Order matters. The token is marked first so that worker checks stop; the start
            // runnable is removed if it has not run; the start id is released; and the interrupt
            // breaks blocking calls already in progress.
            mCancel.cancel();
            mService.mWorkerHandler.removeCallbacks(mStartRunnable);
            mService.finishRequest(mStartId);
            mService.mThread.interrupt();
        }

        final void finish() {
            // Updates are removed only if a location request was made and a location permission is
            // granted.
            if (mLocationState != LOC_NONE && checkGeoPermission()) {
                LocationManager locationManager = (LocationManager) mService.getSystemService(Context.LOCATION_SERVICE);
                locationManager.removeUpdates(this);
            }
            mService.postFinish(mCancel, mStartId, !mWidgetItems.isEmpty() ? 1 : 0);
        }

        final boolean performProductsUpdate() {
            if (mCancel.isCancelled()) {
                return false;
            }
            createItems();
            if (mWidgetItems.isEmpty()) {
                // There are no items to display, remove all.
                mService.mItemPeer.deleteAll(null, true);
                mService.postRefresh(mCancel);
                return false;
            }

            FrameLayout layout = new FrameLayout(mViewContext);
            mBlockManager = new BlockManager(null, layout, false);

            for (int i = 0; i < mWidgetItems.size(); i++) {
                if (mCancel.isCancelled()) {
                    return false;
                }
                WidgetItem item = mWidgetItems.get(i);

                // A null product means the product lookup found nothing. The item is dropped from
                // every parallel list, and i is stepped back so that the item shifting into this
                // index is checked next. Example: entries [A, B, C] with B missing at i=1. B is
                // removed, i becomes 0 and then 1 again, so C, now at index 1, is handled.
                ProductItem product = getProductByPos(i);
                if (product == null) {
                    mWidgetItems.remove(i);
                    mProducts.remove(i);
                    if (item.getType() == 2) {
                        // This works because favorites occupy the first widget positions, so i is
                        // also the favorite's index.
                        mFavorites.remove(i);
                    } else if (item.getType() == 3) {
                        mPersonalTopSellers.remove(i - mFavorites.size());
                    }
                    i--;
                    continue;
                }

                FormFields fields = createFields(product);
                mFieldHandlers.add(fields);

                WidgetItem widgetItem = mWidgetItems.get(i);
                if (widgetItem.getType() == 2) {
                    // The favorite's saved cart selection is loaded into the form fields, so the
                    // price is requested for that exact selection rather than for the product's
                    // defaults.
                    FavoriteItem fav = mFavorites.get(i);
                    String cartProduct = fav.getCartProductJson();
                    JsonObject cartProductObject = JsonUtils.toJsonObject(new JsonParser().parse(cartProduct));
                    fields.setValues(cartProductObject);
                } else if (widgetItem.getType() == 3) {
                    PersonalTopSeller pt = mPersonalTopSellers.get(i - mFavorites.size());
                    CartProduct cartProduct = pt.getCartProduct();
                    JsonObject cartProductObject = JsonUtils.toJsonObject(
                            (JsonObject) JsonUtils.getGson().toJsonTree(cartProduct));
                    fields.setValues(cartProductObject);
                }

                // The return value is ignored; the item is recorded in mLocationItems and gets
                // location enabled as a side effect.
                checkForLocationField(i, item, fields);
            }

            // cancel() is synchronized on this same token, so the flag cannot change between the
            // check and the write, and a cancelled run never writes after being cancelled.
            synchronized (mCancel) {
                if (mCancel.isCancelled()) {
                    return false;
                }
                // The full list is stored before any price is known, so the widget shows every
                // entry at once and prices appear as they arrive.
                mService.mItemPeer.replaceList(mWidgetItems);
            }
            mService.postRefresh(mCancel);
            for (int i = 0; i < mWidgetItems.size(); i++) {
                // Items waiting for a station are priced later, after the location step. If no
                // location request is pending, they are priced here with their fields as they
                // stand.
                if (mLocationState != LOC_NONE && mLocationItems.indexOfKey(i) >= 0) {
                    continue;
                }
                if (updateItem(i, mWidgetItems.get(i))) {
                    mService.postRefresh(mCancel);
                } else {
                    // updateItem fails only on cancellation, so the run stops without posting a
                    // finish.
                    return false;
                }
            }

            if (mLocationState != LOC_NONE) {
                // A location is pending: the first timeout is posted, and returning true keeps the
                // run open until a fix or a timeout ends it.
                postLocationTimeout(true);
            } else {
                return false;
            }
            return true;
        }

        private void createItems() {
            // Favorites are added first as type 2, with their products loaded later by
            // getProductByPos. Top sellers of the stored category fill the remaining positions as
            // type 1, with their products set at once. Example: 4 favorites take positions 0 to 3,
            // and at most 6 top sellers take positions 4 to 9.
            List<FavoriteItem> favorites = mService.mFavoritePeer.getFavorites();

            BackendSession.getInstance();
            Backend.getFavoritesSettings();

            int i = 0;
            for(FavoriteItem favoriteItem : favorites) {
                ProductInfo info = ProductInfo.fromFavorite(favoriteItem);
                String subtitle = info != null ? info.getSubtitle() : null;
                WidgetItem item = new WidgetItem(-1, i, 0, 2, favoriteItem.getTitle(), null, favoriteItem.getIcon(), subtitle, null);

                mWidgetItems.add(item);
                mProducts.add(null);

                if (++i >= MAX_ITEMS) {
                    break;
                }
            }

            // at last fill up the rest to MAX_ITEMS with default top sellers for category
            if (i < MAX_ITEMS) {
                BackendSession.getInstance();
                Backend.getTopSellerSettings();
                int category = PrefsStore.getInt(mViewContext, MobileShopPrefKey.SELECTED_PRODUCT_CATEGORY_ID, -98);
                List<ProductItem> topSellers = mService.mProductPeer.getTopSellers(category);
                for (ProductItem topSeller : topSellers) {
                    WidgetItem item = new WidgetItem(-1, i, 0, 1, topSeller.getName(), null, topSeller.getIcon(), topSeller.getSubtitle(), null);

                    mWidgetItems.add(item);
                    mProducts.add(topSeller);

                    if (++i >= MAX_ITEMS) {
                        break;
                    }
                }
            }

            // The copy holds every favorite, even beyond MAX_ITEMS. Only indexes below the number
            // of favorite entries are ever used, and those match widget positions.
            mFavorites = new ArrayList<>(favorites);
        }

        @Override
        public void onLocationChanged(Location location) {
            // A fix arrived, so the pending timeout must not fire as well.
            mService.mWorkerHandler.removeCallbacks(mLocationTimeoutRunnable);
            mLocationState = LOC_RECEIVED;

            // Stations are written to the waiting items, and those items are then priced.
            // updateLocationItems returns false once the state is LOC_RECEIVED, so the run
            // finishes after pricing.
            if (!updateLocationItemLocations(location) || mLocationState == LOC_LASTRESORT || !updateLocationItems()) {
                finish();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        /**
         * Returns the station closest to the given location, or null when the geo URL is
         * malformed, the run is cancelled, the service reply is missing or not 200, or no station
         * comes back.
         */
        private Station requestNearestStation(Location location) {
            Station nearestStation;
            NearestStationRequest request;
            try {
                request = NearestStationRequest.create(mService, UrlUtils.parseUrl(mGeoUrl), location);
            } catch (MalformedURLException e) {
                LogCat.stackTrace(TAG, e);
                return null;
            }

            if(mCancel.isCancelled()) {
                return null;
            }
            ServiceResult serviceResult = null;
            serviceResult = ServiceExecutor.execute(mService, request, mCancel);
            if (serviceResult == null || serviceResult.getResponse().getStatus().getStatusCode() != 200) {
                return null;
            }
            List<Station> stations = (List<Station>) serviceResult.getData();
            if (stations != null && stations.size() > 0) {
                stations = StationSorter.sortByDistance(stations, location);
                nearestStation = stations.get(0);
            } else {
                return null;
            }
            return nearestStation;
        }

        /**
         * A null location gives a null station, which clears the station and disables location on
         * every waiting item. All of them are written in one insertAll under the token lock.
         * Returns false only when cancelled.
         */
        final boolean updateLocationItemLocations(Location location) {
            Station station = null;
            if (location != null) {
                station = requestNearestStation(location);
            }

            List<WidgetItem> items = new ArrayList<>();
            int count = mLocationItems.size();
            for (int i = 0; i < count; i++) {
                int key = mLocationItems.keyAt(i);
                WidgetItem item = mLocationItems.valueAt(i);

                // The key is a widget position, so it indexes mFieldHandlers directly.
                FormFields fields = mFieldHandlers.get(key);
                // The station is put into the form fields as well, so the next price request uses
                // it.
                insertLocation(fields, station);

                item.setStation(station);
                if (station == null) {
                    item.disableLocation();
                }
                items.add(item);
            }

            synchronized (mCancel) {
                if (mCancel.isCancelled()) {
                    return false;
                }
                mService.mItemPeer.insertAll(items);
            }
            mService.postRefresh(mCancel);
            return true;
        }

        /**
         * Prices each waiting item with the station currently in its fields. Before a fix (state
         * LOC_REQUESTED), this moves the run to LOC_LASTRESORT and posts the second timeout,
         * returning true to keep it open. After a fix, it returns false so that the caller
         * finishes.
         */
        final boolean updateLocationItems() {
            int count = mLocationItems.size();
            for (int i = 0; i < count; i++) {
                int key = mLocationItems.keyAt(i);
                WidgetItem item = mLocationItems.valueAt(i);

                synchronized (mCancel) {
                    if (mCancel.isCancelled()) {
                        return false;
                    }
                    // Written before the price request so the widget shows the item's current
                    // state while its price is being fetched.
                    mService.mItemPeer.insert(item);
                }
                mService.postRefresh(mCancel);
                if (!updateItem(key, item)) {
                    return false;
                }
                mService.postRefresh(mCancel);
            }

            if (mLocationState < LOC_RECEIVED) {
                mLocationState = LOC_LASTRESORT;
                postLocationTimeout(false);
            } else {
                return false;
            }
            return true;
        }

        /**
         * Builds the cart product from the current field values, stores its JSON on the item,
         * fetches the price and writes the item under the token lock. Returns false only if
         * cancelled by then.
         */
        private boolean updateItem(int key, WidgetItem item) {
            FormFields fields = mFieldHandlers.get(key);
            CartProduct cartProduct = createCartProduct(fields);

            item.setCartProductJson(JsonUtils.getGson().toJson(cartProduct, CartProduct.class));
            String priceText = requestPrice(cartProduct);
            item.setPrice(priceText);

            synchronized (mCancel) {
                if (mCancel.isCancelled()) {
                    return false;
                }
                mService.mItemPeer.insert(item);
            }
            return true;
        }

        private String requestPrice(CartProduct cartProduct) {
            CartRequest cartRequest = new CartRequest();

            // Tag the product so that its price can be found in the response
            String localMsgId = UUID.randomUUID().toString();
            cartProduct.setLocalId(localMsgId);
            cartRequest.addProduct(cartProduct);

            PriceQuery mQueryParams = new PriceQuery(cartRequest);
            PriceRequest request = new PriceRequest(mService, mQueryParams, 0);

            ServiceResult serviceResult = ServiceExecutor.execute(mService, request, mCancel);
            String priceText = null;
            if (serviceResult != null && serviceResult.getResponse().getStatus().getStatusCode() == 200) {
                PriceResponse priceResponse = (PriceResponse) serviceResult.getData();
                cartProduct = priceResponse.getCart().findProduct(localMsgId);
                BigDecimal amount = cartProduct != null ? cartProduct.getPrice() : null;
                String currency = cartProduct != null ? cartProduct.getCurrency() : null;
                if (amount != null && currency != null) {
                    priceText = PriceFormatter.format(amount, currency);
                }
            }
            // Any failure, such as no result, a status other than 200, a product not found, or a
            // missing amount or currency, gives "" rather than null.
            return priceText != null ? priceText : "";
        }

        /**
         * Looks only at fields of type "location". A preset station is taken directly. Otherwise,
         * a geo_url in the config registers the item for a lookup, and location is enabled only
         * while a request is pending. Returns true at the first field that enables location.
         */
        private boolean checkForLocationField(int key, WidgetItem item, FormFields fields) {
            for (LocationField locationField : fields.getFields(LocationField.class)) {
                if ("location".equals(locationField.getDefinition().getType())) {
                    boolean applyLocation = false;
                    List<Station> stations = locationField.getStations();
                    if (stations != null && stations.size() > 0) {
                        item.setStation(stations.get(0));
                        applyLocation = true;
                    } else {
                        JsonObject config = locationField.getDefinition().getConfig();
                        JsonElement url = config.get("geo_url");
                        if (!JsonUtils.isNull(url)) {
                            mLocationItems.append(key, item);

                            // Only the first geo_url seen is used for every lookup, and only that
                            // one triggers a location request.
                            if (mGeoUrl == null) {
                                mGeoUrl = url.getAsString();
                                if (requestLocation()) {
                                    mLocationState = LOC_REQUESTED;
                                }
                            }
                            applyLocation = mLocationState != LOC_NONE;
                        }
                    }
                    if (applyLocation) {
                        item.enableLocation();
                        return true;
                    }
                }
            }
            return false;
        }

        private void insertLocation(FormFields fields, Station station) {
            List<Station> stations = station != null ? Collections.singletonList(station) : null;

            for (LocationField locationField : fields.getFields(LocationField.class)) {
                if ("location".equals(locationField.getDefinition().getType())) {
                    JsonObject config = locationField.getDefinition().getConfig();
                    JsonElement url = config.get("geo_url");
                    if (url == null) {
                        continue;
                    }
                    locationField.setStations(stations);
                }
            }
        }

        private boolean requestLocation() {
            BackendSession.getInstance();
            Backend.getLocationSettings();
            return false;
        }

        /**
         * First timeout (LOC_REQUESTED, no fix yet): waiting items are priced and the second
         * timeout is queued. Second timeout (LOC_LASTRESORT): stations are cleared and the run
         * finishes. onLocationChanged removes this runnable.
         */
        private final Runnable mLocationTimeoutRunnable = new Runnable() {
            public void run() {
                switch (mLocationState) {
                    case LOC_REQUESTED:
                        if (!updateLocationItems()) {
                            finish();
                        }
                        break;
                    case LOC_LASTRESORT:
                        updateLocationItemLocations(null);
                        finish();
                        break;
                    default: {
                        LogCat.e(TAG, "run: invalid state: " + mLocationState);
                    }
                }
            }
        };

        private void postLocationTimeout(boolean first) {
            long timeout = first ? LOCATION_FIRST_TIMEOUT_MS : LOCATION_SECOND_TIMEOUT_MS;
            // Examples. First wait, 2 s in: min(3000, max(500, 28000)) = 3000 ms. Second wait, 25
            // s in: min(10000, max(500, 5000)) = 5000 ms. Second wait, 29.8 s in: max(500, 200) =
            // 500 ms.
            timeout = Math.min(timeout, Math.max(LOCATION_MIN_TIMEOUT_MS,
                    LOCATION_TOTAL_TIMEOUT_MS - (SystemClock.elapsedRealtime() - mStartTime)));
            mService.mWorkerHandler.postDelayed(mLocationTimeoutRunnable, timeout);
        }

        private boolean checkGeoPermission() {
            // Either the fine or the coarse location permission is enough.
            return ActivityCompat.checkSelfPermission(mService,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(mService,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        private ProductItem getProductByPos(int posInWidget) {
            // Top-seller entries already hold their product. A favorite's product is looked up on
            // first use and cached in mProducts. A null result makes the caller drop the item.
            ProductItem product = mProducts.get(posInWidget);
            if (product == null) {
                WidgetItem item = mWidgetItems.get(posInWidget);
                if (item.getType() == 2) {
                    FavoriteItem fav = mFavorites.get(posInWidget);
                    product = mService.mProductPeer.getProduct(fav.getProductId());
                    mProducts.set(posInWidget, product);
                } else if (item.getType() == 3) {
                    PersonalTopSeller personalTopSeller = mPersonalTopSellers.get(posInWidget - mFavorites.size());
                    product = mService.mProductPeer.getProduct(personalTopSeller.getProductId());
                    mProducts.set(posInWidget, product);
                }
            }
            return product;
        }

        @NonNull
        private CartProduct createCartProduct(FormFields fields) {
            JsonObject jsonObject = new JsonObject();
            fields.writeValues(jsonObject, true, false);
            return JsonUtils.getGson().fromJson(jsonObject, CartProduct.class);
        }

        @NonNull
        private FormFields createFields(ProductItem product) {
            // One BlockManager serves every product, so it is cleared before this product's blocks
            // replace the previous ones.
            mBlockManager.clear();
            mBlockManager.addBlocks(product.getBlocks());
            return new FormView(mViewContext, mBlockManager.getBlocks(), product.getName(), (BlockListener) null);
        }
    }

    /**
     * One token per run. It is shared with ServiceExecutor and with MainHandler messages. cancel
     * is synchronized, so it cannot interleave with the worker's synchronized(mCancel)
     * check-and-write blocks.
     */
    private static class CancelToken implements Cancellable {
        private boolean mCancelled;

        public CancelToken() {
            mCancelled = false;
        }

        @Override
        public boolean isCancelled() {
            return mCancelled;
        }

        public synchronized void cancel() {
            mCancelled = true;
        }
    }

    private static class MainHandler extends Handler {

        /**
         * Held weakly so that messages still queued do not keep a destroyed service reachable.
         */
        private final WeakReference<AppWidgetUpdateService> mService;

        public MainHandler(AppWidgetUpdateService service) {
            mService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH: {
                    Cancellable cancel = (Cancellable) msg.obj;
                    AppWidgetUpdateService service = mService.get();
                    // Refreshes from a cancelled run are dropped so that they cannot show a stale
                    // list.
                    if (service != null && !cancel.isCancelled()) {
                        service.updateList();
                    }
                    break;
                }
                case MSG_FINISH: {
                    Cancellable cancel = (Cancellable) msg.obj;
                    AppWidgetUpdateService service = mService.get();
                    if (service != null && !cancel.isCancelled()) {
                        service.finishRequest(msg.arg1);
                        // Cleared so that the next start builds a new run without cancelling
                        // anything.
                        service.mCurrentRefresh = null;
                        if (msg.arg2 != 0) {
                            ProductsAppWidgetProvider.scheduleUpdate(service);
                        } else {
                            ProductsAppWidgetProvider.removeUpdates(service);
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
