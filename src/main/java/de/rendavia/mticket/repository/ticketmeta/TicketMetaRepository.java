/*
 * Finds one ticket by purchase id, building a new TicketDatabaseRepository over the held
 * DatabaseProvider for each lookup.
 */
package de.rendavia.mticket.repository.ticketmeta;

import android.content.Context;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;

public class TicketMetaRepository {

    private final DatabaseProvider databaseProvider;

    public TicketMetaRepository(Context context, DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Whatever getTicket returns for an unknown id is passed through unchanged.
     */
    public BaseTicketMeta findByPurchaseId(String purchaseId) {
        return new TicketDatabaseRepository(databaseProvider).getTicket(purchaseId);
    }
}
