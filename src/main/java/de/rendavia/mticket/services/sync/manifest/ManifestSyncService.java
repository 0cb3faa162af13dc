/*
 * Syncs the shop's manifest and its dependent data from the backend and caches it in the database
 * and shared preferences. A static start call decides whether the cache has expired, then queues a
 * background job, and the job runs handleIntent. handleIntent fetches the manifest and stores it,
 * then refreshes messages, products and product presets. Each of those is refreshed only when its
 * hash in the manifest differs from the hash saved in preferences, or when the run was forced.
 * Each refresh clears its table before saving the new rows, and saves the new hash only after the
 * data is stored, so an aborted refresh is retried on the next run. Result codes go back through
 * the ResultReceiver carried in the intent.
 */
package de.rendavia.mticket.services.sync.manifest;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.database.DataRepository;
import de.rendavia.mticket.exception.BackendException;
import de.rendavia.mticket.exception.RequestException;
import de.rendavia.mticket.exception.RequestException2;
import de.rendavia.mticket.exception.ResponseException;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.log.LogEntry;
import de.rendavia.mticket.model.log.ServiceLogEntry;
import de.rendavia.mticket.model.manifest.BaseManifest;
import de.rendavia.mticket.model.manifest.ManifestCategory;
import de.rendavia.mticket.model.manifest.ManifestItem;
import de.rendavia.mticket.model.manifest.ManifestMessage;
import de.rendavia.mticket.model.manifest.MessageList;
import de.rendavia.mticket.model.product.ProductPreset;
import de.rendavia.mticket.peer.LogPeer;
import de.rendavia.mticket.peer.manifest.ManifestCategoryStore;
import de.rendavia.mticket.peer.manifest.ManifestCleaner;
import de.rendavia.mticket.peer.manifest.ManifestDateStore;
import de.rendavia.mticket.peer.manifest.ManifestItemStore;
import de.rendavia.mticket.peer.manifest.MessageStore;
import de.rendavia.mticket.peer.product.ProductCleaner;
import de.rendavia.mticket.peer.product.ProductPresetStore;
import de.rendavia.mticket.peer.product.ProductRepository;
import de.rendavia.mticket.peer.storage.StorageCleaner;
import de.rendavia.mticket.peer.tconnect.TConnectStore;
import de.rendavia.mticket.peer.ticket.TicketCleaner;
import de.rendavia.mticket.request.Request;
import de.rendavia.mticket.request.product.CartPriceRequest;
import de.rendavia.mticket.request.product.ManifestRequest;
import de.rendavia.mticket.request.product.ManifestRequestLegacy;
import de.rendavia.mticket.request.product.MessagesRequest;
import de.rendavia.mticket.request.product.ProductRequest;
import de.rendavia.mticket.request.product.ProductRequestLegacy;
import de.rendavia.mticket.request.product.ProductResponse;
import de.rendavia.mticket.services.BaseHttpService;
import de.rendavia.mticket.services.resources.ResourceService;
import de.rendavia.mticket.services.sync.SyncService;
import de.rendavia.mticket.session.SessionManager;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Sync service that downloads the product manifest, messages, products and product presets
 * and caches them in the database. On error the receiver gets RESULT_MESSAGE_DOWNLOAD_FAILED.
 */
public class ManifestSyncService extends SyncService<Request<BaseManifest>> {
    /**
     * Cache time of 20 minutes.
     */
    public static final long CACHE_TIME_MS = 1200 * 1000;

    /**
     * Result code for a successfully finished download.
     */
    public static final int RESULT_MESSAGE_DOWNLOAD_SUCCESSFUL = 20;

    /**
     * Result code for a failed download (aka error).
     */
    public static final int RESULT_MESSAGE_DOWNLOAD_FAILED = 21;

    /**
     * Result code for a skipped download because nothing has changed.
     */
    public static final int RESULT_MESSAGE_DOWNLOAD_NO_CHANGES = 22;

    public static final String TAG = "ManifestSyncService";

