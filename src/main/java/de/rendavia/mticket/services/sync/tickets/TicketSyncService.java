package de.rendavia.mticket.services.sync.tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.ListChunker;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.exception.BackendException;
import de.rendavia.mticket.exception.RequestException;
import de.rendavia.mticket.exception.RequestException2;
import de.rendavia.mticket.helper.ResourceHelper;
import de.rendavia.mticket.model.resource.Resource;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticketlist.TicketSyncPayload;
import de.rendavia.mticket.model.ticketlist.TicketSyncResponse;
import de.rendavia.mticket.peer.credit.CreditPeer;
import de.rendavia.mticket.peer.ticket.TicketCleaner;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;
import de.rendavia.mticket.peer.ticket.TicketRemovalPeer;
import de.rendavia.mticket.request.resource.FileDownloadRequest;
import de.rendavia.mticket.request.ticket.TicketSyncRequest;
import de.rendavia.mticket.services.BaseHttpService;
import de.rendavia.mticket.services.resources.FileUtils;
import de.rendavia.mticket.services.sync.SyncService;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Syncs the local ticket list with the backend: replaces credits, deletes tickets the backend no
 * longer lists, refreshes the template color file and fetches metadata for new tickets.
 */
public class TicketSyncService extends SyncService<TicketSyncRequest> {

    public static final String TAG = "TicketSyncService";

    /**
     * 15 minutes: 1000 * 60 * 15 = 900000 ms.
     */
    public static final long CACHE_TIME_MS = 1000 * 60 * 15;

    public static final String KEY_META_COUNT = "TicketSyncServicemeta_count";

    public static final String KEY_META_TICKET_LIST = "TicketSyncServicemeta_ticket_list";

    public static final String CHANGED = "changed";

    private static final String COLOR_FILE_NAME = "ticket_template_colors";

    public static final int RESULT_META_STARTED = 2;

    public static final int RESULT_META_DOWNLOAD_FINISHED = 3;

    public static final int RESULT_META_DOWNLOAD_FAILED = 4;

    public static final int RESULT_META_STOPPED = 5;

    /**
     * Missing tickets are requested in batches of 10; for example, 25 missing ids make 3 requests.
     */
    private static final int TICKETS_PER_REQUEST = 10;

    /**
     * A single thread, so the metadata batches run one after another.
     */
    private static final int NUMBER_OF_THREADS = 1;

    private static final int RETRY_COUNT = 3;

    private static final int JOB_ID = 4444;

    private static Intent sIntent;

    /**
     * Static and shared across runs. stop() sets it, and the next handleIntent or start() clears
     * it.
     */
    private static volatile boolean mIgnoreResult;

    private boolean mChanged;

    public TicketSyncService() {
        super(MobileShopPrefKey.LAST_TICKET_SYNC);
    }

    /**
     * This method deletes the local tickets which are not returned from backend.
     *
     * @param ticketIdsFromServer List of ticket ids returned from backend.
     * @param ticketIdsLocal      List of all local ticket ids.
     * @return Number of deleted ticket.
     */
    private int deleteTickets(List<String> ticketIdsFromServer, List<String> ticketIdsLocal) {
        // Local ids minus server ids, so tickets unknown to the backend are deleted. Duplicates
        // are removed as well.
        List<String> ticketsToDelete = new ArrayList<>(ticketIdsLocal);
        ticketsToDelete.removeAll(ticketIdsFromServer);
        if (!ticketsToDelete.isEmpty()) {
            TicketRemovalPeer removalPeer = new TicketRemovalPeer(
                    DatabaseProvider.getInstance(getApplicationContext()));
            return removalPeer.removeTickets(ticketsToDelete);
        }
        return 0;
    }

