/*
 * Keeps key-value items per named storage in the storage table, one row per storage and key. Each
 * row's id joins the storage name and the key with a slash. save upserts by that id, delete
 * rebuilds the same id to find the row, and clear empties the table for every storage.
 */
package de.rendavia.mticket.peer.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.storage.StorageItem;

/**
 * The items of the customer storages last read or written (table storage), by storage and key.
 */
public class StorageRepository {

    private static final String TABLE = "storage";
    private final DatabaseProvider databaseProvider;

    public StorageRepository(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public void save(String storageName, StorageItem item) {
        ContentValues values = new ContentValues();
        // The id is the storage name, a slash and the key, so storage "cart" with key "last" gives
        // "cart/last"; delete must build the id the same way.
        values.put(StorageColumn.ID.columnName, storageName + "/" + item.getKey());
        values.put(StorageColumn.STORAGE_NAME.columnName, storageName);
        values.put(StorageColumn.STORAGE_KEY.columnName, item.getKey());
        values.put(StorageColumn.STORAGE_VALUE.columnName, item.getValue());
        // Wall-clock time of this save, in milliseconds.
        values.put(StorageColumn.STORAGE_UPDATED_AT.columnName, System.currentTimeMillis());
        // CONFLICT_REPLACE turns a second save of the same storage and key into an overwrite
        // instead of a failed insert.
        databaseProvider.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String storageName, String key) {
        databaseProvider.getWritableDatabase().delete(TABLE, StorageColumn.ID.columnName + " = ?", new String[]{storageName + "/" + key});
    }

    public void clear() {
        databaseProvider.getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * The columns of the storage table.
     */
    public enum StorageColumn {
        ID("id"),
        STORAGE_NAME("storage_name"),
        STORAGE_KEY("storage_key"),
        STORAGE_VALUE("storage_value"),
        STORAGE_UPDATED_AT("storage_updated_at");

        public final String columnName;

        StorageColumn(String columnName) {
            this.columnName = columnName;
        }
    }
}