    /**
     * Job id passed to JobIntentService.enqueueWork, so all runs of this service share one work
     * queue.
     */
    private static final int JOB_ID = 2222;

    private static final int ID_NONE = -1;
    /**
     * Intent extra key that carries the isForced flag from start into handleIntent.
     */
    private static final String FORCE_COMPLETE_REFRESH = "force_complete_refresh";

    /**
     * Last intent queued by start, kept so that stop can ask the system to stop that same service;
     * it stays null until start has queued work in this process.
     */
    private static Intent sIntent;

    public ManifestSyncService() {
        // The base class receives the preference key under which the time of the last manifest
        // sync is kept.
        super(MobileShopPrefKey.LAST_MANIFEST_SYNC);
    }

    public static boolean isRunning(@NonNull final Context context) {
        return BaseHttpService.isRunning(context, ManifestSyncService.class.getName());
    }

    /**
     * Returns true only when a job was queued: the cache must be expired or isForced set, the
     * context must be non-null, and no instance may already be running.
     */
    public static boolean start(final Context context,
                                final ResultReceiver resultReceiver,
                                final boolean isForced,
                                final String backendName) {
        TimeProvider.initialize(context, backendName);
        // get cache time from last sync
        boolean isCacheTimeUp = isForced;
        if (!isForced) {
            final long now = SystemClock.uptimeMillis();
            final long lastSync = TimeProvider.getLastManifestSync(context);
            // Example: with lastSync = 1,000,000 and now = 2,300,000, now exceeds lastSync +
            // 1,200,000 = 2,200,000, so the cache is expired; a negative stored value also forces
            // a sync.
            if (lastSync > now || lastSync < 0 || now > (lastSync + CACHE_TIME_MS)) {
                // lastSync > now means the device has rebooted and uptimeMillis() was reset
                isCacheTimeUp = true;
            }
        }

        // Skipping the job while one is running keeps two syncs from clearing and refilling the
        // same tables at once.
        if (isCacheTimeUp && context != null && !isRunning(context)) {
            sIntent = new Intent(context, ManifestSyncService.class);
            sIntent.putExtra("result_receiver", resultReceiver);
            sIntent.putExtra(FORCE_COMPLETE_REFRESH, isForced);
            JobIntentService.enqueueWork(context, ManifestSyncService.class, JOB_ID, sIntent);
            return true;
        }

        return false;
    }

    public static boolean stop(final Context context) {
        if (sIntent != null) {
            // Returns whatever Context.stopService reports; without a prior start in this process
            // there is nothing to stop, so false is returned.
            return context.stopService(sIntent);
        }
        return false;
    }

