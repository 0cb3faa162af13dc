/*
 * Converts stops (CartEntry) to and from rows of the location table for the generic EntityDao
 * base, which calls getTable, getBackendColumn and the two conversions. Each row carries a backend
 * key in the column that getBackendColumn names to the base class.
 */
package de.rendavia.mticket.storage.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.location.CartEntry;
import de.rendavia.mticket.persistence.EntityDao;

/**
 * The stops used in purchases (table location), newest first, per backend.
 */
public class LocationRepository extends EntityDao<CartEntry> {

    private static final String TABLE = "location";

    public LocationRepository(Context context, DatabaseProvider databaseProvider) {
        super(context, databaseProvider);
    }

    @Override
    protected String getTable() {
        return TABLE;
    }

    @Override
    protected String getBackendColumn() {
        // Names the column the base class uses for the backend key of each row.
        return "backend";
    }

    @Override
    protected ContentValues toValues(CartEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.getId());
        values.put("type", entry.getType());
        values.put("name", entry.getName());
        values.put("region", entry.getRegion());
        values.put("complete_name", entry.getCompleteName());
        values.put("lat", entry.getLatitude());
        values.put("lon", entry.getLongitude());
        // The timestamp is stored in time and read back separately in fromCursor, since the
        // constructor does not take it.
        values.put("time", entry.getTimestamp());
        // An entry without its own backend is stored under the base class's current backend key.
        values.put("backend", entry.getBackend() != null ? entry.getBackend() : getBackendKey());
        return values;
    }

    @Override
    protected CartEntry fromCursor(Cursor cursor) {
        // Columns are read by name; a missing one throws IllegalArgumentException.
        CartEntry entry = new CartEntry(cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("region")),
                cursor.getString(cursor.getColumnIndexOrThrow("complete_name")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("lat")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("lon")));
        entry.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
        entry.setBackend(cursor.getString(cursor.getColumnIndexOrThrow("backend")));
        return entry;
    }
}
