/*
 * Room insertion adapter that binds a TrackingEvent's key, parameter, converted timestamp and id
 * to an insert-or-replace statement on tracking_event.
 */
package talnolor

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.tracking.TrackingDatabase_Impl
import de.talnolor.data.tracking.TrackingEvent

class TrackingEventInsertAdapter(private val dao: TrackingDaoImpl, database: TrackingDatabase_Impl) : EntityInsertionAdapter<TrackingEvent>(database) {
    override fun bind(statement: SupportSQLiteStatement, value: TrackingEvent) {
        statement.bindString(1, value.trackingKey)
        statement.bindString(2, value.parameter)
        val timestamp = dao.converters.instantToTimestamp(value.timestamp)
        // A converter result of null is stored as SQL NULL.
        if (timestamp == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, timestamp)
        }
        // Bind positions 1 to 4 follow the column order in createQuery.
        statement.bindLong(4, value.id.toLong())
    }

    override fun createQuery(): String {
        // nullif inserts NULL instead of the literal 0 when the event's id is 0.
        return "INSERT OR REPLACE INTO `tracking_event` (`trackingKey`,`parameter`,`timestamp`,`id`) VALUES (?,?,?,nullif(?, 0))"
    }
}
