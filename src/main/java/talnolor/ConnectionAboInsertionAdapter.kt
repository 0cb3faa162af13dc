/*
 * Writes IntervalPushAbo entities into the interval_abo table for Room. createQuery supplies an
 * INSERT OR REPLACE statement with 13 placeholders, so a row that collides on a uniqueness
 * constraint is replaced. bind fills those placeholders for one entity, and each parameter index
 * matches the column position in that statement. Complex fields pass through converters first:
 * request parameters, status, weekdays and string lists become text, and calendars become long
 * timestamps.
 */
package talnolor

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushDatabase_Impl

class ConnectionAboInsertionAdapter(private val dao: PushAboDaoImpl, database: PushDatabase_Impl) : EntityInsertionAdapter<IntervalPushAbo>(database) {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `interval_abo` (`reqParams`,`id`,`status`,`selectedWeekdays`,`partDescription`,`monitorFlags`,`endDate`,`subscribedChannelIds`,`noSound`,`pauseLimit`,`notifyDepartureWithoutRTMin`,`notifyLeadTime`,`notifyInitialDelay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Each converter result that comes back null is bound as SQL NULL; id is bound without a null
     * check.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: IntervalPushAbo) {
        val tmp = dao.converters.connectionRequestParamsToString(entity.reqParams)
        if (tmp == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, tmp)
        }
        statement.bindString(2, entity.id)
        val tmp_1 = PushAboConverters.statusToString(entity.status)
        if (tmp_1 == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, tmp_1)
        }
        val tmp_2 = PushAboConverters.weekdaysToString(entity.selectedWeekdays)
        if (tmp_2 == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, tmp_2)
        }
        if (entity.partDescription == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.partDescription!!)
        }
        val tmp_3 = PushAboConverters.stringListToString(entity.monitorFlags)
        if (tmp_3 == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, tmp_3)
        }
        val _tmp = dao.converters.myCalendarToTimestamp(entity.endDate)
        if (_tmp == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmp)
        }
        val tmp_4 = PushAboConverters.stringListToString(entity.subscribedChannelIds)
        if (tmp_4 == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, tmp_4)
        }
        // The boolean is stored as 1 or 0 because SQLite has no boolean type.
        val _tmp_1: Int = if (entity.noSound) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2 = dao.converters.myCalendarToTimestamp(entity.pauseLimit)
        if (_tmp_2 == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, _tmp_2)
        }
        // The three integer settings are widened to long, the only integer type this statement
        // binds.
        statement.bindLong(11, entity.notifyDepartureWithoutRTMin.toLong())
        statement.bindLong(12, entity.notifyLeadTime.toLong())
        statement.bindLong(13, entity.notifyInitialDelay.toLong())
    }
}
