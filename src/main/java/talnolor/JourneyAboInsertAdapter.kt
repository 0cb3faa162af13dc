/*
 * Room insertion adapter that writes a JourneyPushAbo as one journey_abo row. Room compiles the
 * SQL from createQuery into a statement, then calls bind for each entity to fill its placeholders
 * before running it. Journey, location and calendar values go through the dao's converters
 * instance, while status, weekdays and string lists use the static PushAboConverters; booleans and
 * ints are stored as longs.
 */
package talnolor

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.push.PushDatabase_Impl

class JourneyAboInsertAdapter(val dao: PushAboDaoImpl,database: PushDatabase_Impl) : EntityInsertionAdapter<JourneyPushAbo>(database) {


     /**
      * INSERT OR REPLACE removes any existing row that conflicts on the primary key or a unique
      * constraint and inserts this one, so saving an entity again overwrites it instead of
      * failing. The column order here fixes the parameter indexes that bind uses.
      */
     override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `journey_abo` (`journey`,`id`,`journeyDepartureLocation`,`journeyArrivalLocation`,`journeyDepartureTime`,`journeyArrivalTime`,`status`,`selectedWeekdays`,`partDescription`,`monitorFlags`,`endDate`,`subscribedChannelIds`,`noSound`,`pauseLimit`,`notifyDepartureWithoutRTMin`,`notifyLeadTime`,`notifyInitialDelay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Binds seventeen parameters in the column order of the SQL above, counting from 1. A null
     * from any converter binds SQL NULL.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: JourneyPushAbo) {
        // Read once per bind, so every journey, location and calendar column uses the same
        // converter instance held by the dao.
        val converters = dao.converters

            val journey = converters.journeyToString(entity.journey)
        if (journey == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, journey)
        }
        // The id is bound directly with no null check, unlike the converted columns.
        statement.bindString(2, entity.id)
        val departureLocation = converters.locationToString(entity.journeyDepartureLocation)
        if(departureLocation == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, departureLocation)
        }
        val arrivalLocation = converters.locationToString(entity.journeyArrivalLocation)
        if (arrivalLocation == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, arrivalLocation)
        }
        // Calendar values are stored as the long the converter returns; the same conversion serves
        // endDate and pauseLimit below.
        val departureTime = converters.myCalendarToTimestamp(entity.journeyDepartureTime)
        if (departureTime == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, departureTime)
        }
        val arrivalTime = converters.myCalendarToTimestamp(entity.journeyArrivalTime)
        if (arrivalTime == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, arrivalTime)
        }
        val status = PushAboConverters.statusToString(entity.status)
        if (status == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, status)
        }
        val selectedWeekdays = PushAboConverters.weekdaysToString(entity.selectedWeekdays)
        if (selectedWeekdays == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, selectedWeekdays)
        }
        // partDescription is already a string, so it is bound as it is, or as NULL when absent.
        val partDescription = entity.partDescription
        if (partDescription == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, partDescription)
        }
        val monitorFlags = PushAboConverters.stringListToString(entity.monitorFlags)
        if (monitorFlags == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, monitorFlags)
        }
        val endDate = converters.myCalendarToTimestamp(entity.endDate)
        if (endDate == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, endDate)
        }
        val subscribedChannelIds =
            PushAboConverters.stringListToString(entity.subscribedChannelIds)
        if (subscribedChannelIds == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, subscribedChannelIds)
        }
        // SQLite has no boolean type, so noSound is stored as 1 for true and 0 for false.
        statement.bindLong(13, if (entity.noSound) 1L else 0L)
        val pauseLimit = converters.myCalendarToTimestamp(entity.pauseLimit)
        if (pauseLimit == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, pauseLimit)
        }
        // These three Int fields are widened to Long because the statement binds integers only as
        // longs; none of them is ever bound as NULL.
        statement.bindLong(15, entity.notifyDepartureWithoutRTMin.toLong())
        statement.bindLong(16, entity.notifyLeadTime.toLong())
        statement.bindLong(17, entity.notifyInitialDelay.toLong())
    }
}
