/*
 * Keeps the debug tracker's call log in the tracking_event table: insert writes one event through
 * the insert adapter inside a transaction, and getAll maps every row, in id order, to an event,
 * turning the stored epoch milliseconds into an instant.
 */
package talnolor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import de.talnolor.data.tracking.TrackingDatabase_Impl
import de.talnolor.data.tracking.TrackingEvent
import kotlinx.datetime.Instant

/** The DAO under the name its insertion adapter gives it. */
typealias TrackingDaoImpl = TrackingEventDaoImpl

class TrackingEventDaoImpl(private val database: TrackingDatabase_Impl) : TrackingEventDao {
    /** The timestamp pair of [TypeConverters], which waits for the station table's serializers. */
    val converters = TimestampConverters

    private val insertAdapter = TrackingEventInsertAdapter(this, database)

    override fun insert(event: TrackingEvent) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(event)
            // The transaction is marked successful only after the insert returns, so if it throws,
            // endTransaction in finally rolls the row back and the exception still propagates.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getAll(): List<TrackingEvent> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM `tracking_event` ORDER BY `id`", 0)
        database.assertNotSuspendingTransaction()
        // The cursor and the pooled statement are released in finally, even when a row fails to
        // map.
        val cursor = query(database, statement, false, null)
        try {
            val key = getColumnIndexOrThrow(cursor, "trackingKey")
            val parameter = getColumnIndexOrThrow(cursor, "parameter")
            val timestamp = getColumnIndexOrThrow(cursor, "timestamp")
            val id = getColumnIndexOrThrow(cursor, "id")
            val result = ArrayList<TrackingEvent>(cursor.count)
            while (cursor.moveToNext()) {
                val event = TrackingEvent(
                    cursor.getString(key), cursor.getString(parameter),
                    converters.instantFromTimestamp(cursor.getLong(timestamp))!!
                )
                event.id = cursor.getInt(id)
                result.add(event)
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }
}

object TimestampConverters {
    fun instantToTimestamp(instant: Instant?): Long? = instant?.toEpochMilliseconds()

    /**
     * Null passes through as null in both directions.
     */
    fun instantFromTimestamp(value: Long?): Instant? = value?.let { Instant.fromEpochMilliseconds(it) }
}
