/*
 * Runs a query on the key-value database and returns the first column of the first row as a
 * String, or null when there is no row or that column holds SQL NULL.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.app.dataflow.objectcache.KeyValueDatabase_Impl;

import java.util.concurrent.Callable;

public final class FirstStringQueryCallable implements Callable {
    public final KeyValueDaoImpl database;
    public final RoomQuery query;

    public FirstStringQueryCallable(KeyValueDaoImpl database, RoomQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        String result;

        KeyValueDatabase_Impl database = this.database.database;
        RoomQuery query = this.query;
        boolean maybeCopy = false;

        Cursor _cursor = DbUtil.queryCopyingWindowedCursor(database, query, maybeCopy);
        try {
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    result = null;
                } else {
                    result = _cursor.getString(0);
                }
            } else {
                result = null;
            }
            return result;
        } finally {
            // The finally block closes the cursor and releases the query on both the normal path
            // and the exception path, so the query is released after every call.
            _cursor.close();
            query.release();
        }
    }
}
