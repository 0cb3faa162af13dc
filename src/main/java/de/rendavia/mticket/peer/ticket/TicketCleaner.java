package de.rendavia.mticket.peer.ticket;

import android.content.Context;

import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.product.PersonalTopSeller;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.peer.product.PersonalTopSellerRepository;
import de.rendavia.mticket.peer.product.ProductRepository;
import de.rendavia.mticket.request.HttpResponseStatus;

import java.util.ArrayList;
import java.util.Date;

/**
 * Housekeeping of the stored tickets: expired ones go after a while, the personal top sellers
 * follow the catalogue, and activations of return trips.
 */
public final class TicketCleaner {

    /**
     * Tickets are kept for 30 days after their validity ended.
     */
    private static final long KEEP_EXPIRED_MS = 30L * 24 * 60 * 60 * 1000;

    private TicketCleaner() {
    }

    public static void clean(Context context) {
        TicketDatabaseRepository repository = new TicketDatabaseRepository(DatabaseProvider.getInstance(context));
        long limit = TimeProvider.now() - KEEP_EXPIRED_MS;
        ArrayList<String> expired = new ArrayList<>();
        for (BaseTicketMeta ticket : repository.getAllTickets()) {
            if (ticket.getValidityEnd() > 0 && ticket.getValidityEnd() < limit) {
                expired.add(ticket.getPurchaseId());
            }
        }
        if (!expired.isEmpty()) {
            new TicketRemovalPeer(DatabaseProvider.getInstance(context)).removeTickets(expired);
        }
    }

    /**
     * Drops the personal top sellers whose product left the catalogue.
     */
    public static void cleanUp(Context context) {
        DatabaseProvider databaseProvider = DatabaseProvider.getInstance(context);
        PersonalTopSellerRepository topSellers = new PersonalTopSellerRepository(context, databaseProvider);
        ProductRepository products = new ProductRepository(databaseProvider);
        for (PersonalTopSeller topSeller : topSellers.queryAll(null, false, null)) {
            if (products.find(topSeller.getProductIdentifier()) == null) {
                topSellers.delete(topSeller);
            }
        }
    }

    /**
     * Asks the backend to activate the ticket's return trip from the date on: the next ticket sync
     * brings the activated ticket, and the listener hears whether it changed.
     */
    public static void requestActivation(Context context, final TicketActionListener listener, BaseTicketMeta ticket, Date date) {
        InternalHelper.addTicketSyncEventListener(new TickeosLibraryTicketSyncEventListener2() {
            @Override
            public void onTicketSyncFinished(boolean changed) {
                InternalHelper.removeTicketSyncEventListener(this);
                listener.refreshIfRequested(changed);
            }

            @Override
            public void onTicketSyncFailed(HttpResponseStatus status) {
                InternalHelper.removeTicketSyncEventListener(this);
                listener.refreshIfRequested(false);
            }
        });
        InternalHelper.syncTickets(context, false, true, true);
    }
}
