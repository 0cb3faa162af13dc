/*
 * Runs a subscription query inside one transaction and turns each row into an IntervalPushAbo
 * paired with its event list. A first pass over the cursor collects the distinct ids into a map of
 * empty lists and hands it to fetchPushEvents. The cursor is then rewound, and a second pass
 * converts every row and looks up its events by id. The result is an ArrayList of AboWithEvents in
 * cursor order.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class IntervalPushAboQuery implements Callable {
    public final PushAboDaoImpl database;
    public final PushAboQuery request;

    public IntervalPushAboQuery(PushAboDaoImpl pushAboDaoImpl, PushAboQuery pushAboQuery) {
        this.database = pushAboDaoImpl;
        this.request = pushAboQuery;
    }

    @Override
    public final Object call() {
        PushAboDaoImpl dao = this.database;
        Database db = dao.db;
        // One transaction lets the row read and the separate event fetch see the same data.
        db.beginTransaction();
        try {
            Cursor query = QueryUtil.query(db, this.request, true);
            try {
                // Each lookup throws if the column is missing, so a mismatched query fails before
                // any row is read.
                int reqParamsIndex = ColumnIndexes.getColumnIndexOrThrow(query, "reqParams");
                int idIndex = ColumnIndexes.getColumnIndexOrThrow(query, "id");
                int statusIndex = ColumnIndexes.getColumnIndexOrThrow(query, "status");
                int selectedWeekdaysIndex = ColumnIndexes.getColumnIndexOrThrow(query, "selectedWeekdays");
                int partDescriptionIndex = ColumnIndexes.getColumnIndexOrThrow(query, "partDescription");
                int monitorFlagsIndex = ColumnIndexes.getColumnIndexOrThrow(query, "monitorFlags");
                int endDateIndex = ColumnIndexes.getColumnIndexOrThrow(query, "endDate");
                int subscribedChannelIdsIndex = ColumnIndexes.getColumnIndexOrThrow(query, "subscribedChannelIds");
                int noSoundIndex = ColumnIndexes.getColumnIndexOrThrow(query, "noSound");
                int pauseLimitIndex = ColumnIndexes.getColumnIndexOrThrow(query, "pauseLimit");
                int notifyDepartureWithoutRTMinIndex = ColumnIndexes.getColumnIndexOrThrow(query, "notifyDepartureWithoutRTMin");
                int notifyLeadTimeIndex = ColumnIndexes.getColumnIndexOrThrow(query, "notifyLeadTime");
                int notifyInitialDelayIndex = ColumnIndexes.getColumnIndexOrThrow(query, "notifyInitialDelay");
                EventListMap<String, ArrayList<PushEvent>> eventListMap = new EventListMap<>();
                // Rows that share an id get a single list, so duplicate rows look up the same
                // events.
                while (query.moveToNext()) {
                    String string = query.getString(idIndex);
                    if (!eventListMap.containsKey(string)) {
                        eventListMap.put(string, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row. Without this, the second loop would start past
                // the end and return an empty list.
                query.moveToPosition(-1);
                dao.fetchPushEvents(eventListMap);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String reqParams = query.isNull(reqParamsIndex) ? null : query.getString(reqParamsIndex);
                    TypeConverters converters = dao.converters;
                    ConnectionRequest2 requestParams = converters.connectionRequestParamsFromString(reqParams);
                    // Request params, status, weekdays and channel ids are required. A null after
                    // conversion throws, so endTransaction runs without the transaction having
                    // been marked successful.
                    if (requestParams == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.request.connection.TalnolorConnectionRequestParams', but it was NULL.");
                    }
                    IntervalPushAbo intervalPushAbo = new IntervalPushAbo(requestParams);
                    intervalPushAbo.setId(query.getString(idIndex));
                    PushAbo.Status status = DataConverters.statusFromString(query.isNull(statusIndex) ? null : query.getString(statusIndex));
                    if (status == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.PushAbo.Status', but it was NULL.");
                    }
                    intervalPushAbo.setStatus(status);
                    boolean[] booleanArray = DataConverters.weekdaysFromString(query.isNull(selectedWeekdaysIndex) ? null : query.getString(selectedWeekdaysIndex));
                    if (booleanArray == null) {
                        throw new IllegalStateException("Expected NON-NULL 'boolean[]', but it was NULL.");
                    }
                    intervalPushAbo.setSelectedWeekdays(booleanArray);
                    intervalPushAbo.setPartDescription(query.isNull(partDescriptionIndex) ? null : query.getString(partDescriptionIndex));
                    intervalPushAbo.setMonitorFlags(DataConverters.stringListFromString(query.isNull(monitorFlagsIndex) ? null : query.getString(monitorFlagsIndex)));
                    // A null timestamp column passes null to the converter rather than 0.
                    intervalPushAbo.setEndDate(converters.myCalendarFromTimestamp(query.isNull(endDateIndex) ? null : Long.valueOf(query.getLong(endDateIndex))));
                    List<String> channelIds = DataConverters.stringListFromString(query.isNull(subscribedChannelIdsIndex) ? null : query.getString(subscribedChannelIdsIndex));
                    if (channelIds == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                    }
                    intervalPushAbo.setSubscribedChannelIds(channelIds);
                    // The flag is stored as an integer, and any non-zero value means true.
                    intervalPushAbo.setNoSound(query.getInt(noSoundIndex) != 0);
                    intervalPushAbo.setPauseLimit(converters.myCalendarFromTimestamp(query.isNull(pauseLimitIndex) ? null : Long.valueOf(query.getLong(pauseLimitIndex))));
                    intervalPushAbo.setNotifyDepartureWithoutRTMin(query.getInt(notifyDepartureWithoutRTMinIndex));
                    intervalPushAbo.setNotifyLeadTime(query.getInt(notifyLeadTimeIndex));
                    intervalPushAbo.setNotifyInitialDelay(query.getInt(notifyInitialDelayIndex));
                    // Every id in the cursor got a list in the first pass, so this returns the
                    // list that was handed to fetchPushEvents.
                    ArrayList<PushEvent> events = eventListMap.get(query.getString(idIndex));
                    arrayList.add(new AboWithEvents(intervalPushAbo, events));
                }
                // The transaction is marked successful only after every row has converted.
                db.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor closes before the transaction ends, on both success and failure.
                query.close();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The request is released only when this callable is garbage-collected, not after each call.
     */
    @Override
    public final void finalize() {
        this.request.release();
    }
}
