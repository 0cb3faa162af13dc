/*
 * Runs on a worker for TicketSyncService. For each purchase id it requests the tickets without
 * templates, collects their metadata, writes that metadata to the ticket database in one update
 * and sends a finished or failed result to the receiver. The result bundle comes from the service
 * and carries the list of purchase ids. The shared CountDownLatch is counted down once in a
 * finally block, so a thread waiting on it is released even after a failure.
 */
package de.rendavia.mticket.services.sync.tickets;

import android.os.Bundle;
import android.os.ResultReceiver;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.exception.BackendException;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.Ticket2;
import de.rendavia.mticket.model.ticketlist.TicketTemplateRequest;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;
import de.rendavia.mticket.request.ExceptionResponseStatus;
import de.rendavia.mticket.request.ticket.TicketRequestFactory;
import de.rendavia.mticket.services.BaseHttpService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Downloads and stores the metadata of a batch of new tickets for TicketSyncService and reports
 * the outcome to its receiver.
 */
public class MetaDownloadRunnable implements Runnable {

    private final TicketSyncService service;
    private final ResultReceiver receiver;
    private final CountDownLatch latch;
    private final List<String> purchaseIds;

    public MetaDownloadRunnable(TicketSyncService service, ResultReceiver receiver, CountDownLatch latch, List<String> purchaseIds) {
        this.service = service;
        this.receiver = receiver;
        this.latch = latch;
        this.purchaseIds = purchaseIds;
    }

    @Override
    public void run() {
        Bundle result = service.getServiceResultBundle();
        // The ids are put into the bundle before any request is made, so a failed result still
        // tells the receiver which purchases it concerned.
        result.putStringArrayList(TicketSyncService.KEY_META_TICKET_LIST, new ArrayList<>(purchaseIds));
        try {
            List<BaseTicketMeta> metas = new ArrayList<>();
            for (String purchaseId : purchaseIds) {
                TicketTemplateRequest request = new TicketTemplateRequest();
                request.setPurchaseId(purchaseId);
                // Only metadata is needed here, so template loading is switched off.
                request.setLoadTemplate(false);
                for (Ticket2 ticket : TicketRequestFactory.create(service.getApplicationContext(), request).execute()) {
                    // Tickets without metadata are skipped rather than added as null.
                    if (ticket.getMeta() != null) {
                        metas.add(ticket.getMeta());
                    }
                }
            }
            // Nothing reaches updateTickets until every purchase id has been fetched; if one
            // request throws, the loop stops, and the metadata collected so far is not passed on
            // either.
            new TicketDatabaseRepository(DatabaseProvider.getInstance(service)).updateTickets(metas);
            service.sendResult(receiver, TicketSyncService.RESULT_META_DOWNLOAD_FINISHED, result);
        } catch (BackendException e) {
            // A BackendException passes on its own response status, while any other exception is
            // wrapped by ExceptionResponseStatus; both cases report RESULT_META_DOWNLOAD_FAILED.
            result.putParcelable(BaseHttpService.HTTP_RESPONSE_STATUS, e.getResponseStatus());
            service.sendResult(receiver, TicketSyncService.RESULT_META_DOWNLOAD_FAILED, result);
        } catch (Exception e) {
            result.putParcelable(BaseHttpService.HTTP_RESPONSE_STATUS, new ExceptionResponseStatus(e).getResponseStatus());
            service.sendResult(receiver, TicketSyncService.RESULT_META_DOWNLOAD_FAILED, result);
        } finally {
            latch.countDown();
        }
    }
}
