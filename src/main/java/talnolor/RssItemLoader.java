/*
 * Runs a database query and maps at most the first returned row to an RssItem, returning null when
 * the cursor has no rows. Column indexes are resolved by name before any row is read. readDate
 * stays null when its column is SQL NULL. The three image_ columns become an RssImage only when at
 * least one of them is non-null. The cursor is closed in a finally block even if mapping throws,
 * and the query is released when this loader is finalized.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.data.rss.RssImage;
import de.talnolor.data.rss.RssItem;

import java.util.concurrent.Callable;

public final class RssItemLoader implements Callable {
    public final RssDatabase database;
    public final PushAboQuery query;

    public RssItemLoader(RssDatabase rssDatabase, PushAboQuery pushAboQuery) {
        this.database = rssDatabase;
        this.query = pushAboQuery;
    }

    @Override
    public final Object call() {
        Cursor cursor = DbUtil.query(this.database.roomDatabase, this.query, false);
        Object result;
        try {
            int idColumn = ColumnIndexes.indexOf(cursor, "id");
            int channelIdColumn = ColumnIndexes.indexOf(cursor, "channelId");
            int titleColumn = ColumnIndexes.indexOf(cursor, "title");
            int linkColumn = ColumnIndexes.indexOf(cursor, "link");
            int descriptionColumn = ColumnIndexes.indexOf(cursor, "description");
            int publishDateColumn = ColumnIndexes.indexOf(cursor, "publishDate");
            int categoryColumn = ColumnIndexes.indexOf(cursor, "category");
            int readDateColumn = ColumnIndexes.indexOf(cursor, "readDate");
            int imageUrlColumn = ColumnIndexes.indexOf(cursor, "image_url");
            int imageExternalUrlColumn = ColumnIndexes.indexOf(cursor, "image_externalUrl");
            int imageDataColumn = ColumnIndexes.indexOf(cursor, "image_data");
            // bArr stays null unless image_data holds a blob; any value stored in result here is
            // replaced by the item below.
            byte[] bArr = null;
            result = null;
            if (cursor.moveToFirst()) {
                String string = cursor.getString(idColumn);
                String string2 = cursor.getString(channelIdColumn);
                String string3 = cursor.getString(titleColumn);
                String string4 = cursor.getString(linkColumn);
                String description = cursor.getString(descriptionColumn);
                long j = cursor.getLong(publishDateColumn);
                String category = cursor.getString(categoryColumn);
                Long readDate = cursor.isNull(readDateColumn) ? null : Long.valueOf(cursor.getLong(readDateColumn));
                RssImage rssImage;
                // Example: image_url set with the other two NULL gives RssImage(url, null, null);
                // all three NULL gives no image at all.
                if (cursor.isNull(imageUrlColumn) && cursor.isNull(imageExternalUrlColumn) && cursor.isNull(imageDataColumn)) {
                    rssImage = null;
                } else {
                    String url = cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn);
                    String externalUrl = cursor.isNull(imageExternalUrlColumn) ? null : cursor.getString(imageExternalUrlColumn);
                    if (!cursor.isNull(imageDataColumn)) {
                        bArr = cursor.getBlob(imageDataColumn);
                        result = bArr;
                    }
                    rssImage = new RssImage(url, externalUrl, bArr);
                }
                // The item constructor takes rssImage before category, unlike the column order
                // above.
                result = new RssItem(string, string2, string3, string4, description, j, rssImage, category, readDate);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
