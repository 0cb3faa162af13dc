/*
 * Loads connection push subscriptions together with their push events, as a Callable run inside
 * one database transaction. call runs the stored query and makes a first pass over the cursor,
 * entering each row's id as a key with an empty event list. The store then fills those lists, and
 * call rewinds and makes a second pass that builds one ConnectionPushAbo per row, paired with the
 * event list for its id. A required column whose converted value is null aborts the whole load
 * with IllegalStateException. The cursor is closed and the transaction ended on every path, and
 * finalize releases the query.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each call runs its own transaction and query and returns a new list of ConnectionAboWithEvents,
 * one per cursor row, in cursor order.
 */
public final class PushAboLoader implements Callable {
    /**
     * The query passed to DbUtil.query on each call and released in finalize.
     */
    public final PushAboQuery queryParams;
    /**
     * Supplies the database, the type converters and the step that loads events.
     */
    public final PushAboDaoImpl store;

    public PushAboLoader(PushAboDaoImpl pushAboDaoImpl, PushAboQuery pushAboQuery) {
        this.store = pushAboDaoImpl;
        this.queryParams = pushAboQuery;
    }

    @Override
    public final Object call() {
        Database database = this.store.database;
        // The transaction spans both cursor passes and the event load, and the outer finally ends
        // it whatever happens.
        database.beginTransaction();
        try {
            Cursor cursorQuery = DbUtil.query(database, this.queryParams, true);
            try {
                int columnIndex = ColumnIndexes.getColumnIndex(cursorQuery, "connection");
                int columnIndex2 = ColumnIndexes.getColumnIndex(cursorQuery, "reqParams");
                // The "id" index is used three times: as the map key in the first pass, for the
                // abo id, and for the event lookup in the second pass.
                int columnIndex3 = ColumnIndexes.getColumnIndex(cursorQuery, "id");
                int columnIndex4 = ColumnIndexes.getColumnIndex(cursorQuery, "checksum");
                int columnIndex5 = ColumnIndexes.getColumnIndex(cursorQuery, "checksumAnyDay");
                int columnIndex6 = ColumnIndexes.getColumnIndex(cursorQuery, "isNavigationAbo");
                int columnIndex7 = ColumnIndexes.getColumnIndex(cursorQuery, "status");
                int columnIndex8 = ColumnIndexes.getColumnIndex(cursorQuery, "selectedWeekdays");
                int columnIndex9 = ColumnIndexes.getColumnIndex(cursorQuery, "partDescription");
                int columnIndex10 = ColumnIndexes.getColumnIndex(cursorQuery, "monitorFlags");
                int columnIndex11 = ColumnIndexes.getColumnIndex(cursorQuery, "endDate");
                int columnIndex12 = ColumnIndexes.getColumnIndex(cursorQuery, "subscribedChannelIds");
                int columnIndex13 = ColumnIndexes.getColumnIndex(cursorQuery, "noSound");
                int columnIndex14 = ColumnIndexes.getColumnIndex(cursorQuery, "pauseLimit");
                int columnIndex15 = ColumnIndexes.getColumnIndex(cursorQuery, "notifyDepartureWithoutRTMin");
                int columnIndex16 = ColumnIndexes.getColumnIndex(cursorQuery, "notifyLeadTime");
                int columnIndex17 = ColumnIndexes.getColumnIndex(cursorQuery, "notifyInitialDelay");
                // Collect all abo ids first so their push events can be loaded in one pass
                EventListMap<String, ArrayList<PushEvent>> eventListMap = new EventListMap<>();
                // Duplicate ids get one entry, because containsKey keeps the first list, so rows
                // sharing an id later receive the same list object.
                while (cursorQuery.moveToNext()) {
                    String string = cursorQuery.getString(columnIndex3);
                    if (!eventListMap.containsKey(string)) {
                        eventListMap.put(string, new ArrayList<>());
                    }
                }
                // After the first loop the cursor sits past the last row. Moving it to -1 puts it
                // before the first row, so the second loop's moveToNext starts at row 0; without
                // this rewind the result would be empty.
                cursorQuery.moveToPosition(-1);
                // Fills the lists already in the map in place; it must run after all ids are
                // collected and before rows are built, since the second pass reads the lists back
                // by id.
                this.store.fillPushEventsByAboIds(eventListMap);
                // Sized to the row count, since each row yields exactly one entry.
                ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    // A SQL NULL is handed to the converter as null. If the converter yields null,
                    // the exception below aborts the load, and the finally blocks still close the
                    // cursor and end the transaction.
                    Connection connection = this.store.converters.connectionFromString(cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex));
                    if (connection == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.model.Connection', but it was NULL.");
                    }
                    ConnectionRequest2 requestParams = this.store.converters.connectionRequestParamsFromString(cursorQuery.isNull(columnIndex2) ? null : cursorQuery.getString(columnIndex2));
                    if (requestParams == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.request.connection.TalnolorConnectionRequestParams', but it was NULL.");
                    }
                    ConnectionPushAbo connectionPushAbo = new ConnectionPushAbo(connection, requestParams);
                    connectionPushAbo.setId(cursorQuery.getString(columnIndex3));
                    connectionPushAbo.setChecksum(cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4));
                    connectionPushAbo.setChecksumAnyDay(cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5));
                    // Stored as an integer: 0 gives false, and any other value, such as 1 or -1,
                    // gives true.
                    connectionPushAbo.setNavigationAbo(cursorQuery.getInt(columnIndex6) != 0);
                    PushAbo.Status status = PushAboConverters.statusFromString(cursorQuery.isNull(columnIndex7) ? null : cursorQuery.getString(columnIndex7));
                    if (status == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.PushAbo.Status', but it was NULL.");
                    }
                    connectionPushAbo.setStatus(status);
                    // Unlike partDescription and monitorFlags, weekdays and subscribedChannelIds
                    // must convert to non-null values, or the load fails.
                    boolean[] selectedWeekdays = PushAboConverters.weekdaysFromString(cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8));
                    if (selectedWeekdays == null) {
                        throw new IllegalStateException("Expected NON-NULL 'boolean[]', but it was NULL.");
                    }
                    connectionPushAbo.setSelectedWeekdays(selectedWeekdays);
                    connectionPushAbo.setPartDescription(cursorQuery.isNull(columnIndex9) ? null : cursorQuery.getString(columnIndex9));
                    connectionPushAbo.setMonitorFlags(PushAboConverters.stringListFromString(cursorQuery.isNull(columnIndex10) ? null : cursorQuery.getString(columnIndex10)));
                    TypeConverters typeConverters = this.store.converters;
                    // A NULL endDate passes null to myCalendarFromTimestamp; otherwise the long
                    // timestamp is boxed. pauseLimit below follows the same rule.
                    connectionPushAbo.setEndDate(typeConverters.myCalendarFromTimestamp(cursorQuery.isNull(columnIndex11) ? null : Long.valueOf(cursorQuery.getLong(columnIndex11))));
                    List<String> subscribedChannelIds = PushAboConverters.stringListFromString(cursorQuery.isNull(columnIndex12) ? null : cursorQuery.getString(columnIndex12));
                    if (subscribedChannelIds == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                    }
                    connectionPushAbo.setSubscribedChannelIds(subscribedChannelIds);
                    connectionPushAbo.setNoSound(cursorQuery.getInt(columnIndex13) != 0);
                    connectionPushAbo.setPauseLimit(typeConverters.myCalendarFromTimestamp(cursorQuery.isNull(columnIndex14) ? null : Long.valueOf(cursorQuery.getLong(columnIndex14))));
                    connectionPushAbo.setNotifyDepartureWithoutRTMin(cursorQuery.getInt(columnIndex15));
                    connectionPushAbo.setNotifyLeadTime(cursorQuery.getInt(columnIndex16));
                    connectionPushAbo.setNotifyInitialDelay(cursorQuery.getInt(columnIndex17));
                    // The id is read again from the current row to fetch its event list.
                    arrayList.add(new ConnectionAboWithEvents(connectionPushAbo, eventListMap.get(cursorQuery.getString(columnIndex3))));
                }
                // Reached only when every row converted; any earlier exception skips this call, so
                // the transaction ends without being marked successful.
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The inner finally closes the cursor before the outer one ends the transaction.
                cursorQuery.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is released only when the garbage collector finalizes the loader, not at the
        // end of call.
        this.queryParams.release();
    }
}
