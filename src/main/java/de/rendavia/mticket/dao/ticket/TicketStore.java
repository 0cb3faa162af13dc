/*
 * Reads and writes the ticket table for the dashboard. Metadata goes through
 * TicketDatabaseRepository, while saveTickets writes template, signatures, certificate and aztec
 * content straight into the "ticket" rows with SQL updates keyed by purchase id, and loadTicket
 * reads those columns back into a Ticket2. hasPendingSync combines the stored first-sync state
 * with per-ticket template flags to decide whether a sync is still needed.
 */
package de.rendavia.mticket.dao.ticket;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.Ticket2;
import de.rendavia.mticket.model.ticket.TicketDetails;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;
import de.rendavia.mticket.peer.ticket.TicketRemovalPeer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tickets of the dashboard: their metadata, the downloaded tickets with templates, and
 * whether a sync is pending.
 */
public class TicketStore {

    /**
     * The application context is kept so the store holds no activity.
     */
    private final Context context;
    private final DatabaseProvider databaseProvider;

    public TicketStore(Context context, DatabaseProvider databaseProvider) {
        this.context = context.getApplicationContext();
        this.databaseProvider = databaseProvider;
    }

    /**
     * The dashboard's tickets: those valid now or later (its own entry lists the expired ones).
     */
    public List<BaseTicketMeta> loadTicketMetas() {
        // Same list as getValidTickets; the expiry filter lives there.
        return getValidTickets();
    }

    /**
     * The tickets valid now or later.
     */
    public List<BaseTicketMeta> getValidTickets() {
        List<BaseTicketMeta> valid = new ArrayList<>();
        // Expired tickets are dropped, and the rest keep the order the repository returns them in.
        for (BaseTicketMeta ticket : new TicketDatabaseRepository(databaseProvider).getTickets()) {
            if (!ticket.isExpired()) {
                valid.add(ticket);
            }
        }
        return valid;
    }

    public BaseTicketMeta getTicketMeta(String purchaseId) {
        return new TicketDatabaseRepository(databaseProvider).getTicket(purchaseId);
    }

    /**
     * Never synced, or tickets of this device still wait for their templates.
     */
    public boolean hasPendingSync() {
        // Before the first ticket sync there is nothing stored to check, so a sync counts as
        // pending.
        if (TimeProvider.isFirstTicketSync(context)) {
            return true;
        }
        for (BaseTicketMeta ticket : new TicketDatabaseRepository(databaseProvider).getTickets()) {
            // Only tickets bound to this device, still without a template and whose template has
            // not expired keep the sync pending; tickets of other devices or with an expired
            // template do not.
            if (ticket.isTicketForThisDevice(context) && !ticket.hasTemplate() && !ticket.isTemplateExpired()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps downloaded tickets: metadata that came with them, and their template, signature and
     * inspection code; the metadata then says the template is there.
     */
    public void saveTickets(List<Ticket2> tickets) {
        TicketDatabaseRepository repository = new TicketDatabaseRepository(databaseProvider);
        List<BaseTicketMeta> metas = new ArrayList<>();
        for (Ticket2 ticket : tickets) {
            if (ticket.getMeta() != null) {
                metas.add(ticket.getMeta());
            }
        }
        // Metadata is stored first, before the template columns are updated row by row below.
        repository.updateTickets(metas);
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        for (Ticket2 ticket : tickets) {
            // A ticket without details has no template to keep and is skipped, so its metadata is
            // not marked as having one.
            if (ticket.getDetails() == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(TicketRemovalPeer.TicketColumn.TEMPLATE.columnName, GsonProvider.getGson().toJson(ticket.getDetails()));
            values.put(TicketRemovalPeer.TicketColumn.TEMPLATE_SIGNATURE.columnName, ticket.getSignature());
            values.put(TicketRemovalPeer.TicketColumn.META_SIGNATURE.columnName, ticket.getSignedData());
            values.put(TicketRemovalPeer.TicketColumn.CERTIFICATE.columnName, ticket.getSignatureKeyId());
            values.put(TicketRemovalPeer.TicketColumn.AZTEC_CONTENT.columnName, ticket.getEncodedData());
            // If no row has this purchase id, the update changes nothing.
            db.update("ticket", values, TicketRemovalPeer.TicketColumn.PURCHASE_ID.columnName + " = ?", new String[]{ticket.getPurchaseId()});
            // The metadata is read back and saved again so its template flag matches the stored
            // template and an earlier download error is cleared.
            BaseTicketMeta meta = repository.getTicket(ticket.getPurchaseId());
            if (meta != null) {
                meta.setTemplate(true);
                meta.setDownloadError(false);
                repository.updateTickets(Collections.singletonList(meta));
            }
        }
    }

    /**
     * The downloaded ticket with the purchase id, or null when its template is not there.
     */
    public Ticket2 loadTicket(String purchaseId) {
        Cursor cursor = databaseProvider.getReadableDatabase().query("ticket", null,
                TicketRemovalPeer.TicketColumn.PURCHASE_ID.columnName + " = ?", new String[]{purchaseId}, null, null, null);
        try {
            // An unknown purchase id gives null, the same as a ticket whose template was never
            // saved.
            if (!cursor.moveToFirst()) {
                return null;
            }
            String template = cursor.getString(cursor.getColumnIndexOrThrow(TicketRemovalPeer.TicketColumn.TEMPLATE.columnName));
            // A row with metadata but no downloaded template yet gives null rather than a Ticket2
            // without details.
            if (template == null) {
                return null;
            }
            return new Ticket2(purchaseId,
                    cursor.getString(cursor.getColumnIndexOrThrow(TicketRemovalPeer.TicketColumn.BACKEND_KEY.columnName)),
                    GsonProvider.getGson().fromJson(template, TicketDetails.class),
                    cursor.getString(cursor.getColumnIndexOrThrow(TicketRemovalPeer.TicketColumn.TEMPLATE_SIGNATURE.columnName)),
                    cursor.getString(cursor.getColumnIndexOrThrow(TicketRemovalPeer.TicketColumn.CERTIFICATE.columnName)),
                    cursor.getString(cursor.getColumnIndexOrThrow(TicketRemovalPeer.TicketColumn.META_SIGNATURE.columnName)),
                    cursor.getString(cursor.getColumnIndexOrThrow(TicketRemovalPeer.TicketColumn.AZTEC_CONTENT.columnName)));
        } finally {
            // Closed in finally so the cursor is released on the null returns and also when a
            // column is missing or the JSON fails to parse.
            cursor.close();
        }
    }
}
