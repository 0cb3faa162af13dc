/*
 * Runs as a queued background job that keeps ticket templates in the local database up to date.
 * Each handled intent first removes expired templates, along with Aztec content when the backend
 * enables it. It then picks which tickets to fetch: either every template missing for this device,
 * or only the purchase ids passed to start. Templates are downloaded in parallel on a fixed thread
 * pool while the worker thread waits on a shared CountDownLatch. Progress and a final finished
 * result go to the ResultReceiver in the intent. On logout, queued tasks are cancelled and their
 * Aztec tickets are fetched again.
 */
package de.rendavia.mticket.services.sync.tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryLoginEventListener;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.NetworkChecker;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.Ticket2;
import de.rendavia.mticket.model.ticket.TicketIdentifier;
import de.rendavia.mticket.model.ticketlist.TicketTemplateRequest;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;
import de.rendavia.mticket.peer.ticket.TicketRemovalPeer;
import de.rendavia.mticket.request.Request;
import de.rendavia.mticket.request.ticket.TicketRequestFactory;
import de.rendavia.mticket.services.BaseHttpService;
import de.rendavia.mticket.services.log.LogService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TicketDownloadService extends BaseHttpService implements TickeosLibraryLoginEventListener {

    /**
     * This is the name of the log domain for the ticket download service.
     */
    public static final String TAG = "TicketDownloadService";

    /**
     * This is the unique ticket id to identify particular ticket.
     */
    public static final String TICKET_ID = "ticket_id";

    /**
     * This is a action result for the service. It responds to an request to download all tickets.
     */
    public static final int RESULT_ALL_TICKETS_FINISHED = 2;

    /**
     * This is an extra of the intent. It contains string list of ticket ids to be downloaded.
     */
    private static final String TICKET_IDS_TO_DOWNLOAD = "ticket_ids_to_download";


    /**
     * JobIntentService expects the same job id for all work enqueued for this class.
     */
    private static final int JOB_ID = 1111;

    /**
     * Set by start and read by stop, so stop only has an effect after start has built an intent.
     */
    private static Intent sIntent;

    private static long sTimestampStart;

    /**
     * Latch of the latest download round; each TicketTemplateTask copies it when constructed.
     */
    public CountDownLatch mLatch;

    public TicketDatabaseRepository mMetaPeer;

    /**
     * Pool of the latest download round, kept so onUserLoggedOut can cancel its queued tasks.
     */
    private ExecutorService mExecutorService;

    /**
     * Intent of the running job, reused by onUserLoggedOut to report results for re-queued
     * downloads.
     */
    private Intent mIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers for login events so a logout can cancel downloads; onDestroy removes the
        // registration.
        TickeosLibrary.addLoginEventListener(this);
        mMetaPeer = new TicketDatabaseRepository(mDatabaseProvider);
    }

    /**
     * A null list is ignored; otherwise Aztec content is removed for each ticket's purchase id.
     */
    public void deleteAztecContent(List<BaseTicketMeta> tickets) {
        if (tickets == null) {
            return;
        }
        TicketRemovalPeer removalPeer = new TicketRemovalPeer(mDatabaseProvider);
        for (BaseTicketMeta baseTicketMeta : tickets) {
            removalPeer.removeAztecContent(baseTicketMeta.getPurchaseId());
        }
    }

    /**
     * Selects tickets for this device that have no template yet and whose template is not expired.
     * A null list yields an empty result.
     */
    public List<TicketIdentifier> getTicketsToDownload(List<BaseTicketMeta> tickets) {
        ArrayList<TicketIdentifier> payload = new ArrayList<>();
        if (tickets != null) {
            for (BaseTicketMeta ticket : tickets) {
                if (ticket.isTicketForThisDevice(this)) {
                    if (!ticket.hasTemplate() && !ticket.isTemplateExpired()) {
                        payload.add(ticket.getTicketIdentifier());
                    }
                }
            }
        }
        return payload;
    }

    /**
     * Unlike the one-argument variant, this ignores whether a template already exists, so a listed
     * ticket with a valid template is fetched again. For example, with ids ["A"], ticket A is
     * included even though it has a template. The id list must not be null; handleIntent calls
     * this only when the extra is present.
     */
    private List<TicketIdentifier> getTicketsToDownload(List<BaseTicketMeta> tickets, List<String> ticketIdsToDownload) {
        ArrayList<TicketIdentifier> payload = new ArrayList<>();

        if (tickets != null) {
            for (BaseTicketMeta ticket : tickets) {
                if (ticket.isTicketForThisDevice(this)) {
                    if (ticketIdsToDownload.contains(ticket.getPurchaseId()) && !ticket.isTemplateExpired()) {
                        payload.add(ticket.getTicketIdentifier());
                    }
                }
            }
        }
        return payload;
    }

    /**
     * This method returns information if service is in running state.
     *
     * @param context Context of caller.
     * @return True if service is running. False otherwise.
     */
    public static boolean isRunning(@NonNull Context context) {
        return isRunning(context, TicketDownloadService.class.getSimpleName());
    }

    @Override
    public String getServiceName() {
        return TicketDownloadService.class.getSimpleName();
    }

    /**
     * This method starts service.
     *
     * @param context  Context of caller.
     * @param receiver Listener for received result data bundle.
     * @return True if service is started successfully. False otherwise.
     */
    public static boolean start(Context context, ResultReceiver receiver) {
        return TicketDownloadService.start(context, receiver, null);
    }

    /**
     * This method starts service. With ID's of tickets to be downloaded.
     *
     * @param context               Context of caller.
     * @param receiver              Listener for received result data bundle.
     * @param ticketIdsForDownloads List of ticket id's to be downloaded. If List is empty all tickets templates will be re-downloaded.
     * @return True if service is started successfully. False otherwise.
     */
    public static boolean start(Context context, ResultReceiver receiver, List<String> ticketIdsForDownloads) {
        // Returns false without enqueuing work when there is no context or a job is already
        // running.
        if (context == null || isRunning(context)) {
            return false;
        }
        sTimestampStart = System.currentTimeMillis();
        sIntent = new Intent(context, TicketDownloadService.class);
        sIntent.putExtra("result_receiver", receiver);
        // A null or empty list leaves the extra unset, so handleIntent takes the path that fetches
        // all missing templates.
        if (ticketIdsForDownloads != null && !ticketIdsForDownloads.isEmpty()) {
            sIntent.putStringArrayListExtra(TICKET_IDS_TO_DOWNLOAD, new ArrayList<>(ticketIdsForDownloads));
        }
        JobIntentService.enqueueWork(context, TicketDownloadService.class, JOB_ID, sIntent);
        return true;
    }

    /**
     * This method stops service.
     *
     * @param context Context of caller.
     */
    public static void stop(Context context) {
        if (sIntent != null) {
            context.stopService(sIntent);
        }
    }

    /**
     * Blocks the calling thread until every task has counted down the latch. With 5 tickets and a
     * pool size of 2, two downloads run at a time and await returns after the fifth countdown. An
     * empty list gives a latch of 0, so await returns at once.
     */
    public void downloadTicketTemplates(List<TicketIdentifier> tickets, Intent intent) {
        CountDownLatch latch = new CountDownLatch(tickets.size());
        // Must be assigned before the tasks are built, because each task's field initializer reads
        // mLatch.
        mLatch = latch;
        ExecutorService executorService = Executors.newFixedThreadPool(NetworkChecker.getMaxConcurrentDownloads(this));
        mExecutorService = executorService;
        for (TicketIdentifier ticket : tickets) {
            executorService.execute(new TicketTemplateTask(ticket, intent));
        }
        try {
            latch.await();

            // The log service is started only when at least one download was attempted.
            if (!tickets.isEmpty()) {
                LogService.start(getApplicationContext());
            }

        } catch (InterruptedException e) {
            // interrupted while waiting for the tasks; the result is sent anyway
        } finally {
            // Runs even after an interrupt, so the pool is always shut down and
            // RESULT_ALL_TICKETS_FINISHED is always sent.
            executorService.shutdown();
            sendResult(intent, RESULT_ALL_TICKETS_FINISHED, getServiceResultBundle());
        }
    }

    /**
     * Keeps only tickets that have a template that has expired; returns an empty list, never null.
     */
    public List<BaseTicketMeta> getExpiredTicketTemplates(List<BaseTicketMeta> tickets) {
        ArrayList<BaseTicketMeta> payload = new ArrayList<>();
        if (tickets != null) {
            for (BaseTicketMeta ticket : tickets) {
                if (ticket.hasTemplate()) {
                    if (ticket.isTemplateExpired()) {
                        payload.add(ticket);
                    }
                }
            }
        }
        return payload;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Stored so a logout during this job can start a new download round with the same
        // receiver.
        mIntent = intent;
        TimeProvider.updateTimestamp(this);
        // One snapshot of the tickets feeds both the expiry cleanup and the download selection.
        List<BaseTicketMeta> tickets = mMetaPeer.getAllTickets();
        List<BaseTicketMeta> expiredTickets = getExpiredTicketTemplates(tickets);
        if (expiredTickets != null) {
            // Templates are removed from storage, then each ticket's template flag is cleared and
            // saved, so stored flags match the removed data.
            new TicketRemovalPeer(DatabaseProvider.getInstance(this)).removeTemplates(expiredTickets);
            for (BaseTicketMeta ticket : expiredTickets) {
                LogCat.v("TicketStorageHelper", "Deleting TicketTemplate of TicketId " + ticket.getPurchaseId());
                ticket.setTemplate(false);
            }
            new TicketDatabaseRepository(DatabaseProvider.getInstance(this)).updateTickets(expiredTickets);
        }
        if (BackendManager.getInstance().isAztecEnabled()) {
            deleteAztecContent(expiredTickets);
        }

        List<TicketIdentifier> ticketsToDownload;
        if (intent.hasExtra(TICKET_IDS_TO_DOWNLOAD)) {
            ticketsToDownload = getTicketsToDownload(tickets, intent.getStringArrayListExtra(TICKET_IDS_TO_DOWNLOAD));
        } else {
            ticketsToDownload = getTicketsToDownload(tickets);
        }
        // Returns only after all selected downloads have finished or failed.
        downloadTicketTemplates(ticketsToDownload, intent);
    }

    @Override
    public void onDestroy() {
        TickeosLibrary.removeLoginEventListener(this);
        super.onDestroy();
    }

    /**
     * Downloads the template for one ticket and reports progress for it through the shared
     * intent's receiver.
     */
    public class TicketTemplateTask implements Runnable {

        private TicketIdentifier mTicketIdentifier;

        private Intent mIntent;

        /**
         * Captured when the task is built, so a later round that replaces mLatch does not change
         * which latch this task counts down.
         */
        private final CountDownLatch mTaskLatch = mLatch;

        public TicketTemplateTask(TicketIdentifier ticketIdentifier, Intent intent) {
            super();
            Objects.requireNonNull(ticketIdentifier, "ticketIdentifier == null");
            mTicketIdentifier = ticketIdentifier;
            mIntent = intent;
        }

        public TicketIdentifier getTicketIdentifier() {
            return mTicketIdentifier;
        }

        @Override
        public void run() {
            // Every result bundle carries the purchase id. Code 0 marks the start, 1 means the
            // server returned this purchase id, and -1 means it did not or the request failed.
            Bundle resultBundle = getServiceResultBundle();
            resultBundle.putString(TICKET_ID, mTicketIdentifier.getPurchaseId());
            try {
                TicketTemplateRequest request = new TicketTemplateRequest();
                // Aztec tickets send the whole identifier; all other tickets send only the
                // purchase id.
                if (mTicketIdentifier.isAztecTicket()) {
                    request.setTicketIdentifier(mTicketIdentifier);
                } else {
                    request.setPurchaseId(mTicketIdentifier.getPurchaseId());
                }
                getApplicationContext();

                request.setLoadTemplate(true);
                Request templateRequest = TicketRequestFactory.create(getApplicationContext(), request);
                sendResult(mIntent, 0, resultBundle);

                boolean purchaseIdExist = false;
                // If the result is not a list of Ticket2, the ClassCastException is caught below
                // and reported as -1.
                List<Ticket2> tickets = (List<Ticket2>) templateRequest.execute();
                for (Ticket2 ticket : tickets) {
                    if (mTicketIdentifier.getPurchaseId().equals(ticket.getPurchaseId())) {
                        purchaseIdExist = true;
                        break;
                    }
                }
                if (!purchaseIdExist) {
                    sendResult(mIntent, -1, resultBundle);
                } else {
                    sendResult(mIntent, 1, resultBundle);
                }
            } catch (Exception e) {
                LogCat.e(TAG, "Downloading TicketTemplate FAILED for TicketIdentifier " + mTicketIdentifier + ". ExceptionMsg: " + e.getMessage());
                LogCat.stackTrace(TAG, "Exception in TicketTemplateTask.run()", e);

                resultBundle.putSerializable("exception", e);
                sendResult(mIntent, -1, resultBundle);
            } finally {
                // Counts down in every outcome, so downloadTicketTemplates never waits on a failed
                // task.
                mTaskLatch.countDown();
            }
        }

        @Override
        public String toString() {
            return "TicketTemplateTask{" + "mTicketIdentifier=" + mTicketIdentifier + '}';
        }
    }


    @Override
    public void sendSuccessResult(Intent intent) {
        ResultReceiver receiver = getReceiver(intent);
        // Reports code 1 with a bundle that carries no ticket id.
        sendResult(receiver, 1, getServiceResultBundle());
    }

    @Override
    public void onUserLoggedIn() {
        // Do-Nothing because of interface.
    }

    @Override
    public void onUserLoggedOut() {
        if (mExecutorService != null) {
            // shutdownNow returns the tasks that never started; those will never count down by
            // themselves.
            List<Runnable> canceledTasks = mExecutorService.shutdownNow();
            List<TicketIdentifier> identifiers = new ArrayList<>();
            for (Runnable runnable : canceledTasks) {
                if (runnable instanceof TicketDownloadService.TicketTemplateTask) {
                    TicketDownloadService.TicketTemplateTask task = (TicketDownloadService.TicketTemplateTask) runnable;
                    // Counts down on behalf of each cancelled task so the thread waiting in
                    // downloadTicketTemplates is released.
                    task.mTaskLatch.countDown();
                    // Only Aztec tickets are downloaded again; the other cancelled tickets are
                    // dropped.
                    if (task.getTicketIdentifier().isAztecTicket()) {
                        identifiers.add(task.getTicketIdentifier());
                    }
                }
            }
            if (!identifiers.isEmpty()) {
                // Starts a new round that replaces mLatch and mExecutorService. It blocks the
                // thread that delivered the logout until it finishes and sends another finished
                // result.
                downloadTicketTemplates(identifiers, mIntent);
            }
        }
    }
}
