/*
 * Loads push subscriptions together with their events as a list of PushAboWithEvents when call()
 * runs. call() opens a transaction on the store's database, runs the held query and walks the
 * cursor twice. The first pass collects each row's id as a map key. After the store has been given
 * those keys, the second pass builds a JourneyPushAbo per row and pairs it with the event list
 * found under its id. The store supplies the database, the value converters and the event lookup,
 * and the query is released when the loader is finalized.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PushAboLoader2 implements Callable<List<PushAboWithEvents>> {
  /**
   * Supplies the database, the converters for journey, location and calendar columns, and the
   * event fill used in call().
   */
  public final PushAboDaoImpl store;

  /**
   * Released in finalize, so its lifetime is tied to this loader object rather than to a single
   * call().
   */
  public final PushAboQuery query;

  public PushAboLoader2(PushAboDaoImpl store, PushAboQuery query) {
    this.store = store;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public List<PushAboWithEvents> call() {
    // The id pass, the event fill and the row mapping all run inside one transaction.
    // endTransaction in the outer finally runs on every path, and the work only counts as
    // successful if setTransactionSuccessful is reached.
    Database wInternalDb = store.database;
    wInternalDb.beginTransaction();
    try {
      Cursor _cursor = DbUtil.query(wInternalDb, query, true);
      try {
        // Each column index is looked up once by name before any row is read, then reused for
        // every row.
        final int _cursorIndexOfJourney = ColumnIndexes.getColumnIndex(_cursor, "journey");
        final int _cursorIndexOfId = ColumnIndexes.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfJourneyDepartureLocation = ColumnIndexes.getColumnIndex(_cursor, "journeyDepartureLocation");
        final int _cursorIndexOfJourneyArrivalLocation = ColumnIndexes.getColumnIndex(_cursor, "journeyArrivalLocation");
        final int _cursorIndexOfJourneyDepartureTime = ColumnIndexes.getColumnIndex(_cursor, "journeyDepartureTime");
        final int _cursorIndexOfJourneyArrivalTime = ColumnIndexes.getColumnIndex(_cursor, "journeyArrivalTime");
        final int _cursorIndexOfStatus = ColumnIndexes.getColumnIndex(_cursor, "status");
        final int _cursorIndexOfSelectedWeekdays = ColumnIndexes.getColumnIndex(_cursor, "selectedWeekdays");
        final int _cursorIndexOfPartDescription = ColumnIndexes.getColumnIndex(_cursor, "partDescription");
        final int _cursorIndexOfMonitorFlags = ColumnIndexes.getColumnIndex(_cursor, "monitorFlags");
        final int _cursorIndexOfEndDate = ColumnIndexes.getColumnIndex(_cursor, "endDate");
        final int _cursorIndexOfSubscribedChannelIds = ColumnIndexes.getColumnIndex(_cursor, "subscribedChannelIds");
        final int _cursorIndexOfNoSound = ColumnIndexes.getColumnIndex(_cursor, "noSound");
        final int _cursorIndexOfPauseLimit = ColumnIndexes.getColumnIndex(_cursor, "pauseLimit");
        final int _cursorIndexOfNotifyDepartureWithoutRTMin = ColumnIndexes.getColumnIndex(_cursor, "notifyDepartureWithoutRTMin");
        final int _cursorIndexOfNotifyLeadTime = ColumnIndexes.getColumnIndex(_cursor, "notifyLeadTime");
        final int _cursorIndexOfNotifyInitialDelay = ColumnIndexes.getColumnIndex(_cursor, "notifyInitialDelay");
        // Maps each subscription id to its event list. It is filled before the second pass, so
        // each row there gets its events by a map lookup.
        final EventListMap<String, ArrayList<PushEvent>> _collectionPushEvents = new EventListMap<String, ArrayList<PushEvent>>();
        // First pass reads only the id column. A repeated id keeps the list created for its first
        // occurrence, so rows sharing an id end up sharing one list.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (!_collectionPushEvents.containsKey(_tmpKey)) {
            _collectionPushEvents.put(_tmpKey, new ArrayList<PushEvent>());
          }
        }
        // Rewinds to before the first row. Without this, the second loop's first moveToNext would
        // return false and the result would stay empty.
        _cursor.moveToPosition(-1);
        //noinspection unchecked
        store.fillPushEventsByAboIds(_collectionPushEvents);
        // Sized to the row count and filled with one entry per row, so duplicate ids still produce
        // separate results.
        final List<PushAboWithEvents> _result = new ArrayList<PushAboWithEvents>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          Journey _tmpJourney;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfJourney)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfJourney);
          }
          // A null column passes null to the converter. If the converter returns null, the
          // exception below aborts the whole load and the transaction ends without being marked
          // successful.
          _tmpJourney = store.converters.journeyFromString(_tmp);
          final JourneyPushAbo _item;
          if (_tmpJourney == null) {
            throw new IllegalStateException("Expected NON-NULL 'de.talnolor.model.Journey', but it was NULL.");
          } else {
            _item = new JourneyPushAbo(_tmpJourney);
            final String _tmpId;
            // The id is read again here because the first pass only collected it as a key.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfJourneyDepartureLocation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfJourneyDepartureLocation);
            }
            _item.setJourneyDepartureLocation(store.converters.locationFromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfJourneyArrivalLocation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfJourneyArrivalLocation);
            }
            _item.setJourneyArrivalLocation(store.converters.locationFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfJourneyDepartureTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfJourneyDepartureTime);
            }
            // A null column yields a null timestamp, and the converter decides what that becomes.
            // The same pattern is used for the end date and the pause limit.
            _item.setJourneyDepartureTime(store.converters.myCalendarFromTimestamp(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfJourneyArrivalTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfJourneyArrivalTime);
            }
            _item.setJourneyArrivalTime(store.converters.myCalendarFromTimestamp(_tmp_4));
            final PushAbo.Status _tmpStatus;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            // Status, weekdays and subscribed channel ids are required, and a null conversion
            // result throws. Part description, monitor flags and the calendar fields are set
            // exactly as read or converted, null included.
            _tmpStatus = PushAboConverters.statusFromString(_tmp_5);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.PushAbo.Status', but it was NULL.");
            } else {
              _item.setStatus(_tmpStatus);
              final boolean[] _tmpSelectedWeekdays;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfSelectedWeekdays);
              }
              _tmpSelectedWeekdays = PushAboConverters.weekdaysFromString(_tmp_6);
              if (_tmpSelectedWeekdays == null) {
                throw new IllegalStateException("Expected NON-NULL 'boolean[]', but it was NULL.");
              } else {
                _item.setSelectedWeekdays(_tmpSelectedWeekdays);
                final String _tmpPartDescription;
                if (_cursor.isNull(_cursorIndexOfPartDescription)) {
                  _tmpPartDescription = null;
                } else {
                  _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription);
                }
                _item.setPartDescription(_tmpPartDescription);
                final List<String> _tmpMonitorFlags;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfMonitorFlags);
                }
                // Unlike subscribedChannelIds below, this result is not null-checked, so the
                // monitor flags may be set to null.
                _tmpMonitorFlags = PushAboConverters.stringListFromString(_tmp_7);
                _item.setMonitorFlags(_tmpMonitorFlags);
                final Long _tmp_8;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _item.setEndDate(store.converters.myCalendarFromTimestamp(_tmp_8));
                final List<String> _tmpSubscribedChannelIds;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfSubscribedChannelIds);
                }
                _tmpSubscribedChannelIds = PushAboConverters.stringListFromString(_tmp_9);
                if (_tmpSubscribedChannelIds == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                } else {
                  _item.setSubscribedChannelIds(_tmpSubscribedChannelIds);
                  final boolean _tmpNoSound;
                  final int _tmp_10;
                  _tmp_10 = _cursor.getInt(_cursorIndexOfNoSound);
                  // Any nonzero stored integer counts as true. For example, 1 gives true and 0
                  // gives false.
                  _tmpNoSound = _tmp_10 != 0;
                  _item.setNoSound(_tmpNoSound);
                  final Long _tmp_11;
                  if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
                    _tmp_11 = null;
                  } else {
                    _tmp_11 = _cursor.getLong(_cursorIndexOfPauseLimit);
                  }
                  _item.setPauseLimit(store.converters.myCalendarFromTimestamp(_tmp_11));
                  final int _tmpNotifyDepartureWithoutRTMin;
                  // This column and the two that follow are read as plain ints with no null check.
                  _tmpNotifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin);
                  _item.setNotifyDepartureWithoutRTMin(_tmpNotifyDepartureWithoutRTMin);
                  final int _tmpNotifyLeadTime;
                  _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime);
                  _item.setNotifyLeadTime(_tmpNotifyLeadTime);
                  final int _tmpNotifyInitialDelay;
                  _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay);
                  _item.setNotifyInitialDelay(_tmpNotifyInitialDelay);
                  final java.util.ArrayList<de.talnolor.data.PushEvent> _tmpEventsCollection;
                  final String _tmpKey_1;
                  _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                  // Finds the list prepared for this row's id in the first pass, as left after
                  // fillPushEventsByAboIds. Rows with the same id get the same list.
                  _tmpEventsCollection = _collectionPushEvents.get(_tmpKey_1);
                  final List<de.talnolor.data.PushEvent> _tmpEvents = _tmpEventsCollection;
                  final PushAboWithEvents _item_1;
                  _item_1 = new PushAboWithEvents(_item, _tmpEvents);
                  _result.add(_item_1);
                }
              }
            }
          }
        }
        // Reached only when every row mapped without throwing. An exception skips this line, so
        // endTransaction ends the transaction unsuccessfully.
        wInternalDb.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before endTransaction runs in the outer finally, on success and on
        // failure alike.
        _cursor.close();
      }
    } finally {
      wInternalDb.endTransaction();
    }
  }
}