    /**
     * @param file     destination file
     * @param resource information regarding the resource to download
     * @param retries  number of download attempts
     * @return true if the file was downloaded successfully, false otherwise
     * @throws RequestException
     * @throws BackendException
     * @throws de.rendavia.mticket.exception.RequestException2
     * @throws IOException
     */
    private boolean downloadFile(Resource resource, File file, int retries)
            throws RequestException, BackendException, de.rendavia.mticket.exception.RequestException2,
            IOException {
        // Each failed SHA-1 check deletes the partial file and uses one retry. When retries runs
        // out the method returns false and no file is left.
        while (retries > 0) {
            FileDownloadRequest request = new FileDownloadRequest(this, new URL(resource.getUrl()), file);
            request.execute();
            if (resource.getSha1().equalsIgnoreCase(request.getSha1())) {
                return true;
            } else {
                file.delete();
                retries--;
            }
        }
        return false;
    }

    /**
     * This method downloads metadata for all tickets whose ids are returned from backend
     * but not stored locally.
     *
     * @param listener        Listener for received result data bundle.
     * @param ticketIdsServer List of tickets returned from backend.
     * @param ticketIdsLocal  List of ticket ids stored in local database.
     * @return Number of ticket ids missing in the local database.
     */
    private int downloadMetadata(ResultReceiver listener, List<String> ticketIdsServer, List<String> ticketIdsLocal) {

        // Server ids minus local ids are the tickets whose metadata is missing.
        List<String> missingTickets = new ArrayList<>(ticketIdsServer);
        missingTickets.removeAll(ticketIdsLocal);

        if (!missingTickets.isEmpty()) {
            Bundle metaData = getServiceResultBundle();
            metaData.putInt(KEY_META_COUNT, missingTickets.size());
            sendResult(listener, RESULT_META_STARTED, metaData);
            List<List<String>> batches = ListChunker.chunk(missingTickets, TICKETS_PER_REQUEST);
            // One latch count per batch. This relies on MetaDownloadRunnable counting it down, or
            // the await never returns.
            CountDownLatch latch = new CountDownLatch(batches.size());
            ExecutorService executorService = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
            for (List<String> batch : batches) {
                executorService.execute(new MetaDownloadRunnable(this, listener, latch, batch));
            }
            try {
                latch.await();
            } catch (InterruptedException e) {
                LogCat.e(TAG, "downloadMetadata() " + e.getClass().getSimpleName() + ": " + e.getMessage());
            } finally {
                // RESULT_META_STOPPED is sent even when the wait is interrupted.
                sendResult(listener, RESULT_META_STOPPED, getServiceResultBundle());
                executorService.shutdown();
            }
        }
        return missingTickets.size();
    }

    /**
     * This method returns ticket template color file.
     *
     * @param context Application context.
     * @return Reference to ticket template color file.
     */
    public static File getTicketTemplateColorFile(Context context) {
        String tickDirname = "tick";
        String filePath = context.getFilesDir() + File.separator + tickDirname + File.separator + COLOR_FILE_NAME;
        return new File(filePath);
    }

    public static boolean isResultIgnored() {
        return mIgnoreResult;
    }

    public static boolean isRunning(@NonNull Context context) {
        return isRunning(context, TicketSyncService.class.getName());
    }

    /**
     * This method starts running service for syncing tickets with backend.
     *
     * @param receiver       Listener for received result data bundle.
     * @param cacheIgnorable True to sync regardless of the cache time.
     * @return True, if service is started successfully. False otherwise.
     */
    public static boolean start(Context context, ResultReceiver receiver, boolean cacheIgnorable) {
        TimeProvider.setLocale(context,
                ResourceHelper.getLocale(context.getResources(), "tickeos_locale").toString());
        boolean shallSyncNow = cacheIgnorable;
        if (!cacheIgnorable) {
            // check if we need to sync now or if cache time is not reached yet
            long now = SystemClock.uptimeMillis();
            long lastSyncTime = TimeProvider.getLastSyncTime(context);

            // sync if the last sync time is in the future, unset or older than CACHE_TIME_MS
            shallSyncNow = lastSyncTime > now || lastSyncTime < 0 || now > lastSyncTime + CACHE_TIME_MS;
        }
        if (shallSyncNow && !isRunning(context)) {
            sIntent = new Intent(context, TicketSyncService.class);
            sIntent.putExtra("result_receiver", receiver);
            JobIntentService.enqueueWork(context, TicketSyncService.class, JOB_ID, sIntent);
            mIgnoreResult = false;
            return true;
        }
        return false;
    }

