/*
 * Runs a Room query for RSS channels and turns each row into an RssChannel. The image fields are
 * folded into a nested RssImage. The read runs inside a transaction. The cursor and query are
 * always released, and the transaction is always ended, including when an exception is thrown.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssImage;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RssChannelLoader3 implements Callable {
    public final RssDao_Impl database;
    public final RoomSQLiteQuery query;

    public RssChannelLoader3(RssDao_Impl rssDao, RoomSQLiteQuery sqlQuery) {
        this.database = rssDao;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String link;
        String description;
        String imageUrl;
        String imageExternalUrl;
        byte[] imageData;
        RoomSQLiteQuery query = this.query;
        RoomDatabase roomDatabase = this.database.database;
        // The transaction keeps the read consistent, and it is marked successful only after every
        // row is mapped.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, query, false);
            try {
                // Column lookup fails fast with an exception if the query result lacks any
                // expected column.
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                int linkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                int subscribableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscribable");
                int automaticDisplayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "automaticDisplay");
                int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int publishDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
                int listPositionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "listPosition");
                int pushIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pushId");
                int hasSubscribedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hasSubscribed");
                int imageUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                int imageExternalUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image_externalUrl");
                int imageDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image_data");
                // The list is sized to the row count up front. An empty result gives an empty
                // list, not null.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id = cursor.getString(idColumn);
                    String name = cursor.getString(nameColumn);
                    String url = cursor.getString(urlColumn);
                    // link and description are nullable columns, so they are checked before
                    // reading.
                    if (cursor.isNull(linkColumn)) {
                        link = null;
                    } else {
                        link = cursor.getString(linkColumn);
                    }
                    boolean subscribable = false;
                    // Booleans are stored as integers, and any non-zero value counts as true.
                    if (cursor.getInt(subscribableColumn) != 0) {
                        subscribable = true;
                    }
                    boolean automaticDisplay = false;
                    if (cursor.getInt(automaticDisplayColumn) != 0) {
                        automaticDisplay = true;
                    }
                    if (cursor.isNull(descriptionColumn)) {
                        description = null;
                    } else {
                        description = cursor.getString(descriptionColumn);
                    }
                    long publishDate = cursor.getLong(publishDateColumn);
                    int listPosition = cursor.getInt(listPositionColumn);
                    // id, name, url and pushId are read without a null check.
                    String pushId = cursor.getString(pushIdColumn);
                    boolean hasSubscribed = cursor.getInt(hasSubscribedColumn) != 0;
                    // An image object is built when at least one of its three columns is non-null.
                    // For example, a row with only image_url set gets an RssImage with a URL and
                    // null external URL and data. A row with all three null gets a null image.
                    if (!cursor.isNull(imageUrlColumn) || !cursor.isNull(imageExternalUrlColumn) || !cursor.isNull(imageDataColumn)) {
                        if (cursor.isNull(imageUrlColumn)) {
                            imageUrl = null;
                        } else {
                            imageUrl = cursor.getString(imageUrlColumn);
                        }
                        if (cursor.isNull(imageExternalUrlColumn)) {
                            imageExternalUrl = null;
                        } else {
                            imageExternalUrl = cursor.getString(imageExternalUrlColumn);
                        }
                        if (cursor.isNull(imageDataColumn)) {
                            imageData = null;
                        } else {
                            imageData = cursor.getBlob(imageDataColumn);
                        }
                        arrayList.add(new RssChannel(id, name, url, link, subscribable, automaticDisplay, description, publishDate, listPosition, new RssImage(imageUrl, imageExternalUrl, imageData), pushId, hasSubscribed));
                    } else {
                        arrayList.add(new RssChannel(id, name, url, link, subscribable, automaticDisplay, description, publishDate, listPosition, null, pushId, hasSubscribed));
                    }
                }
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor is closed and the query released before the transaction ends, on both
                // success and failure.
                cursor.close();
                query.release();
            }
        } finally {
            // If setTransactionSuccessful was never reached, for example because mapping threw,
            // ending the transaction rolls it back.
            roomDatabase.endTransaction();
        }
    }
}
