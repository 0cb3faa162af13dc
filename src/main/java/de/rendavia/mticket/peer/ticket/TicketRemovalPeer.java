/*
 * Deletes or blanks out ticket data in the ticket table, and also in ticket_meta when whole
 * tickets are removed. removeTickets takes tickets out by purchase id. removeTemplates and
 * removeAztecContent null chosen columns and leave the ticket row in place, while deleteAll
 * empties the ticket table. TicketColumn also supplies the column names that
 * TicketDatabaseRepository.updateTickets writes.
 */
package de.rendavia.mticket.peer.ticket;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;

import java.util.List;

/**
 * Removes tickets and their templates (table ticket; ticket_meta follows by foreign key).
 */
public class TicketRemovalPeer {

    public enum TicketColumn {
        TICKET_ID("ticket_id"),
        PURCHASE_ID("purchase_id"),
        BACKEND_KEY("backend_key"),
        META("meta"),
        META_SIGNATURE("meta_signature"),
        TEMPLATE("template"),
        TEMPLATE_SIGNATURE("template_signature"),
        CERTIFICATE("certificate"),
        AZTEC_CONTENT("aztec_content");

        public final String columnName;

        TicketColumn(String columnName) {
            this.columnName = columnName;
        }
    }

    private final DatabaseProvider databaseProvider;

    public TicketRemovalPeer(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Removes the tickets with the purchase ids; returns how many were removed.
     */
    public int removeTickets(List<String> purchaseIds) {
        int removed = 0;
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        for (String purchaseId : purchaseIds) {
            // The meta row goes first and its delete count isn't kept, so the result counts ticket
            // rows only; with ids A and B where only A is stored, the method returns 1.
            db.delete("ticket_meta", TicketColumn.PURCHASE_ID.columnName + " = ?", new String[]{purchaseId});
            removed += db.delete("ticket", TicketColumn.PURCHASE_ID.columnName + " = ?", new String[]{purchaseId});
        }
        return removed;
    }

    /**
     * Drops the templates of the tickets; the tickets themselves stay.
     */
    public void removeTemplates(List<BaseTicketMeta> tickets) {
        // One ContentValues serves every update because it only nulls the template and its
        // signature. A purchase id with no row updates nothing and raises no error.
        ContentValues values = new ContentValues();
        values.putNull(TicketColumn.TEMPLATE.columnName);
        values.putNull(TicketColumn.TEMPLATE_SIGNATURE.columnName);
        for (BaseTicketMeta ticket : tickets) {
            databaseProvider.getWritableDatabase().update("ticket", values, TicketColumn.PURCHASE_ID.columnName + " = ?",
                    new String[]{ticket.getPurchaseId()});
        }
    }

    public void removeAztecContent(String purchaseId) {
        ContentValues values = new ContentValues();
        values.putNull(TicketColumn.AZTEC_CONTENT.columnName);
        databaseProvider.getWritableDatabase().update("ticket", values, TicketColumn.PURCHASE_ID.columnName + " = ?", new String[]{purchaseId});
    }

    public void deleteAll() {
        // Deletes every ticket row, for all backends, with no filter.
        databaseProvider.getWritableDatabase().delete("ticket", null, null);
    }
}