    @Override
    public void handleIntent(Intent intent) throws RequestException, BackendException, RequestException2, IOException {
        final long start = System.currentTimeMillis();

        final Backend backend = BackendManager.getBackend();
        // download manifest for current backend
        if (SessionManager.isLoggedIn(getApplicationContext()) && SessionManager.hasPersonalizedAccess(this)) {
            mSyncRequest = new ManifestRequest(getApplicationContext());
        } else {
            mSyncRequest = new ManifestRequestLegacy(getApplicationContext());
        }

        BaseManifest baseManifest = mSyncRequest.getResult();
        // The request field is cleared once its result has been read.
        mSyncRequest = null;

        if (baseManifest != null) {
            storeManifest(baseManifest);
            boolean isForced = intent.getBooleanExtra(FORCE_COMPLETE_REFRESH, false);

            //load messages
            if (baseManifest.getMessagesHash() != null) {
                final String hash = MobileShopPrefs.getString(this, MobileShopPrefKey.MESSAGES_HASH, "");
                // The message hash comparison ignores case, unlike the product and preset checks
                // further down.
                if (isForced || !hash.equalsIgnoreCase(baseManifest.getMessagesHash())) {
                    downloadAndStoreMessages(intent, baseManifest.getMessagesHash());
                } else {
                    final ResultReceiver resultReceiver = getReceiver(intent);
                    // An unchanged message hash still sends a result, so the receiver always hears
                    // about messages when the manifest carries a hash.
                    sendResult(resultReceiver, RESULT_MESSAGE_DOWNLOAD_NO_CHANGES, getServiceResultBundle());
                }
            } else {
                // A manifest without a message hash removes all cached messages, and no result is
                // sent to the receiver in that case.
                MessageStore messageStore = new MessageStore(DatabaseProvider.getInstance(this));
                messageStore.clear();
            }

            //load product pool
            ProductRepository productStore = new ProductRepository(mDatabaseProvider);

            if (isForced || isProductUpdateRequired(baseManifest.getProductHash())) {
                downloadProducts(productStore, baseManifest.getProductHash());
            }

            // Runs whether or not products were downloaded in this pass.
            ProductCleaner productCleaner = new ProductCleaner(mDatabaseProvider);
            productCleaner.clean();
            //load product presets
            if (isForced || isProductPresetdUpdateRequired(baseManifest.getPresetsHash())) {
                downloadProductPresets(baseManifest.getPresetsHash());
            }

            ResourceService.start(getApplicationContext(), backend, baseManifest);
            // Throws NullPointerException when no backend is set; ResourceService has already been
            // started with that value by then.
            Objects.requireNonNull(backend);

            // remember the version and the time it was first stored
            if (!"2021.01"
                    .equals(MobileShopPrefs.getString(this, MobileShopPrefKey.TICKEOS_VERSION, null))) {
                MobileShopPrefs.putString(this, MobileShopPrefKey.TICKEOS_VERSION, "2021.01");
                MobileShopPrefs.putString(this, MobileShopPrefKey.TICKEOS_VERSION_DATE,
                        String.valueOf(TimeProvider.currentTimeMillis()));
            }

            // The base class handling is reached only when a manifest was received.
            super.handleIntent(intent);
        } else {
            LogCat.e(TAG, "Returned BaseManifest object is null");
        }

        // Runs after both a successful sync and a null manifest, but not after an exception.
        StorageCleaner storageCleaner = new StorageCleaner();
        storageCleaner.clean(this);
    }

    @Override
    public void sendSuccessResult(Intent intent) {
        final ResultReceiver resultReceiver = getReceiver(intent);
        // Success is reported with the plain code 1, which is separate from the message result
        // codes above.
        sendResult(resultReceiver, 1, getServiceResultBundle());
    }

    /**
     * Reports RESULT_MESSAGE_DOWNLOAD_SUCCESSFUL or RESULT_MESSAGE_DOWNLOAD_FAILED to the intent's
     * receiver instead of throwing.
     */
    private void downloadAndStoreMessages(final Intent intent, String hash) {
        Request<MessageList> messagesRequest = new MessagesRequest(this);
        try {

            DataRepository<ManifestMessage> store = new MessageStore(DatabaseProvider.getInstance(this));
            // The table is emptied before the request runs, so a failed download leaves no
            // messages, and the old hash stays in place so the next sync tries again.
            store.clear();

            MessageList messageList = messagesRequest.getResult();
            // A null list leaves the table empty, yet the new hash is still saved below and the
            // call still counts as successful.
            if (messageList != null) {
                store.save(messageList.getMessages());
            }

            new ManifestCleaner(DatabaseProvider.getInstance(this)).clean();

            // The hash is written only after the messages are stored, so any exception above keeps
            // the download pending.
            MobileShopPrefs.putString(this, MobileShopPrefKey.MESSAGES_HASH, hash);
            final ResultReceiver resultReceiver = getReceiver(intent);
            sendResult(resultReceiver, RESULT_MESSAGE_DOWNLOAD_SUCCESSFUL, getServiceResultBundle());
        } catch (final BackendException | ResponseException | IOException | RequestException e) {
            LogCat.stackTrace(TAG, e);

            final ResultReceiver resultReceiver = getReceiver(intent);
            sendResult(resultReceiver, RESULT_MESSAGE_DOWNLOAD_FAILED, getServiceResultBundle());
        }
    }

