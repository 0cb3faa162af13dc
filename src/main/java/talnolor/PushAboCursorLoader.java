/*
 * Loads the query's rows and turns each one into a ConnectionPushAbo paired with its push events.
 * A first pass over the cursor gathers each distinct id as a key in _map with an empty list, and
 * fillPushEventsByAboIds receives that map. A second pass then rebuilds each row, converting text
 * columns through TypeConverters and PushAboConverters, and attaches the list stored under the
 * row's id. If a required column converts to null, the whole load ends with IllegalStateException.
 * The cursor and the database calls are closed out in finally blocks, and query.g() runs only on
 * finalization.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PushAboCursorLoader implements Callable<List<ConnectionAboWithEvents>> {
  /**
   * repository supplies the converters, the database and the event lookup; query is the statement
   * run by call().
   */
  public final PushAboDaoImpl repository;

  public final eta query;

  public PushAboCursorLoader(PushAboDaoImpl repository, eta query) {
    this.repository = repository;
    this.query = query;
  }

  @Override
  public List<ConnectionAboWithEvents> call() throws Exception {
    final PushAboDaoImpl repository = this.repository;
    final TypeConverters _typeConverters = repository.converters;
    final zsa database = repository.database;
    // c() runs before anything is read and is always matched by k() in the outer finally; p() is
    // reached only when every row converted, so a failing row skips it.
    database.c();
    try {
      // The cursor is closed in the inner finally, which runs before k().
      final Cursor _cursor = ia2.b(database, query, true);
      try {
        // Column positions are resolved by name once through p92.b, so the row loop reads by index
        // whatever the query's column order.
        final int idxConnection = p92.b(_cursor, "connection");
        final int idxReqParams = p92.b(_cursor, "reqParams");
        final int idxId = p92.b(_cursor, "id");
        final int idxChecksum = p92.b(_cursor, "checksum");
        final int idxChecksumAnyDay = p92.b(_cursor, "checksumAnyDay");
        final int idxIsNavigationAbo = p92.b(_cursor, "isNavigationAbo");
        final int idxStatus = p92.b(_cursor, "status");
        final int idxSelectedWeekdays = p92.b(_cursor, "selectedWeekdays");
        final int idxPartDescription = p92.b(_cursor, "partDescription");
        final int idxMonitorFlags = p92.b(_cursor, "monitorFlags");
        final int idxEndDate = p92.b(_cursor, "endDate");
        final int idxSubscribedChannelIds = p92.b(_cursor, "subscribedChannelIds");
        final int idxNoSound = p92.b(_cursor, "noSound");
        final int idxPauseLimit = p92.b(_cursor, "pauseLimit");
        final int idxNotifyDepartureWithoutRTMin = p92.b(_cursor, "notifyDepartureWithoutRTMin");
        final int idxNotifyLeadTime = p92.b(_cursor, "notifyLeadTime");
        final int idxNotifyInitialDelay = p92.b(_cursor, "notifyInitialDelay");
        // First pass: each row's id becomes a key with an empty list; duplicate ids share one
        // list, so rows with the same id get the same list object.
        final ps<String, ArrayList<PushEvent>> _map = new ps<>();
        while (_cursor.moveToNext()) {
          final String key = _cursor.getString(idxId);
          if (!_map.containsKey(key)) {
            _map.put(key, new ArrayList<PushEvent>());
          }
        }
        // Rewinds to before the first row, so the second loop's moveToNext starts again at row 0.
        _cursor.moveToPosition(-1);
        // Receives the map of empty lists keyed by id; the results built below take these same
        // list objects, so whatever is added to them is what each result carries.
        repository.fillPushEventsByAboIds(_map);
        // Sized to the row count, since each row yields exactly one result.
        final List<ConnectionAboWithEvents> _result = new ArrayList<ConnectionAboWithEvents>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _tmp;
          if (_cursor.isNull(idxConnection)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(idxConnection);
          }
          // connection, reqParams, status, selectedWeekdays and subscribedChannelIds are required:
          // if their converter returns null, whether or not the column was NULL, the load throws
          // and returns nothing.
          final Connection _tmpConnection = _typeConverters.connectionFromString(_tmp);
          if (_tmpConnection == null) {
            throw new IllegalStateException("Expected NON-NULL 'de.talnolor.model.Connection', but it was NULL.");
          }
          final String _tmp_1;
          if (_cursor.isNull(idxReqParams)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(idxReqParams);
          }
          final ConnectionRequest2 _tmpReqParams = _typeConverters.connectionRequestParamsFromString(_tmp_1);
          if (_tmpReqParams == null) {
            throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.request.connection.TalnolorConnectionRequestParams', but it was NULL.");
          }
          final ConnectionPushAbo _item = new ConnectionPushAbo(_tmpConnection, _tmpReqParams);
          _item.setId(_cursor.getString(idxId));
          final String _tmp_2;
          if (_cursor.isNull(idxChecksum)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(idxChecksum);
          }
          _item.setChecksum(_tmp_2);
          final String _tmp_3;
          if (_cursor.isNull(idxChecksumAnyDay)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(idxChecksumAnyDay);
          }
          _item.setChecksumAnyDay(_tmp_3);
          final boolean _tmp_4;
          // Boolean columns are stored as integers, and any nonzero value reads as true.
          _tmp_4 = _cursor.getInt(idxIsNavigationAbo) != 0;
          _item.setNavigationAbo(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(idxStatus)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(idxStatus);
          }
          final PushAbo.Status _tmpStatus = PushAboConverters.statusFromString(_tmp_5);
          if (_tmpStatus == null) {
            throw new IllegalStateException("Expected NON-NULL 'de.talnolor.data.PushAbo.Status', but it was NULL.");
          }
          _item.setStatus(_tmpStatus);
          final String _tmp_6;
          if (_cursor.isNull(idxSelectedWeekdays)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(idxSelectedWeekdays);
          }
          final boolean[] _tmpSelectedWeekdays = PushAboConverters.weekdaysFromString(_tmp_6);
          if (_tmpSelectedWeekdays == null) {
            throw new IllegalStateException("Expected NON-NULL 'boolean[]', but it was NULL.");
          }
          _item.setSelectedWeekdays(_tmpSelectedWeekdays);
          final String _tmp_7;
          if (_cursor.isNull(idxPartDescription)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(idxPartDescription);
          }
          // partDescription, monitorFlags, endDate and pauseLimit may stay null; monitorFlags is
          // passed on even when its converter returns null.
          _item.setPartDescription(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(idxMonitorFlags)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(idxMonitorFlags);
          }
          final List<String> _tmpMonitorFlags = PushAboConverters.stringListFromString(_tmp_8);
          _item.setMonitorFlags(_tmpMonitorFlags);
          final Long _tmp_9;
          if (_cursor.isNull(idxEndDate)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getLong(idxEndDate);
          }
          // Timestamp columns are read as Long, so a NULL column stays null before
          // myCalendarFromTimestamp converts it.
          _item.setEndDate(_typeConverters.myCalendarFromTimestamp(_tmp_9));
          final String _tmp_10;
          if (_cursor.isNull(idxSubscribedChannelIds)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(idxSubscribedChannelIds);
          }
          final List<String> _tmpSubscribedChannelIds = PushAboConverters.stringListFromString(_tmp_10);
          if (_tmpSubscribedChannelIds == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
          }
          _item.setSubscribedChannelIds(_tmpSubscribedChannelIds);
          final boolean _tmp_11;
          _tmp_11 = _cursor.getInt(idxNoSound) != 0;
          _item.setNoSound(_tmp_11);
          final Long _tmp_12;
          if (_cursor.isNull(idxPauseLimit)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getLong(idxPauseLimit);
          }
          _item.setPauseLimit(_typeConverters.myCalendarFromTimestamp(_tmp_12));
          final int _tmpNotifyDepartureWithoutRTMin;
          // The three notify values are read as plain ints with no null check.
          _tmpNotifyDepartureWithoutRTMin = _cursor.getInt(idxNotifyDepartureWithoutRTMin);
          _item.setNotifyDepartureWithoutRTMin(_tmpNotifyDepartureWithoutRTMin);
          final int _tmpNotifyLeadTime;
          _tmpNotifyLeadTime = _cursor.getInt(idxNotifyLeadTime);
          _item.setNotifyLeadTime(_tmpNotifyLeadTime);
          final int _tmpNotifyInitialDelay;
          _tmpNotifyInitialDelay = _cursor.getInt(idxNotifyInitialDelay);
          _item.setNotifyInitialDelay(_tmpNotifyInitialDelay);
          ArrayList<PushEvent> _collRefPushEvent = null;
          // Each id was added as a key in the first pass, so this lookup returns the list that was
          // handed to fillPushEventsByAboIds.
          final String _tmpKey = _cursor.getString(idxId);
          _collRefPushEvent = _map.get(_tmpKey);
          final ConnectionAboWithEvents _item_1 = new ConnectionAboWithEvents(_item, _collRefPushEvent);
          _result.add(_item_1);
        }
        // Reached only after every row converted.
        database.p();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      database.k();
    }
  }

  @Override
  public final void finalize() {
    query.g();
  }
}
