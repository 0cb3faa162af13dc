/*
 * Loads every row of a push-abo query inside one database transaction and returns an ArrayList of
 * AboWithEvents, each pairing a rebuilt IntervalPushAbo with its push events. The cursor is walked
 * twice: the first pass gathers the distinct ids into an EventListMap with empty lists, the DAO's
 * fillPushEventsByAboIds fills those lists, and the second pass builds one abo per row. The query
 * object is released only when this callable is finalized.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AboQueryCallable implements Callable {
    public final PushAboDaoImpl dao;
    public final PushAboQuery query;

    public AboQueryCallable(PushAboDaoImpl dao, PushAboQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        PushAboDaoImpl daoImpl = this.dao;
        Database db = this.dao.database;
        // The transaction spans both cursor passes and the event load, so all reads happen inside
        // it; it is marked successful only after the last row has been built.
        db.beginTransaction();
        try {
            Cursor query = DbUtil.query(db, this.query, true);
            Cursor statement = query;
            try {
                int columnIndex = ColumnIndexes.indexOf(statement, "reqParams");
                int idColumnIndex = ColumnIndexes.indexOf(statement, "id");
                int columnIndex2 = ColumnIndexes.indexOf(statement, "status");
                int columnIndex3 = ColumnIndexes.indexOf(statement, "selectedWeekdays");
                int columnIndex4 = ColumnIndexes.indexOf(statement, "partDescription");
                int columnIndex5 = ColumnIndexes.indexOf(statement, "monitorFlags");
                int columnIndex6 = ColumnIndexes.indexOf(statement, "endDate");
                int columnIndex7 = ColumnIndexes.indexOf(statement, "subscribedChannelIds");
                int columnIndex8 = ColumnIndexes.indexOf(statement, "noSound");
                int columnIndex9 = ColumnIndexes.indexOf(statement, "pauseLimit");
                int columnIndex10 = ColumnIndexes.indexOf(statement, "notifyDepartureWithoutRTMin");
                int notifyLeadTimeIdx = ColumnIndexes.indexOf(statement, "notifyLeadTime");
                int notifyInitialDelayIdx = ColumnIndexes.indexOf(statement, "notifyInitialDelay");
                // Collect all abo ids first so the related push events can be loaded in one go
                EventListMap<String, ArrayList<PushEvent>> tmpMapPushEvent = new EventListMap<>();
                while (statement.moveToNext()) {
                    String tmpKey = statement.getString(idColumnIndex);
                    // Duplicate ids keep a single list, so two rows with the same id end up
                    // sharing one event list.
                    boolean containsKey = tmpMapPushEvent.containsKey(tmpKey);
                    if (!containsKey) {
                        tmpMapPushEvent.put(tmpKey, new ArrayList<>());
                    }
                }
                // The second loop calls moveToNext before reading, and the first pass left the
                // cursor past the last row, so without this rewind to -1 the second loop would see
                // no rows.
                statement.moveToPosition(-1);
                // This must run before the second pass so that the lists handed to AboWithEvents
                // are already filled.
                daoImpl.fillPushEventsByAboIds(tmpMapPushEvent);
                // Sized from the row count because each row either adds exactly one entry or
                // aborts the load.
                ArrayList arrayList = new ArrayList(statement.getCount());
                while (statement.moveToNext()) {
                    String params = statement.isNull(columnIndex) ? null : statement.getString(columnIndex);
                    TypeConverters typeConverters = daoImpl.converters;
                    ConnectionRequest2 talnolorConnectionRequestParams = typeConverters.connectionRequestParamsFromString(params);
                    // reqParams, status, selectedWeekdays and subscribedChannelIds must convert to
                    // non-null values; a null aborts the whole load with IllegalStateException, so
                    // no partial list is returned.
                    if (talnolorConnectionRequestParams == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.request.connection.TalnolorConnectionRequestParams', but it was NULL.");
                    }
                    IntervalPushAbo intervalPushAbo = new IntervalPushAbo(talnolorConnectionRequestParams);
                    intervalPushAbo.setId(statement.getString(idColumnIndex));
                    String stored = statement.isNull(columnIndex2) ? null : statement.getString(columnIndex2);
                    PushAbo.Status status = PushAboConverters.statusFromString(stored);
                    if (status == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.PushAbo.Status', but it was NULL.");
                    }
                    intervalPushAbo.setStatus(status);
                    String stored2 = statement.isNull(columnIndex3) ? null : statement.getString(columnIndex3);
                    boolean[] weekdays = PushAboConverters.weekdaysFromString(stored2);
                    if (weekdays == null) {
                        throw new IllegalStateException("Expected NON-NULL 'boolean[]', but it was NULL.");
                    }
                    intervalPushAbo.setSelectedWeekdays(weekdays);
                    intervalPushAbo.setPartDescription(statement.isNull(columnIndex4) ? null : statement.getString(columnIndex4));
                    // monitorFlags, partDescription, endDate and pauseLimit may stay null: a SQL
                    // NULL is passed straight on to the converter or the setter.
                    String stored3 = statement.isNull(columnIndex5) ? null : statement.getString(columnIndex5);
                    List list = PushAboConverters.stringListFromString(stored3);
                    intervalPushAbo.setMonitorFlags(list);
                    intervalPushAbo.setEndDate(typeConverters.myCalendarFromTimestamp(statement.isNull(columnIndex6) ? null : Long.valueOf(statement.getLong(columnIndex6))));
                    String stored4 = statement.isNull(columnIndex7) ? null : statement.getString(columnIndex7);
                    List<String> channelIds = PushAboConverters.stringListFromString(stored4);
                    if (channelIds == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                    }
                    intervalPushAbo.setSubscribedChannelIds(channelIds);
                    // noSound is stored as an integer, and any non-zero value reads as true, e.g.
                    // 1 gives true and 0 gives false; the three notify columns below are read with
                    // getInt without a null check.
                    intervalPushAbo.setNoSound(statement.getInt(columnIndex8) != 0);
                    Long pauseLimitTs = statement.isNull(columnIndex9) ? null : statement.getLong(columnIndex9);
                    intervalPushAbo.setPauseLimit(typeConverters.myCalendarFromTimestamp(pauseLimitTs));
                    intervalPushAbo.setNotifyDepartureWithoutRTMin(statement.getInt(columnIndex10));
                    intervalPushAbo.setNotifyLeadTime(statement.getInt(notifyLeadTimeIdx));
                    intervalPushAbo.setNotifyInitialDelay(statement.getInt(notifyInitialDelayIdx));
                    String tmpKey2 = statement.getString(idColumnIndex);
                    // The map already holds a list for every id seen in the first pass, so this
                    // lookup returns the list filled by fillPushEventsByAboIds.
                    ArrayList<PushEvent> tmpPushAboEventsCollection = tmpMapPushEvent.get(tmpKey2);
                    AboWithEvents aboWithEvents = new AboWithEvents(intervalPushAbo, tmpPushAboEventsCollection);
                    arrayList.add(aboWithEvents);
                }
                // Reached only when every row converted; on any exception this is skipped, and the
                // finally blocks close the cursor before ending the transaction.
                db.setTransactionSuccessful();
                return arrayList;
            } finally {
                statement.close();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is released here rather than at the end of call, so it is held for as long as
        // this callable lives.
        this.query.release();
    }
}