    /**
     * Store the Products in the database.
     *
     * @param productEndpointResponse Response to be stored
     */
    private void storeProducts(ProductRepository productStore, final ProductResponse productEndpointResponse,
                               final String hash) {
        // Returning early leaves the old products and the old hash untouched, so the next sync
        // requests products again.
        if (productEndpointResponse == null) {
            LogCat.e(TAG, "productEndpointResponse failed or empty");
            return;
        }

        //deleting existing version of products
        productStore.clear();

        productStore.save(productEndpointResponse.getProducts());

        // The categories tree comes from the same response as the products and is replaced at the
        // same time.
        storeCategoriesTree(productEndpointResponse);

        final Backend backend = BackendManager.getBackend();
        // Ticket cleanup runs only for backends licensed for personal topsellers.
        if (backend.isPersonalTopsellerLicensed()) {
            TicketCleaner.cleanUp(getApplicationContext());
        }

        // update Hash
        MobileShopPrefs.putString(getApplicationContext(), MobileShopPrefKey.PRODUCT_HASH, hash);
    }

    /**
     * Store the categories tree in SharedPrefs.
     *
     * @param productsResponse {@link ProductResponse} object
     */
    private void storeCategoriesTree(final ProductResponse productsResponse) {
        if (productsResponse != null) {
            MobileShopPrefs
                    .putString(getApplicationContext(), MobileShopPrefKey.CATEGORIES_TREE,
                            productsResponse.getCategoriesTree());
        }
    }

    /**
     * Store the manifest in the database
     *
     * @param baseManifest Manifest object
     */
    private void storeManifest(final BaseManifest baseManifest) {
        DataRepository<ManifestItem> manifestItemStore = new ManifestItemStore(mDatabaseProvider);
        manifestItemStore.clear();
        if (baseManifest.getItemsByCategory() != null) {
            // Items arrive grouped under a category id key and are saved as one flat table; for
            // example, every item under key 3 gets categoryId 3 before it is saved.
            for (Map.Entry<Integer, List<ManifestItem>> entry : baseManifest.getItemsByCategory().entrySet()) {
                for (ManifestItem item : entry.getValue()) {
                    item.setCategoryId(entry.getKey());
                }
                //make flat list
                manifestItemStore.save(entry.getValue());
            }
        }

        DataRepository<Date> manifestDateStore = new ManifestDateStore(mDatabaseProvider);
        // Only the latest manifest date is kept, because the store is cleared before the save.
        manifestDateStore.clear();
        manifestDateStore.save(baseManifest.getManifestDate());


        if (baseManifest.getCategories() != null) {
            // Items of all categories are collected into one list; the initial capacity of twice
            // the category count is only a sizing hint.
            ArrayList<ManifestItem> manifestItemList = new ArrayList<>(baseManifest.getCategories().size() * 2);
            for (ManifestCategory manifestCategory : baseManifest.getCategories()) {
                manifestItemList.addAll(manifestCategory.getItems());
            }

            DataRepository<ManifestItem> manifestCategoryStore = new ManifestCategoryStore(mDatabaseProvider);
            manifestCategoryStore.clear();
            manifestCategoryStore.save(manifestItemList);

        }

        new TConnectStore(this, mDatabaseProvider).replaceList(baseManifest.getTConnectList());

        // A missing anonymous type keeps the value stored by an earlier sync.
        if (baseManifest.getAnonymousType() != null) {
            MobileShopPrefs.putString(getApplicationContext(), MobileShopPrefKey.ANONYMOUS_TYPE,
                    baseManifest.getAnonymousType());
        }
    }

    /**
     * Stores problem log message into db
     *
     * @param type    {@link ServiceLogEntry.LogType}
     * @param title   problem message title
     * @param message problem message
     */
    private void saveLogMessage(final ServiceLogEntry.LogType type, final String title, final String message) {
        LogCat.w(TAG, title + ": " + message);
        LogEntry logEntry = new ServiceLogEntry(type, title, getApplicationContext());
        logEntry.setMessage(message);
        LogPeer logPeer = new LogPeer(DatabaseProvider.getInstance(this));
        logPeer.insert(logEntry);
    }

