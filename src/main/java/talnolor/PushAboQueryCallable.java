/*
 * Runs a Room query for interval push subscriptions and returns the first row as an AboWithEvents,
 * or null when there are no rows. Inside one transaction it first walks every row to give each
 * distinct id an empty event list, hands that map to fetchPushEvents, then builds an
 * IntervalPushAbo from the first row and pairs it with that id's list. Required columns that
 * convert to null abort with IllegalStateException; finalize releases the query.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PushAboQueryCallable implements Callable {
    public final PushAboDaoImpl this$0;
    /**
     * Owned by this callable and released in finalize, so it is freed only when the callable is
     * garbage collected.
     */
    public final RoomSQLiteQuery $query;

    public PushAboQueryCallable(PushAboDaoImpl pushAboDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = pushAboDaoImpl;
        this.$query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        PushAboDaoImpl dao = this.this$0;
        RoomDatabase database = dao.database;
        // The transaction keeps the subscription query and the event fetch on one consistent view
        // of the data.
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, this.$query, true);
            try {
                // Each index is looked up once by column name; a column missing from the query
                // result makes getColumnIndexOrThrow throw before any row is read.
                int reqParamsIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "reqParams");
                int idIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "id");
                int statusIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "status");
                int weekdaysIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "selectedWeekdays");
                int partDescriptionIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "partDescription");
                int monitorFlagsIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "monitorFlags");
                int endDateIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "endDate");
                int channelIdsIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "subscribedChannelIds");
                int noSoundIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "noSound");
                int pauseLimitIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "pauseLimit");
                int withoutRtIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "notifyDepartureWithoutRTMin");
                int leadTimeIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "notifyLeadTime");
                int initialDelayIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "notifyInitialDelay");
                // Duplicate ids share one list: the containsKey check adds a list only the first
                // time an id appears.
                EventListMap<String, ArrayList<PushEvent>> eventsById = new EventListMap<>();
                while (cursor.moveToNext()) {
                    String key = cursor.getString(idIndex);
                    if (!eventsById.containsKey(key)) {
                        eventsById.put(key, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                // Events are fetched for every id in the result, even though only the first row is
                // turned into a subscription below.
                dao.fetchPushEvents(eventsById);
                Object aboWithEvents = null;
                // Only the first row is mapped; with no rows aboWithEvents stays null and null is
                // returned.
                if (cursor.moveToFirst()) {
                    String string = cursor.isNull(reqParamsIndex) ? null : cursor.getString(reqParamsIndex);
                    PushAboTypeConverters converters = dao.converters;
                    ConnectionRequest2 requestParams = converters.connectionRequestParamsFromString(string);
                    // reqParams, status, selectedWeekdays and subscribedChannelIds are required: a
                    // null column or a converter returning null throws, and the transaction then
                    // ends without being marked successful.
                    if (requestParams == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.request.connection.TalnolorConnectionRequestParams', but it was NULL.");
                    }
                    IntervalPushAbo intervalPushAbo = new IntervalPushAbo(requestParams);
                    intervalPushAbo.setId(cursor.getString(idIndex));
                    PushAbo.Status status = PushAboConverters.statusFromString(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                    if (status == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.PushAbo.Status', but it was NULL.");
                    }
                    intervalPushAbo.setStatus(status);
                    boolean[] weekdays = PushAboConverters.weekdaysFromString(cursor.isNull(weekdaysIndex) ? null : cursor.getString(weekdaysIndex));
                    if (weekdays == null) {
                        throw new IllegalStateException("Expected NON-NULL 'boolean[]', but it was NULL.");
                    }
                    intervalPushAbo.setSelectedWeekdays(weekdays);
                    // partDescription, monitorFlags, endDate and pauseLimit may be null and are
                    // passed through as such.
                    intervalPushAbo.setPartDescription(cursor.isNull(partDescriptionIndex) ? null : cursor.getString(partDescriptionIndex));
                    intervalPushAbo.setMonitorFlags(PushAboConverters.stringListFromString(cursor.isNull(monitorFlagsIndex) ? null : cursor.getString(monitorFlagsIndex)));
                    // Timestamps are stored as long values and turned into calendars by the
                    // converters; a SQL NULL becomes a null Long first.
                    intervalPushAbo.setEndDate(converters.myCalendarFromTimestamp(cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex))));
                    List<String> list = PushAboConverters.stringListFromString(cursor.isNull(channelIdsIndex) ? null : cursor.getString(channelIdsIndex));
                    if (list == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                    }
                    intervalPushAbo.setSubscribedChannelIds(list);
                    // Stored as an integer flag: 0 gives false, any other value, e.g. 1, gives
                    // true.
                    intervalPushAbo.setNoSound(cursor.getInt(noSoundIndex) != 0);
                    Long pauseLimit = cursor.isNull(pauseLimitIndex) ? null : Long.valueOf(cursor.getLong(pauseLimitIndex));
                    intervalPushAbo.setPauseLimit(converters.myCalendarFromTimestamp(pauseLimit));
                    // These integer columns are read without a null check.
                    intervalPushAbo.setNotifyDepartureWithoutRTMin(cursor.getInt(withoutRtIndex));
                    intervalPushAbo.setNotifyLeadTime(cursor.getInt(leadTimeIndex));
                    intervalPushAbo.setNotifyInitialDelay(cursor.getInt(initialDelayIndex));
                    // The id was put in eventsById in the first pass, so this finds that row's
                    // list.
                    ArrayList<PushEvent> events = eventsById.get(cursor.getString(idIndex));
                    aboWithEvents = new AboWithEvents(intervalPushAbo, events);
                }
                // Marked successful only after the whole row is built; the inner finally closes
                // the cursor before the outer one ends the transaction.
                database.setTransactionSuccessful();
                return aboWithEvents;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        this.$query.release();
    }
}
