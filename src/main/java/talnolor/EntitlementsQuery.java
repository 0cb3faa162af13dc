/*
 * Runs a prepared entitlement query against the DAO's database and turns each row into an
 * EntitlementMeta, returning them as a list in cursor order. Column positions are found by name
 * once. Then each row is read with null checks on the optional columns. Two enum columns are
 * mapped from their stored names in place. Status, bookee type, options and display state go
 * through the DAO's static helpers or its type converter. The cursor is closed in a finally block,
 * so a row that fails to convert still releases it.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementType;
import de.talnolor.data.ticketing.EntitlementsDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EntitlementsQuery implements Callable {
    public final EntitlementRoomDao database;
    public final PushAboQuery cancellationSignal;

    public EntitlementsQuery(EntitlementRoomDao entitlementRoomDao, PushAboQuery pushAboQuery) {
        this.database = entitlementRoomDao;
        this.cancellationSignal = pushAboQuery;
    }

    // Releases the query once this callable is collected.
    @Override
    public final void finalize() {
        this.cancellationSignal.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        EntitlementRoomDao dao = this.database;
        EntitlementsDatabase_Impl entitlementsDatabase = dao.database;
        EntitlementsTypeConverter typeConverter = dao.typeConverter;
        // The query object held by this callable is run against the entitlements database through
        // the copying cursor helper.
        Cursor cursor = DbUtil.queryCopyingWindowedCursor(entitlementsDatabase, this.cancellationSignal, false);
        try {
            // Positions are looked up once before the loop, so each row only does indexed reads.
            int idColumn = ColumnIndexes.getColumnIndex(cursor, "id");
            int sortingIndexColumn = ColumnIndexes.getColumnIndex(cursor, "sortingIndex");
            int nameColumn = ColumnIndexes.getColumnIndex(cursor, "name");
            int infoColumn = ColumnIndexes.getColumnIndex(cursor, "info");
            int priceColumn = ColumnIndexes.getColumnIndex(cursor, "price");
            int providerIconUrlColumn = ColumnIndexes.getColumnIndex(cursor, "providerIconUrl");
            int loadUrlColumn = ColumnIndexes.getColumnIndex(cursor, "loadURL");
            int errorUrlColumn = ColumnIndexes.getColumnIndex(cursor, "errorURL");
            int objectTypeColumn = ColumnIndexes.getColumnIndex(cursor, "entitlementObjectType");
            int loadingStateColumn = ColumnIndexes.getColumnIndex(cursor, "loadingState");
            int httpStatusColumn = ColumnIndexes.getColumnIndex(cursor, "httpStatus");
            int purchasedAtColumn = ColumnIndexes.getColumnIndex(cursor, "purchasedAt");
            int validFromColumn = ColumnIndexes.getColumnIndex(cursor, "validFrom");
            int validUntilColumn = ColumnIndexes.getColumnIndex(cursor, "validUntil");
            int statusColumn = ColumnIndexes.getColumnIndex(cursor, "entitlementStatus");
            int bookingIdColumn = ColumnIndexes.getColumnIndex(cursor, "bookingId");
            int optionsColumn = ColumnIndexes.getColumnIndex(cursor, "entitlementOptions");
            int displayStateColumn = ColumnIndexes.getColumnIndex(cursor, "displayState");
            int bookeeTypeColumn = ColumnIndexes.getColumnIndex(cursor, "bookeeType");
            // The list is presized to the row count; an empty cursor yields an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // id and sortingIndex have no null check, unlike the text columns that follow,
                // which turn a NULL cell into a null field.
                String id = cursor.getString(idColumn);
                int sortingIndex = cursor.getInt(sortingIndexColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                String info = cursor.isNull(infoColumn) ? null : cursor.getString(infoColumn);
                String price = cursor.isNull(priceColumn) ? null : cursor.getString(priceColumn);
                String providerIconUrl = cursor.isNull(providerIconUrlColumn) ? null : cursor.getString(providerIconUrlColumn);
                String loadUrl = cursor.isNull(loadUrlColumn) ? null : cursor.getString(loadUrlColumn);
                String errorUrl = cursor.isNull(errorUrlColumn) ? null : cursor.getString(errorUrlColumn);
                EntitlementType entitlementType;
                // Only the stored names LIB and HTML are accepted. Any other non-null value throws
                // IllegalArgumentException and aborts the whole query, not just that row.
                if (cursor.isNull(objectTypeColumn)) {
                    entitlementType = null;
                } else {
                    String objectTypeValue = cursor.getString(objectTypeColumn);
                    if (objectTypeValue.equals("LIB")) {
                        entitlementType = EntitlementType.LIB;
                    } else if (objectTypeValue.equals("HTML")) {
                        entitlementType = EntitlementType.HTML;
                    } else {
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(objectTypeValue));
                    }
                }
                LoadState loadState;
                if (cursor.isNull(loadingStateColumn)) {
                    loadState = null;
                } else {
                    String loadingStateValue = cursor.getString(loadingStateColumn);
                    // The loading state is mapped the same way: LOADED, LOADING and FAILED map by
                    // name, NULL gives null, and anything else throws.
                    switch (loadingStateValue) {
                        case "LOADED":
                            loadState = LoadState.LOADED;
                            break;
                        case "LOADING":
                            loadState = LoadState.LOADING;
                            break;
                        case "FAILED":
                            loadState = LoadState.FAILED;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(loadingStateValue));
                    }
                }
                // httpStatus and the three timestamps are read as primitives, so they have no null
                // case here.
                int httpStatus = cursor.getInt(httpStatusColumn);
                long purchasedAt = cursor.getLong(purchasedAtColumn);
                long validFrom = cursor.getLong(validFromColumn);
                long validUntil = cursor.getLong(validUntilColumn);
                EntitlementStatus entitlementStatus;
                if (cursor.isNull(statusColumn)) {
                    entitlementStatus = null;
                } else {
                    // Status and bookee type go through static helpers on the DAO, but only for
                    // non-null strings; a NULL cell stays null.
                    entitlementStatus = EntitlementRoomDao.stringToEntitlementStatus(dao, cursor.getString(statusColumn));
                }
                String bookingId;
                if (cursor.isNull(bookingIdColumn)) {
                    bookingId = null;
                } else {
                    bookingId = cursor.getString(bookingIdColumn);
                }
                String optionsValue;
                if (cursor.isNull(optionsColumn)) {
                    optionsValue = null;
                } else {
                    optionsValue = cursor.getString(optionsColumn);
                }
                // The options converter is called even for a NULL cell, and its result must not be
                // null. A null list throws IllegalStateException and stops the query.
                List<EntitlementOption> entitlementOptions = typeConverter.toEntitlementOptions(optionsValue);
                if (entitlementOptions == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.talnolor.ticketing.TicketOption>', but it was NULL.");
                }
                String displayStateValue;
                if (cursor.isNull(displayStateColumn)) {
                    displayStateValue = null;
                } else {
                    displayStateValue = cursor.getString(displayStateColumn);
                }
                // Display state is converted with no null check of its own, so whatever the
                // converter returns for a null string is stored.
                UsageClientMessage displayState = typeConverter.toDisplayState(displayStateValue);
                BookeeType bookeeType;
                if (cursor.isNull(bookeeTypeColumn)) {
                    bookeeType = null;
                } else {
                    bookeeType = EntitlementRoomDao.stringToVehicleType(dao, cursor.getString(bookeeTypeColumn));
                }
                // The arguments follow the column order above. Swapping same-typed values, such as
                // the three long timestamps or the string fields, would still compile but store
                // wrong data.
                arrayList.add(new EntitlementMeta(id, sortingIndex, name, info, price, providerIconUrl, loadUrl, errorUrl, entitlementType, loadState, httpStatus, purchasedAt, validFrom, validUntil, entitlementStatus, bookingId, entitlementOptions, displayState, bookeeType));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
