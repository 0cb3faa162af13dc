/*
 * DataRepository for the holidays table. save writes each date as its epoch milliseconds in text
 * form, and getHolidays parses them back into Date objects. clear removes all rows, while save
 * only appends, so two saves without clear store the dates twice.
 */
package de.rendavia.mticket.peer.manifest;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.database.DataRepository;
import de.rendavia.mticket.database.DatabaseProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The holidays of the manifest (table holidays), one date per row.
 */
public class ManifestDateStore implements DataRepository<Date> {

    private static final String TABLE = "holidays";
    private final DatabaseProvider databaseProvider;

    public ManifestDateStore(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void clear() {
        databaseProvider.getWritableDatabase().delete(TABLE, null, null);
    }

    @Override
    public void save(List<Date> items) {
        // A null list writes nothing, and so does an empty one.
        if (items == null) {
            return;
        }
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        for (Date date : items) {
            ContentValues values = new ContentValues();
            // Stored as a decimal string: a Date at 86400000 ms is written as "86400000".
            // getHolidays depends on this form when it parses with Long.parseLong.
            values.put(HolidayColumn.HOLIDAYS.columnName, String.valueOf(date.getTime()));
            db.insert(TABLE, null, values);
        }
    }

    public List<Date> getHolidays() {
        List<Date> result = new ArrayList<>();
        // No ORDER BY is given, so the dates come back in whatever order SQLite returns the rows.
        Cursor cursor = databaseProvider.getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // A NULL or non-numeric value makes Long.parseLong throw and ends the read. The
                // finally block still closes the cursor.
                result.add(new Date(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(HolidayColumn.HOLIDAYS.columnName)))));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * The columns of the holidays table.
     */
    public enum HolidayColumn {
        HOLIDAYS("holidays");

        public final String columnName;

        HolidayColumn(String columnName) {
            this.columnName = columnName;
        }
    }
}
