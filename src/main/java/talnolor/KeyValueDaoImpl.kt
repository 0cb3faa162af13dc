package talnolor

import android.os.CancellationSignal
import de.talnolor.app.dataflow.objectcache.KeyValueDatabase_Impl
import de.talnolor.app.dataflow.objectcache.KeyValuePair

/**
 * Room-style data access implementation backed by the given database; adapters are created once
 * and reused for every call.
 */
class KeyValueDaoImpl(
    @JvmField val __db: KeyValueDatabase_Impl
) : KeyValueDao {
    @JvmField
    val __insertionAdapterOfKeyValuePair: KeyValuePairInsertAdapter

    @JvmField
    val __preparedStmtOfDelete: KeyValuePairDeleteStatement
    init {
        __insertionAdapterOfKeyValuePair = KeyValuePairInsertAdapter(__db)
        __preparedStmtOfDelete = KeyValuePairDeleteStatement(__db)
    }

    override suspend fun insert(entry: KeyValuePair): Unit =
        CoroutinesRoom.c(__db, KeyValuePairInsertCallable(this, entry))

    override suspend fun delete(key: String): Unit =
        CoroutinesRoom.c(__db, KeyValuePairDeleteCallable(this, key))

    override suspend fun getValue(key: String): String? {
        // The key column is quoted in backticks because key is a reserved word in SQLite.
        val _sql: String = "SELECT value FROM KeyValuePair WHERE `key` = ?"
        val _statement = RoomSQLiteQuery.e(1, _sql)
        _statement.bindString(1, key)
        // A fresh cancellation signal lets the query be aborted when the calling coroutine is
        // cancelled.
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, KeyValuePairQueryCallable(this, _statement))
    }
}
