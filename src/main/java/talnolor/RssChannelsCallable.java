/*
 * Loads every RSS channel row from a query, each with its items, inside one transaction. A first
 * pass over the cursor collects the distinct channel ids and the DAO fills an item list for each
 * id. A second pass then builds each channel from its columns and pairs it with its list.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelWithItems;
import de.talnolor.data.rss.RssImage;
import de.talnolor.data.rss.RssItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RssChannelsCallable implements Callable<List<RssChannelWithItems>> {
    public final RssChannelDao __db;
    public final PushAboQuery __statement;

    public RssChannelsCallable(RssChannelDao dao, PushAboQuery query) {
        this.__db = dao;
        this.__statement = query;
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.__statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final List<RssChannelWithItems> call() {
        Database database = this.__db.database;
        // The transaction covers both cursor passes and the item fetch.
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, this.__statement, true);
            try {
                // Column positions are resolved once, before either pass.
                int idIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "name");
                int urlIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "url");
                int linkIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "link");
                int subscribableIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "subscribable");
                int automaticDisplayIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "automaticDisplay");
                int descriptionIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "description");
                int publishDateIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "publishDate");
                int listPositionIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "listPosition");
                int pushIdIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "pushId");
                int hasSubscribedIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "hasSubscribed");
                int imageUrlIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "image_url");
                int imageExternalUrlIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "image_externalUrl");
                int imageDataIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "image_data");
                EventListMap<String, ArrayList<RssItem>> eventListMap = new EventListMap<>();
                while (cursor.moveToNext()) {
                    String channelId = cursor.getString(idIndex);
                    // One empty list is made per distinct id; repeated ids reuse the first list,
                    // so two rows with id "a" share one list.
                    if (!eventListMap.containsKey(channelId)) {
                        eventListMap.put(channelId, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second loop starts again at row 0.
                cursor.moveToPosition(-1);
                // Hands the id-to-list map to fetchRssItems; the second pass reads the lists back
                // by id.
                this.__db.fetchRssItems(eventListMap);
                ArrayList<RssChannelWithItems> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id = cursor.getString(idIndex);
                    String name = cursor.getString(nameIndex);
                    String url = cursor.getString(urlIndex);
                    String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                    // Integer flags map to booleans: 0 is false and any other value is true.
                    boolean subscribable = cursor.getInt(subscribableIndex) != 0;
                    boolean automaticDisplay = cursor.getInt(automaticDisplayIndex) != 0;
                    String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                    long publishDate = cursor.getLong(publishDateIndex);
                    int listPosition = cursor.getInt(listPositionIndex);
                    String pushId = cursor.getString(pushIdIndex);
                    boolean hasSubscribed = cursor.getInt(hasSubscribedIndex) != 0;
                    RssImage rssImage = null;
                    // An RssImage is built only when at least one of the three image columns is
                    // non-null. If all three are null the image is null, and each null column
                    // becomes a null field.
                    if (!cursor.isNull(imageUrlIndex) || !cursor.isNull(imageExternalUrlIndex) || !cursor.isNull(imageDataIndex)) {
                        rssImage = new RssImage(cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex), cursor.isNull(imageExternalUrlIndex) ? null : cursor.getString(imageExternalUrlIndex), cursor.isNull(imageDataIndex) ? null : cursor.getBlob(imageDataIndex));
                    }
                    arrayList.add(new RssChannelWithItems(new RssChannel(id, name, url, link, subscribable, automaticDisplay, description, publishDate, listPosition, rssImage, pushId, hasSubscribed), eventListMap.get(cursor.getString(idIndex))));
                }
                // Marked successful only after every row is built; if anything throws,
                // endTransaction runs without this mark.
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The nested finally blocks close the cursor before the transaction ends.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }
}
