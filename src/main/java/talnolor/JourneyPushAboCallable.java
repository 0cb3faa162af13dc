/*
 * Callable that reads one journey push abo and its push events inside a database transaction. It
 * runs the query, collects every abo id from the cursor, lets the DAO fill the events for those
 * ids into a map, then builds a JourneyPushAbo from the first row only, converting columns through
 * the DAO's converters and PushAboConverters. The result pairs the abo with its event list, or is
 * null when the query returns no rows; finalize releases the query.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads a journey push abo together with its push events from the database.
 */
public final class JourneyPushAboCallable implements Callable {
    /**
     * DAO whose database, converters and fillPushEventsByAboIds are used during the read.
     */
    public final PushAboDaoImpl database;
    /**
     * Query run by call; call never releases it, finalize does.
     */
    public final PushAboQuery query;

    public JourneyPushAboCallable(PushAboDaoImpl database, PushAboQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        Database db = database.database;
        // The main query and the events lookup both run inside this one transaction.
        db.beginTransaction();
        PushAboWithEvents result;
        try {
            Cursor copy;
            try {
                copy = DbUtil.query(db, query, true);
            } catch (Throwable e) {
                // If opening the cursor fails, the transaction is ended without being marked
                // successful, and the error is rethrown.
                db.endTransaction();
                throw e;
            }
            try {
                // Every column index is resolved before any row is read, so a missing column
                // throws at once.
                int journeyIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "journey");
                int abosIdIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "id");
                int departureLocationIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "journeyDepartureLocation");
                int arrivalLocationIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "journeyArrivalLocation");
                int departureTimeIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "journeyDepartureTime");
                int arrivalTimeIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "journeyArrivalTime");
                int statusIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "status");
                int selectedWeekdaysIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "selectedWeekdays");
                int partDescriptionIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "partDescription");
                int monitorFlagsIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "monitorFlags");
                int endDateIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "endDate");
                int idsIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "subscribedChannelIds");
                int noSoundIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "noSound");
                int offsetIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "pauseLimit");
                int delayIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "notifyDepartureWithoutRTMin");
                int notifyLeadTimeIdx = ColumnIndexes.getColumnIndexOrThrow(copy, "notifyLeadTime");
                int notifyInitialDelay = ColumnIndexes.getColumnIndexOrThrow(copy, "notifyInitialDelay");
                // Maps each distinct abo id to an empty list; a repeated id keeps the list created
                // for it first.
                EventListMap<String, ArrayList<PushEvent>> _tmpEventListMap = new EventListMap<>();
                while (copy.moveToNext()) {
                    String id = copy.getString(abosIdIdx);
                    if (!_tmpEventListMap.containsKey(id)) {
                        _tmpEventListMap.put(id, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row, so the cursor can be read again after the id
                // pass.
                copy.moveToPosition(-1);
                // The DAO fills the events for these ids through this map; the list is read back
                // from it below.
                database.fillPushEventsByAboIds(_tmpEventListMap);
                // Only the first row becomes the result; further rows only added their ids to the
                // map.
                if (copy.moveToFirst()) {
                    String journeyString = copy.isNull(journeyIdx) ? null : copy.getString(journeyIdx);
                    Journey _tmpJourney = database.converters.journeyFromString(journeyString);
                    // journey, status, selectedWeekdays and subscribedChannelIds must convert to
                    // non-null values; a null aborts the read with IllegalStateException, and the
                    // catch below then closes the cursor and ends the transaction unmarked.
                    if (_tmpJourney == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.model.Journey', but it was NULL.");
                    }
                    JourneyPushAbo _result1 = new JourneyPushAbo(_tmpJourney);
                    String _tmpId = copy.getString(abosIdIdx);
                    _result1.setId(_tmpId);
                    String _tmpString = copy.isNull(departureLocationIdx) ? null : copy.getString(departureLocationIdx);
                    var _tmpLocation = database.converters.locationFromString(_tmpString);
                    _result1.setJourneyDepartureLocation(_tmpLocation);
                    String closestDegree = copy.isNull(arrivalLocationIdx) ? null : copy.getString(arrivalLocationIdx);
                    var _tmpLocation_1 = database.converters.locationFromString(closestDegree);
                    _result1.setJourneyArrivalLocation(_tmpLocation_1);
                    // A NULL timestamp column becomes a null Long, not 0, before it reaches the
                    // converter.
                    Long _tmpLong = copy.isNull(departureTimeIdx) ? null : Long.valueOf(copy.getLong(departureTimeIdx));
                    var _tmpMyCalendar = database.converters.myCalendarFromTimestamp(_tmpLong);
                    _result1.setJourneyDepartureTime(_tmpMyCalendar);
                    Long _tmpLong_1 = copy.isNull(arrivalTimeIdx) ? null : Long.valueOf(copy.getLong(arrivalTimeIdx));
                    var _tmpMyCalendar_1 = database.converters.myCalendarFromTimestamp(_tmpLong_1);
                    _result1.setJourneyArrivalTime(_tmpMyCalendar_1);
                    String _tmpString_2 = copy.isNull(statusIdx) ? null : copy.getString(statusIdx);
                    PushAbo.Status _tmpStatus = PushAboConverters.statusFromString(_tmpString_2);
                    if (_tmpStatus == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.PushAbo.Status', but it was NULL.");
                    }
                    _result1.setStatus(_tmpStatus);
                    String selectedWeekdays = copy.isNull(selectedWeekdaysIdx) ? null : copy.getString(selectedWeekdaysIdx);
                    boolean[] _tmpBooleanArray = PushAboConverters.weekdaysFromString(selectedWeekdays);
                    if (_tmpBooleanArray == null) {
                        throw new IllegalStateException("Expected NON-NULL 'boolean[]', but it was NULL.");
                    }
                    _result1.setSelectedWeekdays(_tmpBooleanArray);
                    String closestNodeId = copy.isNull(partDescriptionIdx) ? null : copy.getString(partDescriptionIdx);
                    _result1.setPartDescription(closestNodeId);
                    String pathId = copy.isNull(monitorFlagsIdx) ? null : copy.getString(monitorFlagsIdx);
                    List<String> _tmpMonitorFlags = PushAboConverters.stringListFromString(pathId);
                    _result1.setMonitorFlags(_tmpMonitorFlags);
                    Long _tmpLong_2 = copy.isNull(endDateIdx) ? null : Long.valueOf(copy.getLong(endDateIdx));
                    var _tmpMyCalendar_2 = database.converters.myCalendarFromTimestamp(_tmpLong_2);
                    _result1.setEndDate(_tmpMyCalendar_2);
                    String letter = copy.isNull(idsIdx) ? null : copy.getString(idsIdx);
                    List<String> _tmpList = PushAboConverters.stringListFromString(letter);
                    if (_tmpList == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                    }
                    _result1.setSubscribedChannelIds(_tmpList);
                    int _tmp = copy.getInt(noSoundIdx);
                    // noSound is stored as an integer; any nonzero value means true, e.g. 1 gives
                    // true and 0 gives false.
                    _result1.setNoSound(_tmp != 0);
                    Long _tmpLong_3 = null;
                    if (!copy.isNull(offsetIdx)) {
                        _tmpLong_3 = copy.getLong(offsetIdx);
                    }
                    var _tmpMyCalendar_3 = database.converters.myCalendarFromTimestamp(_tmpLong_3);
                    _result1.setPauseLimit(_tmpMyCalendar_3);
                    int _tmp_3 = copy.getInt(delayIdx);
                    _result1.setNotifyDepartureWithoutRTMin(_tmp_3);
                    int _tmp_4 = copy.getInt(notifyLeadTimeIdx);
                    _result1.setNotifyLeadTime(_tmp_4);
                    int _tmp_5 = copy.getInt(notifyInitialDelay);
                    _result1.setNotifyInitialDelay(_tmp_5);
                    String _tmpKey2 = copy.getString(abosIdIdx);
                    // The first row's id was put in the map during the first pass, so this finds
                    // the list created there, as filled by the DAO.
                    ArrayList<PushEvent> _tmp_6 = _tmpEventListMap.get(_tmpKey2);
                    result = new PushAboWithEvents(_result1, _tmp_6);
                } else {
                    result = null;
                }
                // Reached only when every column converted; the error paths end the transaction
                // without this call.
                db.setTransactionSuccessful();
            } catch (Throwable e) {
                // On any failure the cursor is closed and then the transaction ended, even if
                // close throws, before the error propagates.
                try {
                    copy.close();
                    throw e;
                } finally {
                    db.endTransaction();
                }
            }
            try {
                // Normal path: close the cursor, then end the transaction even if close throws.
                copy.close();
            } finally {
                db.endTransaction();
            }
        } catch (Throwable e) {
            // Rethrows any Throwable, checked ones included, without wrapping it.
            throw rethrowUnchecked(e);
        }
        return result;
    }

    @Override
    public final void finalize() {
        // The query is released when this callable is finalized, not after each call.
        query.release();
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked exception escapes without a
     * throws clause; the cast is erased and checks nothing at run time.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T)t;
    }
}
