/*
 * Serves shortcut candidates from the ShortcutCandidate table through hand-written SQL on Room.
 * Every query goes through read, which binds string arguments to a pooled RoomSQLiteQuery, runs it
 * on Room's executor and maps the cursor. select builds one ShortcutCandidate per row through
 * candidate. Bulk writes go through update inside a transaction, while save and removeShortcut
 * delegate to the insertion adapter and ShortcutWriteTask.
 */
package talnolor

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import de.talnolor.data.AppDatabase_Impl
import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType
import java.util.concurrent.Callable

typealias ShortcutRepositoryImpl = ShortcutDaoImpl

/**
 * The Room implementation of [ShortcutRepository] on the ShortcutCandidate table of [AppDatabase_Impl].
 */
class ShortcutDaoImpl(@JvmField val database: AppDatabase_Impl) : ShortcutRepository {
    /**
     * Turns the stored lastUsage timestamp back into a date in candidate.
     */
    @JvmField
    val converters = TypeConverters()

    @JvmField
    val insertionAdapter = ShortcutCandidateInsertAdapter(this, database)

    @JvmField
    val deleteQuery: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM ShortcutCandidate WHERE type = ? AND `key` = ?"
    }

    /**
     * Candidates with equal priority are ordered by most recent use, and prune relies on this
     * order when it keeps the first MAX_SHORTCUTS.
     */
    override suspend fun loadAll(): List<ShortcutCandidate> =
        select("SELECT * FROM ShortcutCandidate ORDER BY priority DESC, lastUsage DESC")

    /**
     * The list gets one placeholder per id, and SQLite accepts an empty IN list, which matches no
     * row.
     */
    override suspend fun find(systemIds: List<String>): List<ShortcutCandidate> =
        select("SELECT * FROM ShortcutCandidate WHERE systemId IN (${placeholders(systemIds)})", *systemIds.toTypedArray())

    override suspend fun find(type: ShortcutType, key: String): ShortcutCandidate? =
        select("SELECT * FROM ShortcutCandidate WHERE type = ? AND `key` = ? LIMIT 1", ShortcutTypeMapper.enumToString(type), key).firstOrNull()

    /**
     * COUNT(*) yields one row, so the 0 branch only covers a cursor without one.
     */
    override suspend fun countOf(type: ShortcutType): Int =
        read("SELECT COUNT(*) FROM ShortcutCandidate WHERE type = ?", ShortcutTypeMapper.enumToString(type)) { if (it.moveToFirst()) it.getInt(0) else 0 }

    override suspend fun save(candidate: ShortcutCandidate): Unit =
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction { insertionAdapter.insert(candidate) }
        })

    override suspend fun removeShortcut(type: ShortcutType, key: String) {
        CoroutinesRoom.execute(database, true, ShortcutWriteTask(this, type, key))
    }

    override suspend fun prune(pinnedIds: List<String>) {
        // For example, with six candidates and pinnedIds [p], the top four ids in loadAll's order
        // plus p survive; a pinned id already in the top four is simply listed twice.
        val kept = loadAll().take(MAX_SHORTCUTS).map { it.systemId } + pinnedIds
        update("DELETE FROM ShortcutCandidate WHERE systemId NOT IN (${placeholders(kept)})", kept)
    }

    override suspend fun store(activeIds: List<String>) {
        // The IN test stores 1 or 0, which candidate reads back as isRegistered; an empty list
        // sets every row to 0.
        update("UPDATE ShortcutCandidate SET registered = systemId IN (${placeholders(activeIds)})", activeIds)
    }

    /**
     * Three values give "?,?,?", which the 1-based binds fill in order.
     */
    private fun placeholders(values: List<String>) = values.joinToString(",") { "?" }

    private suspend fun update(sql: String, args: List<String>): Unit =
        CoroutinesRoom.execute(database, true, Callable {
            // use closes the compiled statement even if the update throws.
            database.compileStatement(sql).use { statement ->
                args.forEachIndexed { index, value -> statement.bindString(index + 1, value) }
                database.runInTransaction { statement.executeUpdateDelete() }
            }
            Unit
        })

    /**
     * generateSequence stops at the first null, so an empty result gives an empty list.
     */
    private suspend fun select(sql: String, vararg args: String): List<ShortcutCandidate> =
        read(sql, *args) { cursor ->
            generateSequence { if (cursor.moveToNext()) candidate(cursor) else null }.toList()
        }

    private suspend fun <T> read(sql: String, vararg args: String, map: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, value -> statement.bindString(index + 1, value) }
        // Reads run outside a transaction, and the CancellationSignal lets a cancelled coroutine
        // abort the query.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                map(cursor)
            } finally {
                // This sits in finally so that a failing map still closes the cursor and returns
                // the query to Room's pool.
                cursor.close()
                statement.release()
            }
        })
    }

    private fun candidate(cursor: Cursor): ShortcutCandidate {
        val column = { name: String -> cursor.getColumnIndexOrThrow(name) }
        val candidate = ShortcutCandidate(
            cursor.getString(column("systemId")),
            ShortcutTypeMapper.stringToEnum(cursor.getString(column("type"))),
            cursor.getString(column("key")),
        )
        val payload = column("payload")
        candidate.payload = if (cursor.isNull(payload)) null else cursor.getString(payload)
        candidate.isRegistered = cursor.getInt(column("registered")) != 0
        candidate.priority = cursor.getInt(column("priority"))
        val lastUsage = column("lastUsage")
        candidate.lastUsage = converters.dateFromTimestamp(if (cursor.isNull(lastUsage)) null else cursor.getLong(lastUsage))
        return candidate
    }

    companion object {
        /** How many candidates beside the pinned ones the store keeps as dynamic shortcuts. */
        const val MAX_SHORTCUTS = 4
    }
}

/** A shortcut type's stored form: its constant's name. */
object ShortcutTypeMapper {
    @JvmStatic
    fun enumToString(type: ShortcutType): String = type.name

    /**
     * valueOf throws IllegalArgumentException for a stored name with no matching constant.
     */
    @JvmStatic
    fun stringToEnum(value: String): ShortcutType = ShortcutType.valueOf(value)
}
