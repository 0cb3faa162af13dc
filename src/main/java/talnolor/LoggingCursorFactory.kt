/*
 * Cursor factory that binds the stored query's arguments to each new SQLite program, then wraps it
 * in a plain SQLiteCursor.
 */
package talnolor

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

internal class LoggingCursorFactory(private val query: SupportSQLiteQuery) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?, query: SQLiteQuery?,
    ): Cursor {
        // Binding comes before the cursor is built, so the query runs with its arguments in place.
        // A null query throws here.
        this.query.bindTo(FrameworkSQLiteProgram(query!!))
        return SQLiteCursor(masterQuery, editTable, query)
    }
}
