package talnolor

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's DBUtil in the form the decompiled Room queries call it.
 */
object DbUtil {
    /**
     * Runs the query; with [maybeCopy] a cursor over a large window is copied into memory.
     */
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.query(db, query, maybeCopy, null)
}
