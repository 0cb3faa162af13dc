/*
 * Runs as a started service that downloads a channel list, parses it as RSS or else as Atom, loads
 * each listed feed and merges in state saved in RssStore. It then saves the results and reports
 * the outcome through a local broadcast. onStartCommand starts a thread with SyncTask unless
 * syncRunning is already set. The service is its own FeedCallback, and each callback method ends
 * in finishSync, which clears the flag and stops the service. rssClient is kept in a field so
 * onDestroy can cancel the list download, and the item loop checks isCancelled before each item.
 */
package de.talnolor.data.rss;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.app.FeedException;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.main.FeedParser;
import de.talnolor.network.RssDownloader;
import de.talnolor.network.RssDownloaderFactory;
import de.talnolor.network.UrlResolver;
import talnolor.StorageUtils;
import de.talnolor.utils.AppVersion;
import de.talnolor.utils.ErrorMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RssSyncService extends Service implements FeedCallback<List<FeedItem>> {

    RssStore rssStore;

    // Used to cancel the request
    private RssDownloader rssClient;
    /**
     * Set by startSync and cleared by finishSync or onDestroy, so at most one sync thread is
     * started per running flag.
     */
    private AtomicBoolean syncRunning = new AtomicBoolean(false);

    @Override
    public void onCreate() {
        super.onCreate();
        rssStore = new RssStore(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(AppVersion.wrap(base));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startSync();
        // START_STICKY lets the system recreate the service after it is killed, and the intent,
        // which may then be null, is not used here.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (rssClient != null) {
            // Only the list downloader is held here. The per-item downloaders created in syncFeeds
            // are not cancelled by this call.
            rssClient.cancel();
        }

        syncRunning.set(false);
    }

    private void startSync() {
        // A start request while a sync runs is ignored. The flag stays set until a callback or
        // onDestroy clears it.
        if (syncRunning.get()) {
            // running some sync
            return;
        }

        syncRunning.set(true);
        new Thread(new SyncTask(this)).start();
    }

    /////////////////////////////
    // Implementation FeedCallback
    @Override
    public void onSuccess(List<FeedItem> feedItems) {
        // Receivers tell outcomes apart by extra_result_status: 1 for success, 2 for cancelled, 4
        // for error.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("rsssyncservice_result_available")
                .putExtra("extra_result_status", 1));
        finishSync();
    }

    @Override
    public void onCancelled() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("rsssyncservice_result_available")
                .putExtra("extra_result_status", 2));
        finishSync();
    }

    @Override
    public void onError(String errorMessage) {
        // Error broadcasts also carry the message text in extra_error_message.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("rsssyncservice_result_available")
                .putExtra("extra_result_status", 4)
                .putExtra("extra_error_message", errorMessage));
        finishSync();
    }
    // End Implementation FeedCallback
    /////////////////////////////

    private void finishSync() {
        syncRunning.set(false);
        stopSelf();
    }

    private void syncFeeds(@NonNull FeedCallback<List<FeedItem>> callback) {

        // A fresh downloader is created for each sync and stored in the field that onDestroy
        // cancels.
        rssClient = RssDownloaderFactory.create(this);

        final String url = UrlResolver.resolve(this, MainConfig.getInstance().getString("RSS_CHANNEL_LIST_URL"));
        // A missing list URL is reported as an error before any download is attempted.
        if (url == null) {
            callback.onError(getString(R.string.haf_error_rss_no_url));
            return;
        }

        byte[] content;
        try {
            content = rssClient.download(url);
        } catch (FeedException e) {
            // A failure after cancellation is reported as cancelled, not as an error.
            if (rssClient.isCancelled()) {
                // loading interrupted
                callback.onCancelled();
            } else {
                final String errorMessage = ErrorMessages.getErrorMessage(RssSyncService.this, e);
                callback.onError(errorMessage);
            }
            return;
        }

        // parseFeeds has already called the callback whenever it returns null.
        List<FeedItem> parsedFeedItems = parseFeeds(callback, rssClient, content);
        if (parsedFeedItems == null) {
            // parsing failed, callback informed already
            return;
        }

        List<FeedItem> loadedFeedItems = new ArrayList<>();

        String loadingPartial = null;
        for (int i = 0; i < parsedFeedItems.size(); i++) {
            if (rssClient.isCancelled()) {
                // loading interrupted
                callback.onCancelled();
                return;
            }

            final FeedItem item = parsedFeedItems.get(i);
            FeedItem newItem;
            try {
                // Each item gets its own downloader. A failure skips the item but records the
                // partial-load message, and the item may still be restored from the store further
                // down.
                newItem = FeedItemLoader.load(RssSyncService.this, item, RssDownloaderFactory.create(RssSyncService.this));
                loadedFeedItems.add(newItem);
            } catch (Exception e) {
                // do not show to user for the individual FeedItem
                loadingPartial = getString(R.string.haf_error_rss_load_failed_partial);
                continue;
            }

            // Take over the stored state of this feed
            try {
                final String hash = newItem.getHash();
                // Stored state is looked up by hash. If the lookup throws, the item keeps its
                // freshly loaded state.
                newItem.copyStateFrom(rssStore.load(hash));
            } catch (Exception e) {
                // ignore this exception, just keep the item without stored state
            }
        }

        // Second pass numbers items from 1 and saves them. When an item fails it is removed and i
        // is stepped back: with A, B, C and B failing at i=1, C moves to position 1 and is
        // revisited there, getting index 2.
        for (int i = 0; i < loadedFeedItems.size(); i++) {
            final FeedItem item = loadedFeedItems.get(i);

            // set the index of the FeedItem to maintain order
            item.setIndex(i+1);

            try {
                // A missing first-start timestamp becomes 0. A non-numeric value makes
                // Long.valueOf throw, which drops the item.
                final String timestampFirstStart = StorageUtils.getPrefs("firststart").get("TIMESTAMP_FIRSTSTART");
                item.setFirstStartTimestamp(timestampFirstStart != null ? Long.valueOf(timestampFirstStart) : 0);
                item.setUnread(item.getUnreadCount() > 0);
                item.prepare(getApplicationContext());
                rssStore.save(item);
            } catch (Exception e) {
                // do not show to user for the individual FeedItem
                loadedFeedItems.remove(item);
                // the next item moved to this position
                i--;
            }
        }

        // pass the complete parsed channel list to the store
        RssStore.updateChannelList(this, parsedFeedItems);

        // load stored feeds from the database for feeds, which could not be loaded again
        for (int i = 0; i < parsedFeedItems.size(); i++) {
            final FeedItem item = parsedFeedItems.get(i);
            // Whether a parsed item counts as loaded depends on FeedItem.equals, because the
            // loaded list holds the objects returned by FeedItemLoader.load.
            if (loadedFeedItems.contains(item)) {
                continue;
            }

            try {
                final String hash = item.getHash();
                // Stored copies are appended after the freshly loaded items and keep whatever
                // index they were saved with.
                FeedItem fromDb = rssStore.load(hash);
                if (fromDb != null) {
                    loadedFeedItems.add(fromDb);
                }
            } catch (Exception e) {
                // ignore this exception, just don't add the feed
            }
        }

        // Partial failures send an error broadcast first. The success broadcast with the gathered
        // items still follows, so finishSync runs twice.
        if (loadingPartial != null) {
            callback.onError(loadingPartial);
        }

        callback.onSuccess(loadedFeedItems);
    }

    @Nullable
    private List<FeedItem> parseFeeds(@NonNull FeedCallback<List<FeedItem>> feedCallback, RssDownloader rssClient, byte[] debugFeed) {
        // The RSS attempt and the Atom fallback both write into this one list.
        List<FeedItem> parsedFeedItems = new ArrayList<>();

        boolean parseError = false;

        // parse initial list of FeedItems
        try {
            RssParser rssParser = new RssParser(parsedFeedItems);
            rssParser.parse(debugFeed);
            if (rssParser.hasError()) {
                // Turns a parser-reported error into an exception so both failure kinds take the
                // Atom fallback.
                throw new Exception();
            }
        } catch (Exception e) {
            parseError = true;
        }

        // fall back to parsing the content as Atom feed
        if (parseError) {
            try {
                AtomParser atomParser = new AtomParser(parsedFeedItems);
                FeedParser feedParser = new FeedParser(atomParser);
                feedParser.parse(debugFeed);

                if (atomParser.hasError()) {
                    throw new Exception();
                }

                // Reached only when the Atom parse neither threw nor reported an error.
                parseError = false;
            } catch (Exception e) {
                parseError = true;
            }
        }

        if (parseError) {
            // A parse failure after cancellation is reported as cancelled instead of as a parse
            // error.
            if (rssClient.isCancelled()) {
                // loading interrupted
                feedCallback.onCancelled();
            } else {
                feedCallback.onError(getString(R.string.haf_error_rss_parse_error));
            }
            return null;
        }

        return parsedFeedItems;
    }
}
