/*
 * Loads journey push subscriptions together with their push events inside one database
 * transaction. It runs the query and resolves each column index by name. A first pass over the
 * cursor collects each distinct id as a key with an empty event list, and the owning DAO then
 * fills those lists. A second pass rebuilds each row into a JourneyPushAbo through the converters
 * and pairs it with its event list. The transaction is marked successful only after every row
 * converts.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class JourneyPushAboCallable2 implements Callable {
    public final PushAboQuery query;
    public final PushAboDaoImpl owner;
    public JourneyPushAboCallable2(PushAboDaoImpl pushAboDaoImpl, PushAboQuery pushAboQuery) {
        this.owner = pushAboDaoImpl;
        this.query = pushAboQuery;
    }

    @Override
    public final Object call() {
        PushAboDaoImpl pushAboDaoImpl = this.owner;
        // The transaction spans both the subscription query and the event lookup, so both read the
        // same state. endTransaction in the outer finally rolls back unless
        // setTransactionSuccessful was reached.
        pushAboDaoImpl.database.beginTransaction();
        try {
            // This cursor is closed in the inner finally, so it is closed before endTransaction
            // runs even when a row throws.
            Cursor query2 = DbUtil.queryCopyingWindowedCursor(pushAboDaoImpl.database, this.query, true);
            try {
                // Every named column must exist; a missing one throws before any row is read.
                int b = ColumnIndexes.getColumnIndexOrThrow(query2, "journey");
                int b2 = ColumnIndexes.getColumnIndexOrThrow(query2, "id");
                int b3 = ColumnIndexes.getColumnIndexOrThrow(query2, "journeyDepartureLocation");
                int b4 = ColumnIndexes.getColumnIndexOrThrow(query2, "journeyArrivalLocation");
                int b5 = ColumnIndexes.getColumnIndexOrThrow(query2, "journeyDepartureTime");
                int b6 = ColumnIndexes.getColumnIndexOrThrow(query2, "journeyArrivalTime");
                int b7 = ColumnIndexes.getColumnIndexOrThrow(query2, "status");
                int b8 = ColumnIndexes.getColumnIndexOrThrow(query2, "selectedWeekdays");
                int b9 = ColumnIndexes.getColumnIndexOrThrow(query2, "partDescription");
                int b10 = ColumnIndexes.getColumnIndexOrThrow(query2, "monitorFlags");
                int b11 = ColumnIndexes.getColumnIndexOrThrow(query2, "endDate");
                int b12 = ColumnIndexes.getColumnIndexOrThrow(query2, "subscribedChannelIds");
                int b13 = ColumnIndexes.getColumnIndexOrThrow(query2, "noSound");
                int b14 = ColumnIndexes.getColumnIndexOrThrow(query2, "pauseLimit");
                int b15 = ColumnIndexes.getColumnIndexOrThrow(query2, "notifyDepartureWithoutRTMin");
                int b16 = ColumnIndexes.getColumnIndexOrThrow(query2, "notifyLeadTime");
                int b17 = ColumnIndexes.getColumnIndexOrThrow(query2, "notifyInitialDelay");
                EventListMap<String, ArrayList<PushEvent>> eventListMap = new EventListMap<>();
                // First pass. Duplicate ids share one entry, so two rows with id "a" create a
                // single list that both rows later get.
                while (query2.moveToNext()) {
                    String string = query2.getString(b2);
                    if (!eventListMap.containsKey(string)) {
                        eventListMap.put(string, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second loop starts from the top. Without
                // this, moveToNext would return false at once and the result would be empty.
                query2.moveToPosition(-1);
                // The lists are filled in place, so the lists fetched by id further down already
                // hold their events.
                pushAboDaoImpl.fillPushEventsByAboIds(eventListMap);
                // Sized to the row count, since each row either adds one entry or throws.
                ArrayList arrayList = new ArrayList(query2.getCount());
                while (query2.moveToNext()) {
                    // Nullable columns are checked with isNull first, and timestamps are boxed to
                    // Long. This way a SQL NULL reaches the converters as null rather than as 0.
                    String string2 = query2.isNull(b) ? null : query2.getString(b);
                    ConnectionStringParser converters = pushAboDaoImpl.converters;
                    Journey2 journey = converters.journeyFromString(string2);
                    // The journey, status, weekdays and channel id list must all convert to
                    // non-null values. The first one that comes back null aborts the whole call
                    // with IllegalStateException, so no partial list is returned and nothing is
                    // committed.
                    if (journey != null) {
                        JourneyPushAbo journeyPushAbo = new JourneyPushAbo(journey);
                        journeyPushAbo.setId(query2.getString(b2));
                        journeyPushAbo.setJourneyDepartureLocation(converters.locationFromString(query2.isNull(b3) ? null : query2.getString(b3)));
                        journeyPushAbo.setJourneyArrivalLocation(converters.locationFromString(query2.isNull(b4) ? null : query2.getString(b4)));
                        journeyPushAbo.setJourneyDepartureTime(converters.myCalendarFromTimestamp(query2.isNull(b5) ? null : Long.valueOf(query2.getLong(b5))));
                        journeyPushAbo.setJourneyArrivalTime(converters.myCalendarFromTimestamp(query2.isNull(b6) ? null : Long.valueOf(query2.getLong(b6))));
                        PushAbo.Status status = PushAboConverters.statusFromString(query2.isNull(b7) ? null : query2.getString(b7));
                        if (status != null) {
                            journeyPushAbo.setStatus(status);
                            boolean[] zArr = PushAboConverters.weekdaysFromString(query2.isNull(b8) ? null : query2.getString(b8));
                            if (zArr != null) {
                                journeyPushAbo.setSelectedWeekdays(zArr);
                                journeyPushAbo.setPartDescription(query2.isNull(b9) ? null : query2.getString(b9));
                                journeyPushAbo.setMonitorFlags(PushAboConverters.stringListFromString(query2.isNull(b10) ? null : query2.getString(b10)));
                                journeyPushAbo.setEndDate(converters.myCalendarFromTimestamp(query2.isNull(b11) ? null : Long.valueOf(query2.getLong(b11))));
                                List<String> stringListFromString = PushAboConverters.stringListFromString(query2.isNull(b12) ? null : query2.getString(b12));
                                if (stringListFromString != null) {
                                    journeyPushAbo.setSubscribedChannelIds(stringListFromString);
                                    // noSound is stored as an int, and any non-zero value means
                                    // true.
                                    journeyPushAbo.setNoSound(query2.getInt(b13) != 0);
                                    journeyPushAbo.setPauseLimit(converters.myCalendarFromTimestamp(query2.isNull(b14) ? null : Long.valueOf(query2.getLong(b14))));
                                    journeyPushAbo.setNotifyDepartureWithoutRTMin(query2.getInt(b15));
                                    journeyPushAbo.setNotifyLeadTime(query2.getInt(b16));
                                    journeyPushAbo.setNotifyInitialDelay(query2.getInt(b17));
                                    // Looks up the event list collected in the first pass under
                                    // this row's id.
                                    ArrayList<PushEvent> arrayList2 = eventListMap.get(query2.getString(b2));
                                    arrayList.add(new PushAboWithEvents(journeyPushAbo, arrayList2));
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'boolean[]', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.PushAbo.Status', but it was NULL.");
                        }
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.model.Journey', but it was NULL.");
                    }
                }
                // Reached only after every row has converted.
                pushAboDaoImpl.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query2.close();
            }
        } finally {
            pushAboDaoImpl.database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is released when this callable is finalized, not when call finishes.
        this.query.release();
    }
}
