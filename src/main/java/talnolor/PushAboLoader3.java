/*
 * Loads one connection push subscription and its push events from the database in one transaction.
 * call runs the query and collects the id of every row. The DAO then fills each id's event list in
 * one batch. The cursor is rewound, and only the first row is built into a ConnectionPushAbo,
 * which is paired with that row's events. A required column that converts to null throws
 * IllegalStateException; the transaction is marked successful only when every step succeeds, and
 * the cursor and transaction are closed in either case.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PushAboLoader3 implements Callable {
    public final PushAboQuery params;
    public final PushAboDaoImpl owner;

    public PushAboLoader3(PushAboDaoImpl eventDao, PushAboQuery query) {
        this.owner = eventDao;
        this.params = query;
    }

    @Override 
    public final Object call() {
        Database database = this.owner.database;
        // The abo rows and the events loaded by fillPushEventsByAboIds are read inside this one
        // transaction.
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, this.params, true);
            try {
                // The column indexes are resolved once, before any row is read, and then reused
                // for every row.
                int columnIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "connection");
                int columnIndex2 = ColumnIndexes.getColumnIndexOrThrow(cursor, "reqParams");
                int columnIndex3 = ColumnIndexes.getColumnIndexOrThrow(cursor, "id");
                int columnIndex4 = ColumnIndexes.getColumnIndexOrThrow(cursor, "checksum");
                int columnIndex5 = ColumnIndexes.getColumnIndexOrThrow(cursor, "checksumAnyDay");
                int columnIndex6 = ColumnIndexes.getColumnIndexOrThrow(cursor, "isNavigationAbo");
                int columnIndex7 = ColumnIndexes.getColumnIndexOrThrow(cursor, "status");
                int columnIndex8 = ColumnIndexes.getColumnIndexOrThrow(cursor, "selectedWeekdays");
                int columnIndex9 = ColumnIndexes.getColumnIndexOrThrow(cursor, "partDescription");
                int columnIndex10 = ColumnIndexes.getColumnIndexOrThrow(cursor, "monitorFlags");
                int columnIndex11 = ColumnIndexes.getColumnIndexOrThrow(cursor, "endDate");
                int columnIndex12 = ColumnIndexes.getColumnIndexOrThrow(cursor, "subscribedChannelIds");
                int columnIndex13 = ColumnIndexes.getColumnIndexOrThrow(cursor, "noSound");
                int columnIndex14 = ColumnIndexes.getColumnIndexOrThrow(cursor, "pauseLimit");
                int columnIndex15 = ColumnIndexes.getColumnIndexOrThrow(cursor, "notifyDepartureWithoutRTMin");
                int columnIndex16 = ColumnIndexes.getColumnIndexOrThrow(cursor, "notifyLeadTime");
                int columnIndex17 = ColumnIndexes.getColumnIndexOrThrow(cursor, "notifyInitialDelay");
                // Keys are abo ids, and each maps to a list that starts empty and is filled later
                // by fillPushEventsByAboIds.
                EventListMap<String, ArrayList<PushEvent>> pushEventsByAboIds = new EventListMap<>();
                while (cursor.moveToNext()) {
                    String aboId = cursor.getString(columnIndex3);
                    // Rows that repeat an id share one list, so a duplicate row never replaces an
                    // existing entry.
                    if (!pushEventsByAboIds.containsKey(aboId)) {
                        pushEventsByAboIds.put(aboId, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                // The DAO fills the lists in place. The map must hold every id before this call,
                // because the lists are looked up by id afterwards.
                this.owner.fillPushEventsByAboIds(pushEventsByAboIds);
                ConnectionAboWithEvents connectionAboWithEvents = null;
                // Only the first row becomes the result. With no rows, connectionAboWithEvents
                // stays null, and null is returned after the transaction is marked successful.
                if (cursor.moveToFirst()) {
                    TypeConverters converters = this.owner.converters;
                    // Connection and request params are stored as strings and converted back. A
                    // null result throws here, which skips setTransactionSuccessful.
                    String value = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                    Connection connectionFromString = converters.connectionFromString(value);
                    if (connectionFromString == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.model.Connection', but it was NULL.");
                    }
                    value = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                    ConnectionRequest2 connectionRequestParamsFromString = converters.connectionRequestParamsFromString(value);
                    if (connectionRequestParamsFromString == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.request.connection.TalnolorConnectionRequestParams', but it was NULL.");
                    }
                    ConnectionPushAbo connectionPushAbo = new ConnectionPushAbo(connectionFromString, connectionRequestParamsFromString);
                    // The id is read without a null check, unlike the checksum columns that
                    // follow.
                    connectionPushAbo.setId(cursor.getString(columnIndex3));
                    connectionPushAbo.setChecksum(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                    connectionPushAbo.setChecksumAnyDay(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                    // Flags are stored as integers: 0 means false and any other value means true,
                    // so 2 reads as true.
                    boolean navigationAbo = true;
                    if (cursor.getInt(columnIndex6) == 0) {
                        navigationAbo = false;
                    }
                    connectionPushAbo.setNavigationAbo(navigationAbo);
                    value = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                    PushAbo.Status statusFromString = PushAboConverters.statusFromString(value);
                    if (statusFromString == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.PushAbo.Status', but it was NULL.");
                    }
                    connectionPushAbo.setStatus(statusFromString);
                    value = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
                    // Weekdays are stored as a string and must convert to a non-null boolean
                    // array.
                    boolean[] weekdaysFromString = PushAboConverters.weekdaysFromString(value);
                    if (weekdaysFromString == null) {
                        throw new IllegalStateException("Expected NON-NULL 'boolean[]', but it was NULL.");
                    }
                    connectionPushAbo.setSelectedWeekdays(weekdaysFromString);
                    connectionPushAbo.setPartDescription(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                    // monitorFlags and endDate accept whatever their conversions return, null
                    // included; neither is checked.
                    connectionPushAbo.setMonitorFlags(PushAboConverters.stringListFromString(cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10)));
                    // The timestamp is read as a long and boxed, so a SQL NULL reaches
                    // myCalendarFromTimestamp as null.
                    connectionPushAbo.setEndDate(converters.myCalendarFromTimestamp(cursor.isNull(columnIndex11) ? null : Long.valueOf(cursor.getLong(columnIndex11))));
                    value = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                    List<String> stringListFromString = PushAboConverters.stringListFromString(value);
                    if (stringListFromString == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                    }
                    connectionPushAbo.setSubscribedChannelIds(stringListFromString);
                    connectionPushAbo.setNoSound(cursor.getInt(columnIndex13) != 0);
                    connectionPushAbo.setPauseLimit(converters.myCalendarFromTimestamp(cursor.isNull(columnIndex14) ? null : Long.valueOf(cursor.getLong(columnIndex14))));
                    // The notification timings are plain ints and are read with no null handling.
                    connectionPushAbo.setNotifyDepartureWithoutRTMin(cursor.getInt(columnIndex15));
                    connectionPushAbo.setNotifyLeadTime(cursor.getInt(columnIndex16));
                    connectionPushAbo.setNotifyInitialDelay(cursor.getInt(columnIndex17));
                    // The same id column used in the first pass is read again, so this is the list
                    // that fillPushEventsByAboIds filled.
                    ArrayList<PushEvent> events = pushEventsByAboIds.get(cursor.getString(columnIndex3));
                    connectionAboWithEvents = new ConnectionAboWithEvents(connectionPushAbo, events);
                }
                database.setTransactionSuccessful();
                return connectionAboWithEvents;
            } finally {
                // The cursor closes before endTransaction runs, because this inner finally
                // completes first.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // params is released only at finalization and not at the end of call, so call can run
        // again with the same query.
        this.params.release();
    }
}
