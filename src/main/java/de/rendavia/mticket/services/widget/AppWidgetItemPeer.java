/*
 * Maps widget list items to and from rows of the widgetitem table for the generic EntityDao base,
 * which asks this class for the table name and the two conversions. Column names are fixed strings
 * here, so toValues and fromCursor must be changed together.
 */
package de.rendavia.mticket.services.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.widget.WidgetListItem;
import de.rendavia.mticket.persistence.EntityDao;

/**
 * The rows of the products widget (table widgetitem).
 */
public class AppWidgetItemPeer extends EntityDao<WidgetListItem> {

    public AppWidgetItemPeer(Context context) {
        super(context, DatabaseProvider.getInstance(context));
    }

    @Override
    protected String getTable() {
        return "widgetitem";
    }

    @Override
    protected ContentValues toValues(WidgetListItem item) {
        ContentValues values = new ContentValues();
        // An id below zero marks an item that has no row yet, so _ID is left out of the values
        // written.
        if (item.getDbId() >= 0) {
            values.put("_ID", item.getDbId());
        }
        values.put("position", item.getPosition());
        values.put("type", item.getType());
        values.put("state", item.getState());
        values.put("title", item.getTitle());
        // The description is stored in the subtitle column, and fromCursor reads it back from
        // there.
        values.put("subtitle", item.getDescription());
        values.put("object_identifier", item.getObjectIdentifier());
        values.put("price", item.getPrice());
        values.put("locname", item.getLocname());
        values.put("data", item.getData());
        return values;
    }

    /** The item takes its row's id, so that storing it again (with its price) replaces the row. */
    @Override
    public long insert(WidgetListItem item) {
        // The id returned by the base insert is written into the item before it is returned, so
        // callers and later writes see it.
        item.setDbId(super.insert(item));
        return item.getDbId();
    }

    @Override
    protected WidgetListItem fromCursor(Cursor cursor) {
        // Columns are read by name; getColumnIndexOrThrow turns a missing column into an
        // IllegalArgumentException rather than a wrong index.
        WidgetListItem item = new WidgetListItem(cursor.getLong(cursor.getColumnIndexOrThrow("_ID")),
                cursor.getInt(cursor.getColumnIndexOrThrow("position")),
                cursor.getInt(cursor.getColumnIndexOrThrow("state")),
                cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                cursor.getString(cursor.getColumnIndexOrThrow("object_identifier")),
                cursor.getString(cursor.getColumnIndexOrThrow("locname")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                cursor.getString(cursor.getColumnIndexOrThrow("subtitle")));
        // Price and data are not constructor arguments and are set afterwards; the data column
        // comes back through setJson.
        item.setPrice(cursor.getString(cursor.getColumnIndexOrThrow("price")));
        item.setJson(cursor.getString(cursor.getColumnIndexOrThrow("data")));
        return item;
    }
}
