package de.rendavia.mticket.services.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.widget.WidgetConfig;

/**
 * The size and type of each widget on the home screen (table appwidget).
 */
public class AppWidgetPeer {

    private final DatabaseProvider databaseProvider;

    public AppWidgetPeer(Context context) {
        databaseProvider = DatabaseProvider.getInstance(context);
    }

    public WidgetConfig queryById(int widgetId) {
        Cursor cursor = databaseProvider.getReadableDatabase().query("appwidget", null, "widget_id = ?",
                new String[]{String.valueOf(widgetId)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new WidgetConfig(widgetId, cursor.getInt(cursor.getColumnIndexOrThrow("width")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("height")), cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        } finally {
            cursor.close();
        }
    }

    public void insert(WidgetConfig config) {
        ContentValues values = new ContentValues();
        values.put("widget_id", config.getWidgetId());
        values.put("width", config.getWidth());
        values.put("height", config.getHeight());
        values.put("type", config.getType());
        databaseProvider.getWritableDatabase().insertWithOnConflict("appwidget", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes the configs of the widgets; with sizeOnly their size is forgotten but the widgets
     * stay known.
     */
    public void deleteByIds(int[] widgetIds, boolean sizeOnly) {
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        for (int id : widgetIds) {
            if (sizeOnly) {
                ContentValues values = new ContentValues();
                values.put("width", -1);
                values.put("height", -1);
                db.update("appwidget", values, "widget_id = ?", new String[]{String.valueOf(id)});
            } else {
                db.delete("appwidget", "widget_id = ?", new String[]{String.valueOf(id)});
            }
        }
    }
}
