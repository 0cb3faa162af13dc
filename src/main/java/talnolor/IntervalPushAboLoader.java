/*
 * Runs one query on the push database and turns every result row into an IntervalPushAbo. Columns
 * are read by name, and stored strings and timestamps are converted through the store's
 * converters. The request parameters, status, weekdays and subscribed channel ids must hold a
 * value: when their converter yields null, an IllegalStateException ends the whole load. The
 * cursor and the query are released in a finally block, both after success and after a throw.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.push.PushDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final
public class IntervalPushAboLoader implements Callable {
    /**
     * Supplies the database to query and the converters for request parameters and calendar
     * values.
     */
    public final PushAboDaoImpl store;

    /**
     * The query to run; it is released in the finally block once the rows are read.
     */
    public final PushAboQuery session;

    public IntervalPushAboLoader(PushAboDaoImpl store, PushAboQuery session) {
        this.store = store;
        this.session = session;
    }

    @Override
    public Object call() {
        PushDatabase_Impl database = store.database;
        PushAboQuery query = session;
        Cursor cursor = DbUtil.query(database, query, false);
        try {
            // Column indexes are looked up once, before the loop, and reused for every row.
            int reqParamsIndex = ColumnIndexes.getColumnIndex(cursor, "reqParams");
            int idIndex = ColumnIndexes.getColumnIndex(cursor, "id");
            int statusIndex = ColumnIndexes.getColumnIndex(cursor, "status");
            int weekdaysIndex = ColumnIndexes.getColumnIndex(cursor, "selectedWeekdays");
            int partDescriptionIndex = ColumnIndexes.getColumnIndex(cursor, "partDescription");
            int monitorFlagsIndex = ColumnIndexes.getColumnIndex(cursor, "monitorFlags");
            int endDateIndex = ColumnIndexes.getColumnIndex(cursor, "endDate");
            int channelIdsIndex = ColumnIndexes.getColumnIndex(cursor, "subscribedChannelIds");
            int noSoundIndex = ColumnIndexes.getColumnIndex(cursor, "noSound");
            int pauseLimitIndex = ColumnIndexes.getColumnIndex(cursor, "pauseLimit");
            int withoutRtMinIndex = ColumnIndexes.getColumnIndex(cursor, "notifyDepartureWithoutRTMin");
            int leadTimeIndex = ColumnIndexes.getColumnIndex(cursor, "notifyLeadTime");
            int initialDelayIndex = ColumnIndexes.getColumnIndex(cursor, "notifyInitialDelay");
            // Sized to the row count; the list is empty when the query finds no rows.
            ArrayList<IntervalPushAbo> abos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Declared per row, so it stays null unless this row's pauseLimit column holds a
                // value.
                Long pauseLimit = null;
                String reqParams = cursor.isNull(reqParamsIndex) ? null : cursor.getString(reqParamsIndex);
                TypeConverters converters = store.converters;
                // A NULL column reaches the converter as null, and a null result makes the row
                // invalid.
                ConnectionRequest2 requestParams = converters.connectionRequestParamsFromString(reqParams);
                if (requestParams == null) {
                    throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.request.connection.TalnolorConnectionRequestParams', but it was NULL.");
                }
                IntervalPushAbo abo = new IntervalPushAbo(requestParams);
                abo.setId(cursor.getString(idIndex));
                String statusString = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                PushAbo.Status status = PushAboConverters.statusFromString(statusString);
                if (status == null) {
                    throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.PushAbo.Status', but it was NULL.");
                }
                abo.setStatus(status);
                String weekdaysString = cursor.isNull(weekdaysIndex) ? null : cursor.getString(weekdaysIndex);
                boolean[] weekdays = PushAboConverters.weekdaysFromString(weekdaysString);
                if (weekdays == null) {
                    throw new IllegalStateException("Expected NON-NULL 'boolean[]', but it was NULL.");
                }
                abo.setSelectedWeekdays(weekdays);
                String partDescription = cursor.isNull(partDescriptionIndex) ? null : cursor.getString(partDescriptionIndex);
                // partDescription and monitorFlags are optional, and null values are stored on the
                // abo as they come.
                abo.setPartDescription(partDescription);
                String monitorFlags = cursor.isNull(monitorFlagsIndex) ? null : cursor.getString(monitorFlagsIndex);
                abo.setMonitorFlags(PushAboConverters.stringListFromString(monitorFlags));
                Long endDate = cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex));
                abo.setEndDate(converters.myCalendarFromTimestamp(endDate));
                String channelIdsString = cursor.isNull(channelIdsIndex) ? null : cursor.getString(channelIdsIndex);
                List<String> channelIds = PushAboConverters.stringListFromString(channelIdsString);
                if (channelIds == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                }
                abo.setSubscribedChannelIds(channelIds);
                // Stored as an integer; any non-zero value means true.
                abo.setNoSound(cursor.getInt(noSoundIndex) != 0);
                if (!cursor.isNull(pauseLimitIndex)) {
                    pauseLimit = Long.valueOf(cursor.getLong(pauseLimitIndex));
                }
                abo.setPauseLimit(converters.myCalendarFromTimestamp(pauseLimit));
                abo.setNotifyDepartureWithoutRTMin(cursor.getInt(withoutRtMinIndex));
                abo.setNotifyLeadTime(cursor.getInt(leadTimeIndex));
                abo.setNotifyInitialDelay(cursor.getInt(initialDelayIndex));
                abos.add(abo);
            }
            return abos;
        }
        finally {
            // The cursor is closed before the query is released.
            cursor.close();
            query.release();
        }
    }
}
