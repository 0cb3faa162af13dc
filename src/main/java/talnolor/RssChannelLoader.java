/*
 * Loads RSS channels with their unread counts. call() runs the held query inside a database
 * transaction, maps each cursor row to an RssChannel with an optional RssImage, and returns the
 * channels as a list of NewsFeedItem. The query object is kept until this loader is finalized
 * rather than released at the end of call().
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssImage;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RssChannelLoader implements Callable {

    public final RssChannelDao database;
    public final PushAboQuery query;

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public final Object call() {
        LocalDatabase db = database.db;
        // setTransactionSuccessful is reached only after every row is mapped, so an exception
        // while reading skips it before endTransaction runs.
        db.beginTransaction();
        try {
            Cursor cursor = DbQueries.query(db, this.query, false);
            try {
                // Every column position is looked up once, before the loop, instead of once per
                // row.
                int index_id = ColumnIndexes.getColumnIndexOrThrow(cursor, "id");
                int index_name = ColumnIndexes.getColumnIndexOrThrow(cursor, "name");
                int index_url = ColumnIndexes.getColumnIndexOrThrow(cursor, "url");
                int index_link = ColumnIndexes.getColumnIndexOrThrow(cursor, "link");
                int index_subscribable = ColumnIndexes.getColumnIndexOrThrow(cursor, "subscribable");
                int index_automaticDisplay = ColumnIndexes.getColumnIndexOrThrow(cursor, "automaticDisplay");
                int index_description = ColumnIndexes.getColumnIndexOrThrow(cursor, "description");
                int index_publishDate = ColumnIndexes.getColumnIndexOrThrow(cursor, "publishDate");
                int index_listPosition = ColumnIndexes.getColumnIndexOrThrow(cursor, "listPosition");
                int index_pushId = ColumnIndexes.getColumnIndexOrThrow(cursor, "pushId");
                int index_hasSubscribed = ColumnIndexes.getColumnIndexOrThrow(cursor, "hasSubscribed");
                int index_image_url = ColumnIndexes.getColumnIndexOrThrow(cursor, "image_url");
                int index_image_externalUrl = ColumnIndexes.getColumnIndexOrThrow(cursor, "image_externalUrl");
                int index_image_data = ColumnIndexes.getColumnIndexOrThrow(cursor, "image_data");
                int index_unreadItemsCount = ColumnIndexes.getColumnIndexOrThrow(cursor, "unreadItemsCount");
                // Sized to the cursor's row count so the list does not grow while it is being
                // filled.
                ArrayList<NewsFeedItem> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int unreadItemsCount;
                    String id;
                    String name;
                    String url;
                    String link;
                    boolean subscribable;
                    boolean automaticDisplay;
                    String description;
                    long publishDate;
                    int listPosition;
                    String pushId;
                    boolean subscribed;
                    RssImage image;
                    String image_url;
                    String image_externalUrl;
                    byte[] image_data;
                    RssChannel channel;
                    unreadItemsCount = cursor.getInt(index_unreadItemsCount);
                    id = cursor.getString(index_id);
                    name = cursor.getString(index_name);
                    url = cursor.getString(index_url);
                    // link and description are nullable, so NULL is checked explicitly. id, name,
                    // url and pushId are read without a check.
                    if (cursor.isNull(index_link)) {
                        link = null;
                    } else {
                        link = cursor.getString(index_link);
                    }
                    // Stored integers map to booleans with non-zero meaning true, so 0 gives false
                    // and 1 or 2 give true.
                    subscribable = cursor.getInt(index_subscribable) != 0;
                    automaticDisplay = cursor.getInt(index_automaticDisplay) != 0;
                    if (cursor.isNull(index_description)) {
                        description = null;
                    } else {
                        description = cursor.getString(index_description);
                    }
                    publishDate = cursor.getLong(index_publishDate);
                    listPosition = cursor.getInt(index_listPosition);
                    pushId = cursor.getString(index_pushId);
                    subscribed = cursor.getInt(index_hasSubscribed) != 0;
                    // image is null only when all three image columns are NULL. If any one is set,
                    // an RssImage is built with the other two null, so a row with only image_url
                    // gives RssImage(url, null, null).
                    if (!(cursor.isNull(index_image_url)
                            && cursor.isNull(index_image_externalUrl)
                            && cursor.isNull(index_image_data))) {
                        if (cursor.isNull(index_image_url)) {
                            image_url = null;
                        } else {
                            image_url = cursor.getString(index_image_url);
                        }
                        if (cursor.isNull(index_image_externalUrl)) {
                            image_externalUrl = null;
                        } else {
                            image_externalUrl = cursor.getString(index_image_externalUrl);
                        }
                        if (cursor.isNull(index_image_data)) {
                            image_data = null;
                        } else {
                            image_data = cursor.getBlob(index_image_data);
                        }
                        image = new RssImage(image_url, image_externalUrl, image_data);
                    } else {
                        image = null;
                    }
                    channel = new RssChannel(id, name, url, link, subscribable, automaticDisplay,
                            description, publishDate, listPosition, image, pushId, subscribed);
                    // Each channel is paired with the unread count read from the same row.
                    result.add(new NewsFeedItem(channel, unreadItemsCount));
                }
                db.setTransactionSuccessful();
                // Returning here still runs both finally blocks. The cursor is closed first, and
                // then the transaction is ended.
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            db.endTransaction();
        }
    }

    public RssChannelLoader(RssChannelDao database, PushAboQuery query) {
        this.database = database;
        this.query = query;
    }
}
