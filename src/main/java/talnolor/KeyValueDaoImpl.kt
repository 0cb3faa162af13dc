/*
 * Provides Room data access for the KeyValuePair table on top of KeyValueDatabase_Impl. Insert and
 * delete run as write work through CoroutinesRoom, each wrapped in a transaction. getValue reads
 * one column with a pooled query that is released after use.
 */
package talnolor

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable
import de.talnolor.app.dataflow.objectcache.KeyValueDatabase_Impl
import de.talnolor.app.dataflow.objectcache.KeyValuePair

class KeyValueDaoImpl(
    @JvmField val __db: KeyValueDatabase_Impl
) : KeyValueDao {
    @JvmField
    val __insertionAdapterOfKeyValuePair: KeyValuePairInsertAdapter

    @JvmField
    val __preparedStmtOfDelete: KeyValuePairDeleteStatement
    /**
     * Both helpers are bound to the same database, so every operation runs against __db.
     */
    init {
        __insertionAdapterOfKeyValuePair = KeyValuePairInsertAdapter(__db)
        __preparedStmtOfDelete = KeyValuePairDeleteStatement(__db)
    }

    override suspend fun insert(entry: KeyValuePair): Unit =
        CoroutinesRoom.execute(__db, true, Callable {
            __db.runInTransaction { __insertionAdapterOfKeyValuePair.insert(entry) }
        })

    override suspend fun delete(key: String): Unit =
        CoroutinesRoom.execute(__db, true, Callable {
            // The prepared delete statement is reused, so it must be released in finally even if
            // the update throws.
            val statement = __preparedStmtOfDelete.acquire()
            statement.bindString(1, key)
            try {
                __db.runInTransaction { statement.executeUpdateDelete() }
            } finally {
                __preparedStmtOfDelete.release(statement)
            }
            // The Callable must return a value, so Unit is returned explicitly.
            Unit
        })

    override suspend fun getValue(key: String): String? {
        val _sql: String = "SELECT value FROM KeyValuePair WHERE `key` = ?"
        // The pooled query is released in the inner finally, after the cursor is closed.
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, key)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
            val cursor = query(__db, _statement, false, null)
            try {
                // Null is returned both when no row matches and when the stored value is SQL NULL.
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
            } finally {
                cursor.close()
                _statement.release()
            }
        })
    }
}