    public static boolean stop(Context context) {
        if (sIntent != null) {
            mIgnoreResult = true;
            return context.stopService(sIntent);
        }
        return false;
    }

    /**
     * This method syncs the ticket template colors file. It downloads the file if a new
     * file is available or deletes it if resource param contains no information.
     *
     * @param resource data regarding the template colors file
     */
    private void verifyTicketTemplateColorsResource(Resource resource) {
        File file = TicketSyncService.getTicketTemplateColorFile(this);

        // A null resource means the backend offers no color file, so any local copy is removed.
        if (resource == null) {
            if (file.exists()) {
                file.delete();
            }
        } else {
            boolean shallDownload = !file.exists();
            if (!shallDownload) {
                // compare the sha1 with the file
                String sha1 = FileUtils.getSha1(file);
                if (sha1 == null || !sha1.equalsIgnoreCase(resource.getSha1())) {
                    shallDownload = true;
                }
            }
            if (shallDownload) {
                try {
                    // The return value is ignored; a failed download just leaves no file until the
                    // next sync.
                    downloadFile(resource, file, RETRY_COUNT);
                } catch (Exception e) {
                    LogCat.stackTrace(TAG, e);
                }
            }
        }
    }

    @Override
    public void handleIntent(Intent intent) throws RequestException, BackendException,
            de.rendavia.mticket.exception.RequestException2, IOException {
        TimeProvider.updateTimestamp(this);

        System.currentTimeMillis();
        mChanged = false;

        TicketDatabaseRepository ticketDatabaseRepository = new TicketDatabaseRepository(mDatabaseProvider);
        List<BaseTicketMeta> localTicketList = ticketDatabaseRepository.getTickets();
        TicketSyncPayload payload = new TicketSyncPayload(localTicketList);

        mSyncRequest = TicketSyncRequest.create(this.getApplicationContext(), payload);

        TicketSyncResponse response = mSyncRequest.execute();

        // When stopped or ignored, the response is discarded without touching local data, and the
        // ignore flag is reset for the next run.
        if (!isStopped() && !mIgnoreResult) {
            if (response != null) {
                // replace credits
                CreditPeer creditPeer = new CreditPeer(this.getApplicationContext(), mDatabaseProvider,
                        BackendManager.getInstance().getAccountId());
                creditPeer.replaceList(response.getCredits());

                List<String> localTicketIds = ticketDatabaseRepository.getPurchaseIds();
                List<String> backendTicketIds = response.getTicketIds();

                // first delete ticket that not existing on backend
                int deleted = deleteTickets(backendTicketIds, localTicketIds);

                // compare and download colors file
                verifyTicketTemplateColorsResource(response.getTemplateColorsResource());

                int missingTickets = downloadMetadata(getReceiver(intent), backendTicketIds, localTicketIds);
                // Any deletion, new ticket or non-empty credit list marks the sync as changed for
                // the success result.
                if (deleted > 0 || missingTickets > 0 || !response.getCredits().isEmpty()) {
                    mChanged = true;
                }

                super.handleIntent(intent);
            } else {
                sendResult(intent, -1, getServiceResultBundle());
                LogCat.e(TAG, "Returned SyncResponse object is null");
            }
        } else {
            // stopped or result ignored: no update
            mIgnoreResult = false;
            super.handleIntent(intent);
        }

        // Cleanup runs on every path, including stopped and failed syncs.
        if (BackendManager.getInstance().isCleanupEnabled()) {
            TicketCleaner.clean(getApplicationContext());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean stopService(Intent name) {
        // mSyncRequest is only set inside handleIntent, so calling this before a run has started
        // dereferences null.
        mSyncRequest.cancel();
        return super.stopService(name);
    }

    @Override
    public void sendSuccessResult(Intent intent) {
        ResultReceiver receiver = getReceiver(intent);
        Bundle bundle = getServiceResultBundle();
        bundle.putBoolean(CHANGED, mChanged);
        sendResult(receiver, 1, bundle);
    }

    @Override
    public String getServiceName() {
        return TicketSyncService.class.getSimpleName();
    }
}
