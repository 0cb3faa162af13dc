/*
 * Binds PushEvent fields to a Room insert that replaces any conflicting row in push_event,
 * converting received and timestamp with the DAO's converters.
 */
package talnolor

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.PushEvent
import de.talnolor.data.push.PushDatabase_Impl

class PushEventInsertAdapter(@JvmField val dao: PushAboDaoImpl, database: PushDatabase_Impl) : EntityInsertionAdapter<PushEvent>(database) {

    override fun createQuery(): String {
        // nullif stores an id of 0 as NULL instead of 0.
        return "INSERT OR REPLACE INTO `push_event` (`aboId`,`received`,`message`,`id`,`timestamp`) VALUES (?,?,?,nullif(?, 0),?)";
    }

    public override fun bind(statement: SupportSQLiteStatement, event: PushEvent) {
        statement.bindString(1, event.aboId)
        // A null converter result is bound as SQL NULL rather than as a number.
        var _tmp: Long? = dao.converters.instantToTimestamp(event.received)
        if (_tmp == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, _tmp)
        }
        statement.bindString(3, event.message)
        // This value feeds the nullif in the query, so an event.id of 0 is stored as NULL.
        statement.bindLong(4, event.id.toLong())
        _tmp = dao.converters.instantToTimestamp(event.timestamp)
        if (_tmp == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmp)
        }
    }
}
