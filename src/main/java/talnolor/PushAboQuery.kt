package talnolor

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * A Room query with its bound arguments, as the decompiled Room queries take it; [release] hands
 * it back to Room's pool.
 */
class PushAboQuery private constructor(private val query: RoomSQLiteQuery) :
    SupportSQLiteQuery by query, SupportSQLiteProgram by query {

    fun release() = query.release()

    companion object {
        @JvmStatic
        fun acquire(sql: String, vararg args: String): PushAboQuery {
            val query = RoomSQLiteQuery.acquire(sql, args.size)
            args.forEachIndexed { i, arg -> query.bindString(i + 1, arg) }
            return PushAboQuery(query)
        }
    }
}
