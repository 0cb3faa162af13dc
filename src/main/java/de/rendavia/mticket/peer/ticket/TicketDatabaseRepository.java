/*
 * Reads and writes ticket metadata in the ticket_meta table, converting between rows and
 * BaseTicketMeta objects. Every read goes through query, which runs the SQL and maps each row with
 * fromCursor; getTickets, getAllTickets, getTicket and getPurchaseIds differ only in filter, limit
 * and order. updateTickets writes in one transaction: first a parent row in the ticket table,
 * using TicketRemovalPeer's column names, then the meta row from toValues. Nested objects are kept
 * as Gson JSON text and dates as epoch milliseconds. toValues and fromCursor must stay in step,
 * column by column.
 */
package de.rendavia.mticket.peer.ticket;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.action.TicketAction;
import de.rendavia.mticket.model.ticket.activation.Activation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The tickets of the customer (table ticket_meta): what the sync brought, with whether their
 * template is downloaded.
 */
public class TicketDatabaseRepository {

    /**
     * Column names of ticket_meta. toValues writes each of them and fromCursor reads each of them,
     * so adding a column means changing the enum and both methods.
     */
    public enum TicketMetaColumn {
        META_ID("meta_id"),
        PURCHASE_ID("purchase_id"),
        BACKEND_KEY("backend_key"),
        TITLE("title"),
        DESCRIPTION("description"),
        ANONYMOUS("anonymous"),
        CUSTOMER_CODE("customer_code"),
        VU_NAME("vu_name"),
        VU_ROLE("vu_role"),
        VALIDITY_BEGIN("validity_begin"),
        VALIDITY_END("validity_end"),
        DISPLAY_VALID_END("display_valid_end"),
        DISPLAY_TICKET_TEMPLATE_END("display_ticket_template_end"),
        VALID_DATETIME_STRING("valid_datetime_string"),
        HAS_TEMPLATE("has_template"),
        PURCHASE_DATETIME("purchase_datetime"),
        DISTRIBUTION_METHOD("distribution_method"),
        PARAMETERS("parameters"),
        NEXT_ACTIONS("next_actions"),
        MASTER_TYPE("master_type"),
        PRICE("price"),
        VAT("vat"),
        CURRENCY("currency"),
        DEVICE_IDENTIFIER("device_identifier"),
        ACTIVATION("activation"),
        RETURN_TRIP_VALIDITY_BEGIN("return_trip_validity_begin"),
        RETURN_TRIP_VALIDITY_END("return_trip_validity_end");

        public final String columnName;

        TicketMetaColumn(String columnName) {
            this.columnName = columnName;
        }
    }

    private static final String TABLE = "ticket_meta";

    private final DatabaseProvider databaseProvider;

