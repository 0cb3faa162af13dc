/*
 * Loads one Entitlement inside a database transaction. call runs the query, collects every row's
 * id into a map and has the DAO load the related content for those ids. It then builds the
 * metadata from the first row only and pairs it with that row's content; no row yields null.
 * Stored enum names, options and display-state strings become objects along the way, and an
 * unknown enum name or a null options list throws. The cursor is closed and the query released
 * before the transaction ends, on success and failure alike.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.ticketing.Entitlement;
import de.talnolor.data.ticketing.EntitlementContent;
import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementType;

import java.util.List;
import java.util.concurrent.Callable;

public final class EntitlementLoader implements Callable<Entitlement> {
  /**
   * Supplies the database, the type converter, the enum helpers and the relationship fetch that
   * call uses.
   */
  public final EntitlementRoomDao dao;

  /**
   * Released in the finally block of call, whether the load succeeds or throws.
   */
  public final PushAboQuery query;

  public EntitlementLoader(EntitlementRoomDao dao, PushAboQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Entitlement call() {
    final EntitlementDatabase __db = dao.__db;
    final EntitlementsTypeConverter __entitlementsTypeConverter = dao.__entitlementsTypeConverter;
    // Both the row read and the relationship fetch run within this one transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DbUtil.queryCopyingWindowedCursor(__db, query, true);
      try {
        // Each index is looked up once by name, so the reads below do not depend on the query's
        // column order.
        final int _cursorIndexOfId = ColumnIndexes.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSortingIndex = ColumnIndexes.getColumnIndexOrThrow(_cursor, "sortingIndex");
        final int _cursorIndexOfName = ColumnIndexes.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfInfo = ColumnIndexes.getColumnIndexOrThrow(_cursor, "info");
        final int _cursorIndexOfPrice = ColumnIndexes.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfProviderIconUrl = ColumnIndexes.getColumnIndexOrThrow(_cursor, "providerIconUrl");
        final int _cursorIndexOfLoadURL = ColumnIndexes.getColumnIndexOrThrow(_cursor, "loadURL");
        final int _cursorIndexOfErrorURL = ColumnIndexes.getColumnIndexOrThrow(_cursor, "errorURL");
        final int _cursorIndexOfEntitlementObjectType = ColumnIndexes.getColumnIndexOrThrow(_cursor, "entitlementObjectType");
        final int _cursorIndexOfLoadingState = ColumnIndexes.getColumnIndexOrThrow(_cursor, "loadingState");
        final int _cursorIndexOfHttpStatus = ColumnIndexes.getColumnIndexOrThrow(_cursor, "httpStatus");
        final int _cursorIndexOfPurchasedAt = ColumnIndexes.getColumnIndexOrThrow(_cursor, "purchasedAt");
        final int _cursorIndexOfValidFrom = ColumnIndexes.getColumnIndexOrThrow(_cursor, "validFrom");
        final int _cursorIndexOfValidUntil = ColumnIndexes.getColumnIndexOrThrow(_cursor, "validUntil");
        final int _cursorIndexOfEntitlementStatus = ColumnIndexes.getColumnIndexOrThrow(_cursor, "entitlementStatus");
        final int _cursorIndexOfBookingId = ColumnIndexes.getColumnIndexOrThrow(_cursor, "bookingId");
        final int _cursorIndexOfEntitlementOptions = ColumnIndexes.getColumnIndexOrThrow(_cursor, "entitlementOptions");
        final int _cursorIndexOfDisplayState = ColumnIndexes.getColumnIndexOrThrow(_cursor, "displayState");
        final int _cursorIndexOfBookeeType = ColumnIndexes.getColumnIndexOrThrow(_cursor, "bookeeType");
        // Keys are the ids of every row, each first mapped to null. The map is handed to
        // fetchRelationshipEntitlementContent, and the content for the chosen row is later read
        // from it by id.
        final EventListMap<String, EntitlementContent> _collectionContent =
            new EventListMap<String, EntitlementContent>();
        while (_cursor.moveToNext()) {
          _collectionContent.put(_cursor.getString(_cursorIndexOfId), null);
        }
        // Rewinds after the id pass. The read below uses moveToFirst, so only the first row
        // becomes the result even when several rows match.
        _cursor.moveToPosition(-1);
        dao.fetchRelationshipEntitlementContent(_collectionContent);
        final Entitlement _result;
        // With no rows the result is null, and the transaction is still marked successful.
        if (_cursor.moveToFirst()) {
          final EntitlementMeta entitlementMeta;
          final String _tmpId;
          // The id and sortingIndex are read without a null check, unlike the text columns below,
          // which map SQL NULL to Java null.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpSortingIndex;
          _tmpSortingIndex = _cursor.getInt(_cursorIndexOfSortingIndex);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpInfo;
          if (_cursor.isNull(_cursorIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          final String _tmpProviderIconUrl;
          if (_cursor.isNull(_cursorIndexOfProviderIconUrl)) {
            _tmpProviderIconUrl = null;
          } else {
            _tmpProviderIconUrl = _cursor.getString(_cursorIndexOfProviderIconUrl);
          }
          final String _tmpLoadURL;
          if (_cursor.isNull(_cursorIndexOfLoadURL)) {
            _tmpLoadURL = null;
          } else {
            _tmpLoadURL = _cursor.getString(_cursorIndexOfLoadURL);
          }
          final String _tmpErrorURL;
          if (_cursor.isNull(_cursorIndexOfErrorURL)) {
            _tmpErrorURL = null;
          } else {
            _tmpErrorURL = _cursor.getString(_cursorIndexOfErrorURL);
          }
          final EntitlementType _tmpEntitlementObjectType;
          if (_cursor.isNull(_cursorIndexOfEntitlementObjectType)) {
            _tmpEntitlementObjectType = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEntitlementObjectType);
            // The type is stored as its enum name. Any text other than "LIB" or "HTML" throws,
            // which skips setTransactionSuccessful and ends the load with that exception.
            if (_tmp.equals("LIB")) {
              _tmpEntitlementObjectType = EntitlementType.LIB;
            } else if (_tmp.equals("HTML")) {
              _tmpEntitlementObjectType = EntitlementType.HTML;
            } else {
              throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmp));
            }
          }
          final LoadState _tmpLoadingState;
          if (_cursor.isNull(_cursorIndexOfLoadingState)) {
            _tmpLoadingState = null;
          } else {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLoadingState);
            // The same rule applies to the loading state: only "LOADED", "LOADING" and "FAILED"
            // are accepted, and anything else throws.
            switch (_tmp_1) {
              case "LOADED":
                _tmpLoadingState = LoadState.LOADED;
                break;
              case "LOADING":
                _tmpLoadingState = LoadState.LOADING;
                break;
              case "FAILED":
                _tmpLoadingState = LoadState.FAILED;
                break;
              default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmp_1));
            }
          }
          final int _tmpHttpStatus;
          // The status code and the three timestamps are read as primitives with no null check.
          _tmpHttpStatus = _cursor.getInt(_cursorIndexOfHttpStatus);
          final long _tmpPurchasedAt;
          _tmpPurchasedAt = _cursor.getLong(_cursorIndexOfPurchasedAt);
          final long _tmpValidFrom;
          _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
          final long _tmpValidUntil;
          _tmpValidUntil = _cursor.getLong(_cursorIndexOfValidUntil);
          final EntitlementStatus _tmpEntitlementStatus;
          if (_cursor.isNull(_cursorIndexOfEntitlementStatus)) {
            _tmpEntitlementStatus = null;
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfEntitlementStatus);
            // A NULL column stays null; only a stored string is passed to the DAO's conversion
            // helper.
            _tmpEntitlementStatus = EntitlementRoomDao.stringToEntitlementStatus(dao, _tmp_2);
          }
          final String _tmpBookingId;
          if (_cursor.isNull(_cursorIndexOfBookingId)) {
            _tmpBookingId = null;
          } else {
            _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
          }
          final List<EntitlementOption> _tmpEntitlementOptions;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfEntitlementOptions)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfEntitlementOptions);
          }
          // The converter receives null when the column is NULL. If it returns null for any input,
          // the load fails with an IllegalStateException instead of building a meta with a null
          // list.
          _tmpEntitlementOptions = __entitlementsTypeConverter.toEntitlementOptions(_tmp_3);
          if (_tmpEntitlementOptions == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.talnolor.ticketing.TicketOption>', but it was NULL.");
          }
          final UsageClientMessage _tmpDisplayState;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDisplayState)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDisplayState);
          }
          // Unlike the options, a null display state from the converter is accepted as it is.
          _tmpDisplayState = __entitlementsTypeConverter.toDisplayState(_tmp_4);
          final EntitlementBookeeType _tmpBookeeType;
          if (_cursor.isNull(_cursorIndexOfBookeeType)) {
            _tmpBookeeType = null;
          } else {
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfBookeeType);
            _tmpBookeeType = EntitlementRoomDao.stringToVehicleType(dao, _tmp_5);
          }
          entitlementMeta = new EntitlementMeta(_tmpId,_tmpSortingIndex,_tmpName,_tmpInfo,_tmpPrice,_tmpProviderIconUrl,_tmpLoadURL,_tmpErrorURL,_tmpEntitlementObjectType,_tmpLoadingState,_tmpHttpStatus,_tmpPurchasedAt,_tmpValidFrom,_tmpValidUntil,_tmpEntitlementStatus,_tmpBookingId,_tmpEntitlementOptions,_tmpDisplayState,_tmpBookeeType);
          // The content is looked up by this row's id in the map filled above, and stays null if
          // nothing was stored for that id.
          final EntitlementContent entitlementContentCollection = _collectionContent.get(_cursor.getString(_cursorIndexOfId));
          _result = new Entitlement(entitlementMeta,entitlementContentCollection);
        } else {
          _result = null;
        }
        // Reached only once the result is fully built. An exception before this leaves the
        // transaction unmarked, so endTransaction rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // This inner finally runs before the outer one, so the cursor is closed and the query
        // released before the transaction ends.
        _cursor.close();
        query.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
