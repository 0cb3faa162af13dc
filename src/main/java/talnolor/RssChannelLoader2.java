/*
 * Loads RSS channels together with their item and event lists from one query, inside a database
 * transaction. The cursor is read twice. The first pass creates an empty list per channel id in
 * two maps and hands both maps to the repository through setEvents and setItems. The second pass
 * builds each RssChannel from its columns and pairs it with that id's item and event lists,
 * keeping the query's row order.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelWithItems;
import de.talnolor.data.rss.RssEvent;
import de.talnolor.data.rss.RssImage;
import de.talnolor.data.rss.RssItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RssChannelLoader2 implements Callable {
    public final RssLoaderHost repository;
    public final QueryStatement statement;

    public RssChannelLoader2(RssLoaderHost repository, QueryStatement statement) {
        this.repository = repository;
        this.statement = statement;
    }

    /**
     * call() never releases the statement, so the loader can be called repeatedly; the statement
     * is released only when the garbage collector finalizes this object.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        RssLoaderHost repository = this.repository;
        Database db = repository.__db;
        // Both cursor passes and the repository calls run in this one transaction. endTransaction
        // in the outer finally runs whether or not setTransactionSuccessful was reached.
        db.beginTransaction();
        try {
            Cursor _cursor = DbUtil.query(db, this.statement, true);
            try {
                // Each column index is looked up by name once, before either pass; the three
                // image_ columns feed the channel's RssImage.
                int _cursorIndexOfId = ColumnIndexes.getIndex(_cursor, "id");
                int _cursorIndexOfName = ColumnIndexes.getIndex(_cursor, "name");
                int _cursorIndexOfUrl = ColumnIndexes.getIndex(_cursor, "url");
                int _cursorIndexOfLink = ColumnIndexes.getIndex(_cursor, "link");
                int _cursorIndexOfSubscribable = ColumnIndexes.getIndex(_cursor, "subscribable");
                int _cursorIndexOfAutomaticDisplay = ColumnIndexes.getIndex(_cursor, "automaticDisplay");
                int _cursorIndexOfDescription = ColumnIndexes.getIndex(_cursor, "description");
                int _cursorIndexOfPublishDate = ColumnIndexes.getIndex(_cursor, "publishDate");
                int _cursorIndexOfListPosition = ColumnIndexes.getIndex(_cursor, "listPosition");
                int _cursorIndexOfPushId = ColumnIndexes.getIndex(_cursor, "pushId");
                int _cursorIndexOfHasSubscribed = ColumnIndexes.getIndex(_cursor, "hasSubscribed");
                int _cursorIndexOfUrl2 = ColumnIndexes.getIndex(_cursor, "image_url");
                int _cursorIndexOfExternalUrl = ColumnIndexes.getIndex(_cursor, "image_externalUrl");
                int _cursorIndexOfData = ColumnIndexes.getIndex(_cursor, "image_data");
                HashedArrayMap<String, ArrayList<RssEvent>> _collectionevents = new HashedArrayMap<>();
                HashedArrayMap<String, ArrayList<RssItem>> _collectionitems = new HashedArrayMap<>();
                // In the first pass, duplicate ids share one list per map, since containsKey skips
                // the second put.
                while (_cursor.moveToNext()) {
                    String _tmpEventsKey = _cursor.getString(_cursorIndexOfId);
                    if (!_collectionevents.containsKey(_tmpEventsKey)) {
                        _collectionevents.put(_tmpEventsKey, new ArrayList<>());
                    }
                    String _tmpItemsKey = _cursor.getString(_cursorIndexOfId);
                    if (!_collectionitems.containsKey(_tmpItemsKey)) {
                        _collectionitems.put(_tmpItemsKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so that the second loop's moveToNext starts
                // again at row 0; without it the second loop would see no rows.
                _cursor.moveToPosition(-1);
                // These list objects are the ones attached to the results below, so whatever the
                // repository puts into them appears in the returned channels.
                repository.setEvents(_collectionevents);
                repository.setItems(_collectionitems);
                // Sized to the row count because each row yields exactly one ChannelWithEvents.
                ArrayList<ChannelWithEvents> _tmpResult = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String _tmpId = _cursor.getString(_cursorIndexOfId);
                    String _tmpName = _cursor.getString(_cursorIndexOfName);
                    String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    String _tmpLink;
                    if (_cursor.isNull(_cursorIndexOfLink)) {
                        _tmpLink = null;
                    } else {
                        _tmpLink = _cursor.getString(_cursorIndexOfLink);
                    }
                    // Integer columns map to booleans with nonzero as true; e.g. 1 or 2 give true
                    // and 0 gives false.
                    boolean _tmpSubscribable = _cursor.getInt(_cursorIndexOfSubscribable) != 0;
                    boolean _tmpAutomaticDisplay = _cursor.getInt(_cursorIndexOfAutomaticDisplay) != 0;
                    String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    long _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                    int _tmpListPosition = _cursor.getInt(_cursorIndexOfListPosition);
                    String _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
                    boolean _tmpHasSubscribed = _cursor.getInt(_cursorIndexOfHasSubscribed) != 0;
                    RssImage _tmpImage = null;
                    // An image is built if any of its three columns is non-null, and each null
                    // column becomes a null field. With all three null, the channel gets a null
                    // image.
                    if (!_cursor.isNull(_cursorIndexOfUrl2) || !_cursor.isNull(_cursorIndexOfExternalUrl) || !_cursor.isNull(_cursorIndexOfData)) {
                        String _tmpUrl2;
                        if (_cursor.isNull(_cursorIndexOfUrl2)) {
                            _tmpUrl2 = null;
                        } else {
                            _tmpUrl2 = _cursor.getString(_cursorIndexOfUrl2);
                        }
                        String _tmpExternalUrl;
                        if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
                            _tmpExternalUrl = null;
                        } else {
                            _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
                        }
                        byte[] _tmpData = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getBlob(_cursorIndexOfData);
                        _tmpImage = new RssImage(_tmpUrl2, _tmpExternalUrl, _tmpData);
                    }
                    RssChannel _tmpChannel = new RssChannel(_tmpId, _tmpName, _tmpUrl, _tmpLink, _tmpSubscribable, _tmpAutomaticDisplay, _tmpDescription, _tmpPublishDate, _tmpListPosition, _tmpImage, _tmpPushId, _tmpHasSubscribed);
                    // The id is read again to fetch the lists made for this id in the first pass.
                    RssChannelWithItems _item = new RssChannelWithItems(_tmpChannel, _collectionitems.get(_cursor.getString(_cursorIndexOfId)));
                    _tmpResult.add(new ChannelWithEvents(_item, _collectionevents.get(_cursor.getString(_cursorIndexOfId))));
                }
                // Reached only after every row has been converted. An exception from any row skips
                // it, and the finally blocks still close the cursor and then end the transaction.
                db.setTransactionSuccessful();
                return _tmpResult;
            } finally {
                _cursor.close();
            }
        } finally {
            db.endTransaction();
        }
    }
}