    public TicketDatabaseRepository(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * The tickets of the current backend, newest purchase first.
     */
    public List<BaseTicketMeta> getTickets() {
        // The filter uses the identifier of whichever backend BackendManager reports as current at
        // call time, so switching backends changes the result.
        return query(TicketMetaColumn.BACKEND_KEY.columnName + " = ?", new String[]{BackendManager.getCurrentBackend().getIdentifier()},
                null, TicketMetaColumn.PURCHASE_DATETIME.columnName + " DESC");
    }

    public List<BaseTicketMeta> getAllTickets() {
        // No backend filter here; TicketCleaner.clean relies on this to see the tickets of every
        // backend.
        return query(null, null, null, TicketMetaColumn.PURCHASE_DATETIME.columnName + " DESC");
    }

    public BaseTicketMeta getTicket(String purchaseId) {
        // With limit "1" and no order, query sorts by validity_begin, so if several rows shared a
        // purchase id, the one with the earliest validity begin would be returned; an unknown id
        // gives null.
        List<BaseTicketMeta> tickets = query(TicketMetaColumn.PURCHASE_ID.columnName + " = ?", new String[]{purchaseId}, "1", null);
        return tickets.isEmpty() ? null : tickets.get(0);
    }

    public List<String> getPurchaseIds() {
        List<String> ids = new ArrayList<>();
        // Built from getTickets, so this returns only the purchase ids of the current backend,
        // newest purchase first.
        for (BaseTicketMeta ticket : getTickets()) {
            ids.add(ticket.getPurchaseId());
        }
        return ids;
    }

    public List<BaseTicketMeta> query(String selection, String[] selectionArgs, String limit, String orderBy) {
        List<BaseTicketMeta> tickets = new ArrayList<>();
        // A null column list selects all columns, which fromCursor needs. A null orderBy falls
        // back to ascending validity_begin instead of leaving the row order to SQLite.
        Cursor cursor = databaseProvider.getReadableDatabase().query(TABLE, null, selection, selectionArgs, null, null,
                orderBy == null ? TicketMetaColumn.VALIDITY_BEGIN.columnName : orderBy, limit);
        // The finally block closes the cursor even when fromCursor throws, for example on a column
        // that getColumnIndexOrThrow cannot find or on malformed JSON.
        try {
            while (cursor.moveToNext()) {
                tickets.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return tickets;
    }

    /**
     * Stores new tickets and changes known ones; a ticket row must exist for each (foreign key).
     */
    public void updateTickets(List<BaseTicketMeta> tickets) {
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        // One transaction covers the whole list: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and every row of this call is rolled back.
        db.beginTransaction();
        try {
            for (BaseTicketMeta ticket : tickets) {
                ContentValues ticketRow = new ContentValues();
                ticketRow.put(TicketRemovalPeer.TicketColumn.TICKET_ID.columnName, ticket.getMetaId());
                ticketRow.put(TicketRemovalPeer.TicketColumn.PURCHASE_ID.columnName, ticket.getPurchaseId());
                ticketRow.put(TicketRemovalPeer.TicketColumn.BACKEND_KEY.columnName, ticket.getBackendKey());
                // CONFLICT_IGNORE keeps an existing ticket row untouched when the same ticket
                // arrives again, along with whatever that row already holds, such as its template
                // or Aztec content.
                db.insertWithOnConflict("ticket", null, ticketRow, SQLiteDatabase.CONFLICT_IGNORE);
                // CONFLICT_REPLACE swaps in the fresh metadata for a known ticket; this runs after
                // the ticket row so that the row already exists.
                db.insertWithOnConflict(TABLE, null, toValues(ticket), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Flattens a ticket into one ContentValues following the enum. Booleans become 1 or 0;
     * parameters, next actions and activation become Gson JSON text; the two return-trip dates
     * become epoch milliseconds.
     */
    private static ContentValues toValues(BaseTicketMeta ticket) {
        Gson gson = GsonProvider.getGson();
        ContentValues values = new ContentValues();
        values.put(TicketMetaColumn.META_ID.columnName, ticket.getMetaId());
        values.put(TicketMetaColumn.PURCHASE_ID.columnName, ticket.getPurchaseId());
        values.put(TicketMetaColumn.BACKEND_KEY.columnName, ticket.getBackendKey());
        values.put(TicketMetaColumn.TITLE.columnName, ticket.getTitle());
        values.put(TicketMetaColumn.DESCRIPTION.columnName, ticket.getDescription());
        values.put(TicketMetaColumn.ANONYMOUS.columnName, ticket.isAnonymous() ? 1 : 0);
        values.put(TicketMetaColumn.CUSTOMER_CODE.columnName, ticket.getCustomerCode());
        values.put(TicketMetaColumn.VU_NAME.columnName, ticket.getVUName());
        values.put(TicketMetaColumn.VU_ROLE.columnName, ticket.getVURole());
        values.put(TicketMetaColumn.VALIDITY_BEGIN.columnName, ticket.getValidityBegin());
        values.put(TicketMetaColumn.VALIDITY_END.columnName, ticket.getValidityEnd());
        values.put(TicketMetaColumn.DISPLAY_VALID_END.columnName, ticket.getDisplayValidEnd());
        values.put(TicketMetaColumn.DISPLAY_TICKET_TEMPLATE_END.columnName, ticket.getDisplayTicketTemplateEnd());
        values.put(TicketMetaColumn.VALID_DATETIME_STRING.columnName, ticket.getValidDatetimeString());
        values.put(TicketMetaColumn.HAS_TEMPLATE.columnName, ticket.hasTemplate() ? 1 : 0);
        values.put(TicketMetaColumn.PURCHASE_DATETIME.columnName, ticket.getPurchaseDatetime());
        values.put(TicketMetaColumn.DISTRIBUTION_METHOD.columnName, ticket.getDistributionMethod());
        // Gson writes a null object as the text null, which fromJson reads back as null, so absent
        // parameters, actions or activation survive the round trip.
        values.put(TicketMetaColumn.PARAMETERS.columnName, gson.toJson(ticket.getParameters()));
        values.put(TicketMetaColumn.NEXT_ACTIONS.columnName, gson.toJson(ticket.getTicketActions()));
        values.put(TicketMetaColumn.MASTER_TYPE.columnName, ticket.getMasterType());
        values.put(TicketMetaColumn.PRICE.columnName, ticket.getPriceString());
        values.put(TicketMetaColumn.VAT.columnName, ticket.getVatString());
        values.put(TicketMetaColumn.CURRENCY.columnName, ticket.getCurrency());
        values.put(TicketMetaColumn.DEVICE_IDENTIFIER.columnName, ticket.getDeviceIdentifier());
        values.put(TicketMetaColumn.ACTIVATION.columnName, gson.toJson(ticket.getActivation()));
        // A missing return-trip date is stored as SQL NULL, not 0, so fromCursor can tell it apart
        // from the epoch; a begin of Date(1000) is stored as 1000.
        values.put(TicketMetaColumn.RETURN_TRIP_VALIDITY_BEGIN.columnName, ticket.getReturnTripValidityBegin() == null ? null : ticket.getReturnTripValidityBegin().getTime());
        values.put(TicketMetaColumn.RETURN_TRIP_VALIDITY_END.columnName, ticket.getReturnTripValidityEnd() == null ? null : ticket.getReturnTripValidityEnd().getTime());
        return values;
    }

    /**
     * Rebuilds a ticket from the cursor's current row by column name. Column order in the table
     * doesn't matter, but every enum column must exist or getColumnIndexOrThrow throws.
     */
    private static BaseTicketMeta fromCursor(Cursor c) {
        Gson gson = GsonProvider.getGson();
        BaseTicketMeta ticket = new BaseTicketMeta();
        ticket.setPurchaseId(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.PURCHASE_ID.columnName)));
        ticket.setBackendKey(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.BACKEND_KEY.columnName)));
        ticket.setMetaId(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.META_ID.columnName)));
        ticket.setTitle(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.TITLE.columnName)));
        ticket.setDescription(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.DESCRIPTION.columnName)));
        // Flags are stored as integers, and any non-zero value reads as true.
        ticket.setAnonymous(c.getInt(c.getColumnIndexOrThrow(TicketMetaColumn.ANONYMOUS.columnName)) != 0);
        ticket.setCustomerCode(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.CUSTOMER_CODE.columnName)));
        ticket.setVUName(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.VU_NAME.columnName)));
        ticket.setVURole(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.VU_ROLE.columnName)));
        ticket.setValidityBegin(c.getLong(c.getColumnIndexOrThrow(TicketMetaColumn.VALIDITY_BEGIN.columnName)));
        ticket.setValidityEnd(c.getLong(c.getColumnIndexOrThrow(TicketMetaColumn.VALIDITY_END.columnName)));
        ticket.setDisplayValidEnd(c.getLong(c.getColumnIndexOrThrow(TicketMetaColumn.DISPLAY_VALID_END.columnName)));
        ticket.setDisplayTicketTemplateEnd(c.getLong(c.getColumnIndexOrThrow(TicketMetaColumn.DISPLAY_TICKET_TEMPLATE_END.columnName)));
        ticket.setValidDatetimeString(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.VALID_DATETIME_STRING.columnName)));
        ticket.setTemplate(c.getInt(c.getColumnIndexOrThrow(TicketMetaColumn.HAS_TEMPLATE.columnName)) != 0);
        ticket.setPurchaseDatetime(c.getLong(c.getColumnIndexOrThrow(TicketMetaColumn.PURCHASE_DATETIME.columnName)));
        ticket.setDistributionMethod(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.DISTRIBUTION_METHOD.columnName)));
        ticket.setParameters(gson.fromJson(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.PARAMETERS.columnName)), CartProduct.class));
        // The TypeToken carries the generic List<TicketAction> type that a plain class literal
        // loses to erasure, so Gson builds TicketAction elements rather than generic maps.
        ticket.setTicketActions(gson.<List<TicketAction>>fromJson(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.NEXT_ACTIONS.columnName)),
                new TypeToken<List<TicketAction>>() {
                }.getType()));
        ticket.setMasterType(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.MASTER_TYPE.columnName)));
        ticket.setPriceString(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.PRICE.columnName)));
        ticket.setVatString(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.VAT.columnName)));
        ticket.setCurrency(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.CURRENCY.columnName)));
        ticket.setDeviceIdentifier(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.DEVICE_IDENTIFIER.columnName)));
        ticket.setActivation(gson.fromJson(c.getString(c.getColumnIndexOrThrow(TicketMetaColumn.ACTIVATION.columnName)), Activation.class));
        int begin = c.getColumnIndexOrThrow(TicketMetaColumn.RETURN_TRIP_VALIDITY_BEGIN.columnName);
        // isNull is checked first so that a NULL column gives a null date instead of a Date built
        // from whatever getLong returns for NULL.
        ticket.setReturnTripValidityBegin(c.isNull(begin) ? null : new Date(c.getLong(begin)));
        int end = c.getColumnIndexOrThrow(TicketMetaColumn.RETURN_TRIP_VALIDITY_END.columnName);
        ticket.setReturnTripValidityEnd(c.isNull(end) ? null : new Date(c.getLong(end)));
        return ticket;
    }
}
