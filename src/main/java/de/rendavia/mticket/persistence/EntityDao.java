package de.rendavia.mticket.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.database.DatabaseProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one table of the library's database, read into and written from objects. Rows can
 * belong to a backend, so that each backend keeps its own.
 */
public abstract class EntityDao<T> {

    protected final Context context;
    protected final DatabaseProvider databaseProvider;

    protected EntityDao(Context context, DatabaseProvider databaseProvider) {
        this.context = context == null ? null : context.getApplicationContext();
        this.databaseProvider = databaseProvider;
    }

    public Context getContext() {
        return context;
    }

    protected abstract String getTable();

    protected abstract ContentValues toValues(T item);

    protected abstract T fromCursor(Cursor cursor);

    /**
     * The column holding the backend of a row, or null when the rows belong to all backends.
     */
    protected String getBackendColumn() {
        return null;
    }

    protected String getBackendKey() {
        return BackendManager.getCurrentBackend().getIdentifier();
    }

    /**
     * The rows, only those of the current backend when asked for, only those equal to one of the
     * given items when a list is given, in the given order.
     */
    public List<T> queryAll(List<T> only, boolean currentBackend, String orderBy) {
        String selection = null;
        String[] args = null;
        if (currentBackend && getBackendColumn() != null) {
            selection = getBackendColumn() + " = ?";
            args = new String[]{getBackendKey()};
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = databaseProvider.getReadableDatabase().query(getTable(), null, selection, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T item = fromCursor(cursor);
                if (only == null || only.contains(item)) {
                    result.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public long insert(T item) {
        ContentValues values = toValues(item);
        if (getBackendColumn() != null && !values.containsKey(getBackendColumn())) {
            values.put(getBackendColumn(), getBackendKey());
        }
        return databaseProvider.getWritableDatabase().insertWithOnConflict(getTable(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertAll(List<T> items) {
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        db.beginTransaction();
        try {
            for (T item : items) {
                insert(item);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the rows equal to the given item (all values of the item match).
     */
    public void delete(T item) {
        ContentValues values = toValues(item);
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (String key : values.keySet()) {
            Object value = values.get(key);
            if (value != null && !(value instanceof byte[])) {
                selection.append(selection.length() == 0 ? "" : " AND ").append(key).append(" = ?");
                args.add(String.valueOf(value));
            }
        }
        databaseProvider.getWritableDatabase().delete(getTable(), selection.toString(), args.toArray(new String[0]));
    }

    /**
     * Deletes the given items, or all rows (of the current backend when asked for) without a list.
     */
    public void deleteAll(List<T> only, boolean currentBackend) {
        if (only != null) {
            for (T item : only) {
                delete(item);
            }
            return;
        }
        if (currentBackend && getBackendColumn() != null) {
            databaseProvider.getWritableDatabase().delete(getTable(), getBackendColumn() + " = ?", new String[]{getBackendKey()});
        } else {
            databaseProvider.getWritableDatabase().delete(getTable(), null, null);
        }
    }

    /**
     * The rows of the current backend become the given items.
     */
    public void replaceList(List<T> items) {
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        db.beginTransaction();
        try {
            deleteAll(null, true);
            if (items != null) {
                for (T item : items) {
                    insert(item);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
