/*
 * Keeps pending log entries in the log_messages table and hands them back in groups for sending.
 * getLogs returns rows with error count 0. getErrorLogs returns rows with a positive count whose
 * retry time, in epoch milliseconds, is now or earlier. After a send attempt, the caller deletes
 * the sent entries or writes their new counts and retry times back through updateLogs.
 * removeLogsWithErrorCount then drops entries that reached a limit.
 */
package de.rendavia.mticket.peer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.log.LogEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The log messages waiting to be sent to the backend (table log_messages).
 */
public class LogPeer {

    /**
     * The row id column, read back into each LogEntry and used as the key in updateLogs and
     * deleteSentLogs.
     */
    public static final String _ID = "_id";
    private static final String TABLE = "log_messages";
    private final DatabaseProvider databaseProvider;

    public LogPeer(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Maps every column except _id. So the same values serve insert, where SQLite assigns the id,
     * and update, where the id appears only in the WHERE clause.
     */
    private ContentValues toValues(LogEntry entry) {
        ContentValues values = new ContentValues();
        values.put(LogMessageColumn.BACKEND_KEY.columnName, entry.getBackendKey());
        values.put(LogMessageColumn.MESSAGE_CODE.columnName, entry.getMessageCode());
        values.put(LogMessageColumn.MESSAGE.columnName, entry.getMessage());
        values.put(LogMessageColumn.DATE.columnName, entry.getDate());
        values.put(LogMessageColumn.PARAMS.columnName, entry.getParams());
        values.put(LogMessageColumn.ERRORCOUNT.columnName, entry.getErrorCount());
        values.put(LogMessageColumn.RETRYDATE.columnName, entry.getRetryTime());
        return values;
    }

    public void insert(LogEntry entry) {
        databaseProvider.getWritableDatabase().insert(TABLE, null, toValues(entry));
    }

    private List<LogEntry> query(String selection, String[] args) {
        List<LogEntry> result = new ArrayList<>();
        // Reads all columns, ordered by ascending _id. The finally block closes the cursor even
        // when reading a row fails.
        Cursor cursor = databaseProvider.getReadableDatabase().query(TABLE, null, selection, args, null, null, _ID);
        try {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a
                // schema mismatch fails the whole query rather than giving partly filled entries.
                LogEntry entry = new LogEntry(cursor.getLong(cursor.getColumnIndexOrThrow(_ID)));
                entry.setBackendKey(cursor.getString(cursor.getColumnIndexOrThrow(LogMessageColumn.BACKEND_KEY.columnName)));
                entry.setMessageCode(cursor.getString(cursor.getColumnIndexOrThrow(LogMessageColumn.MESSAGE_CODE.columnName)));
                entry.setMessage(cursor.getString(cursor.getColumnIndexOrThrow(LogMessageColumn.MESSAGE.columnName)));
                entry.setDate(cursor.getString(cursor.getColumnIndexOrThrow(LogMessageColumn.DATE.columnName)));
                entry.setParams(cursor.getString(cursor.getColumnIndexOrThrow(LogMessageColumn.PARAMS.columnName)));
                entry.setErrorCount(cursor.getInt(cursor.getColumnIndexOrThrow(LogMessageColumn.ERRORCOUNT.columnName)));
                entry.setRetryTime(cursor.getLong(cursor.getColumnIndexOrThrow(LogMessageColumn.RETRYDATE.columnName)));
                result.add(entry);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * The messages never sent yet.
     */
    public List<LogEntry> getLogs() {
        return query(LogMessageColumn.ERRORCOUNT.columnName + " = 0", null);
    }

    /**
     * The messages whose sending failed and whose retry time has come.
     */
    public List<LogEntry> getErrorLogs() {
        // For example, an entry with error count 2 and a retry date one second ago is returned,
        // while one whose retry date is still ahead waits for a later call.
        return query(LogMessageColumn.ERRORCOUNT.columnName + " > 0 AND " + LogMessageColumn.RETRYDATE.columnName + " <= ?",
                new String[]{String.valueOf(System.currentTimeMillis())});
    }

    public void updateLogs(List<LogEntry> logs) {
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        for (LogEntry entry : logs) {
            // Each entry is rewritten by id with all of its fields. The updates run one by one
            // with no enclosing transaction, so a failure midway leaves the earlier rows already
            // updated.
            db.update(TABLE, toValues(entry), _ID + " = ?", new String[]{String.valueOf(entry.getId())});
        }
    }

    public void deleteSentLogs(List<LogEntry> logs) {
        // A null list is ignored, and an empty list deletes nothing.
        if (logs == null) {
            return;
        }
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        for (LogEntry entry : logs) {
            db.delete(TABLE, _ID + " = ?", new String[]{String.valueOf(entry.getId())});
        }
    }

    public void removeLogsWithErrorCount(int maxErrorCount) {
        // The limit is inclusive: with maxErrorCount 3, entries with error count 3 or more are
        // removed.
        databaseProvider.getWritableDatabase().delete(TABLE, LogMessageColumn.ERRORCOUNT.columnName + " >= ?",
                new String[]{String.valueOf(maxErrorCount)});
    }

    /**
     * The columns of the log_messages table.
     */
    public enum LogMessageColumn {
        BACKEND_KEY("backend_key"),
        MESSAGE_CODE("message_code"),
        MESSAGE("message"),
        DATE("date"),
        PARAMS("params"),
        ERRORCOUNT("errorcount"),
        RETRYDATE("retrydate");

        public final String columnName;

        LogMessageColumn(String columnName) {
            this.columnName = columnName;
        }
    }
}