    private void downloadProducts(ProductRepository productStore,
                                  final String hash) throws RequestException, BackendException, ResponseException, IOException {
        Request<ProductResponse> productsRequest;
        // The choice uses an active session, whereas handleIntent checks the logged-in state when
        // it picks the manifest request.
        if (SessionManager.hasActiveSession(this) && SessionManager.hasPersonalizedAccess(this)) {
            productsRequest = new ProductRequest(getApplicationContext());
        } else {
            productsRequest = new ProductRequestLegacy(getApplicationContext());
        }

        final long time0 = SystemClock.elapsedRealtime();
        // downloaded products as ProductResponse object
        ProductResponse productEndpointResponse = productsRequest.getResult();
        productsRequest.getResponse().getResponse().getStatusCode();
        final long time1 = SystemClock.elapsedRealtime();

        // storeProducts handles a null response itself by logging it and keeping the existing
        // data.
        storeProducts(productStore, productEndpointResponse, hash);
        final long time2 = SystemClock.elapsedRealtime();
    }

    /**
     * Downloads all product presets from the backend and stores them in the database.
     * Does not provide any feedback for the caller.
     */
    private void downloadProductPresets(final String hash) {

        Request<Map<String, CartProduct>> presetsRequest = new CartPriceRequest(getApplicationContext());

        try {

            Map<String, CartProduct> map = presetsRequest.getResult();
            if (map == null) {
                LogCat.e(TAG, "presetsRequest failed or empty");
                // A null map keeps the existing presets and the old hash, so the next sync fetches
                // the presets again.
                return;
            }

            List<ProductPreset> list = new ArrayList<>();

            for (Map.Entry<String, CartProduct> entry : map.entrySet()) {
                ProductPreset preset = new ProductPreset();
                // Each map key becomes the preset's key, paired with its cart product; for
                // example, two entries yield two presets.
                preset.setKey(entry.getKey());
                preset.setCartProduct(entry.getValue());
                list.add(preset);
            }

            DataRepository<ProductPreset> productPresetStore = new ProductPresetStore(DatabaseProvider.getInstance(getApplication()));
            // Clearing happens only after a non-null map has arrived, so a failed request leaves
            // the old presets in place.
            productPresetStore.clear();
            productPresetStore.save(list);

            MobileShopPrefs.putString(getApplicationContext(), MobileShopPrefKey.PRODUCT_PRESETS_HASH, hash);
        } catch (BackendException | ResponseException | IOException | RequestException e) {
            LogCat.stackTrace(TAG, e);
        }
    }

    /**
     * checks SharedPref to get the current Hash of the product list
     *
     * @return the flag if the product list must be updated
     */
    private boolean isProductUpdateRequired(final String productHash) {
        boolean isUpdateRequired;
        // With nothing stored yet, the empty default differs from a non-empty manifest hash, so
        // the first sync downloads the products.
        String hash = MobileShopPrefs.getString(getApplicationContext(), MobileShopPrefKey.PRODUCT_HASH, "");

        // The comparison is case-sensitive, and a null manifest hash always counts as a change,
        // because the stored string is never null.
        isUpdateRequired = !hash.equals(productHash);

        return isUpdateRequired;
    }

    /**
     * checks SharedPref to get the current Hash of the product presets list
     *
     * @return the flag if the product presets list must be updated
     */
    private boolean isProductPresetdUpdateRequired(final String productPresetsHash) {
        boolean isUpdateRequired;
        String hash = MobileShopPrefs.getString(getApplicationContext(), MobileShopPrefKey.PRODUCT_PRESETS_HASH, "");
        // Follows the same rule as the product check, but uses the separate preset hash key, so
        // products and presets refresh independently.
        isUpdateRequired = !hash.equals(productPresetsHash);
        return isUpdateRequired;
    }

    @Override
    public String getServiceName() {
        return TAG;
    }

}
