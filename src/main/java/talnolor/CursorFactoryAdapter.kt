/*
 * Adapts a DatabaseWrapper.CursorCallback to SQLiteDatabase.CursorFactory, so creating a SQLite
 * cursor hands all four arguments, unchanged, to the callback.
 */
package talnolor

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

internal class CursorFactoryAdapter(
    private val callback: DatabaseWrapper.CursorCallback
) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor = callback.invoke(
        db,
        masterQuery,
        editTable,
        query,
    ) as Cursor
}
