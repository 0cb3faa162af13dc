/*
 * Reads ticket rows of table ticket_meta for one backend through the generic EntityDao base,
 * turning each row into a Ticket with its product identifier and purchase id. The backend key
 * given to the constructor replaces the base class's own, and writing is refused.
 */
package de.rendavia.mticket.storage.ticket;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.ticket.Ticket;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;
import de.rendavia.mticket.persistence.EntityDao;

/**
 * The tickets of a backend, by the products they are for.
 */
public class TicketRepository extends EntityDao<Ticket> {

    private final String backendKey;

    public TicketRepository(Context context, DatabaseProvider databaseProvider, String backendKey) {
        super(context, databaseProvider);
        this.backendKey = backendKey;
    }

    @Override
    protected String getTable() {
        return "ticket_meta";
    }

    @Override
    protected String getBackendColumn() {
        // Column names come from TicketDatabaseRepository, so both read the same columns.
        return TicketDatabaseRepository.TicketMetaColumn.BACKEND_KEY.columnName;
    }

    @Override
    protected String getBackendKey() {
        // The key fixed at construction, not the base class's default.
        return backendKey;
    }

    @Override
    protected ContentValues toValues(Ticket item) {
        // Any write path of the base class that converts a ticket to values fails with this
        // exception.
        throw new UnsupportedOperationException("tickets are stored by the sync");
    }

    @Override
    protected Ticket fromCursor(Cursor cursor) {
        // The parameters column holds CartProduct JSON; Gson returns null for a null column, and
        // the ticket then gets no product identifier.
        CartProduct parameters = GsonProvider.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow(
                TicketDatabaseRepository.TicketMetaColumn.PARAMETERS.columnName)), CartProduct.class);
        return new Ticket(parameters == null ? null : parameters.getProductIdentifier(),
                cursor.getString(cursor.getColumnIndexOrThrow(TicketDatabaseRepository.TicketMetaColumn.PURCHASE_ID.columnName)));
    }
}
