package talnolor

import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.push.PushDatabase_Impl

class JourneyAboInsertAdapter(val dao: PushAboDaoImpl,database: PushDatabase_Impl) : se3<JourneyPushAbo>(database) {


     /**
      * INSERT OR REPLACE means a row with a clashing key is overwritten, not kept as a duplicate.
      */
     override fun b(): String {
        return "INSERT OR REPLACE INTO `journey_abo` (`journey`,`id`,`journeyDepartureLocation`,`journeyArrivalLocation`,`journeyDepartureTime`,`journeyArrivalTime`,`status`,`selectedWeekdays`,`partDescription`,`monitorFlags`,`endDate`,`subscribedChannelIds`,`noSound`,`pauseLimit`,`notifyDepartureWithoutRTMin`,`notifyLeadTime`,`notifyInitialDelay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Binds seventeen parameters in the column order of the SQL above, counting from 1. A null
     * from any converter binds SQL NULL. Text columns are bound with x(index, value), while
     * numeric columns use K(value, index) with the value first, so the argument order must not be
     * swapped when editing.
     */
    override fun d(statement: k3c, entity: JourneyPushAbo ) {
        val converters = dao.converters

            val journey = converters.journeyToString(entity.journey)
        if (journey == null) {
            statement.B0(1)
        } else {
            statement.x(1, journey)
        }
        // id is bound directly with no null check.
        statement.x(2, entity.id)
        val departureLocation = converters.locationToString(entity.journeyDepartureLocation)
        if(departureLocation == null) {
            statement.B0(3)
        } else {
            statement.x(3, departureLocation)
        }
        val arrivalLocation = converters.locationToString(entity.journeyArrivalLocation)
        if (arrivalLocation == null) {
            statement.B0(4)
        } else {
            statement.x(4, arrivalLocation)
        }
        // Calendar times are stored as numeric timestamps from the converter, which may return
        // null.
        val departureTime = converters.myCalendarToTimestamp(entity.journeyDepartureTime)
        if (departureTime == null) {
            statement.B0(5)
        } else {
            statement.K(departureTime, 5)
        }
        val arrivalTime = converters.myCalendarToTimestamp(entity.journeyArrivalTime)
        if (arrivalTime == null) {
            statement.B0(6)
        } else {
            statement.K(arrivalTime, 6)
        }
        val status = PushAboConverters.statusToString(entity.status)
        if (status == null) {
            statement.B0(7)
        } else {
            statement.x(7, status)
        }
        val selectedWeekdays = PushAboConverters.weekdaysToString(entity.selectedWeekdays)
        if (selectedWeekdays == null) {
            statement.B0(8)
        } else {
            statement.x(8, selectedWeekdays)
        }
        val partDescription = entity.partDescription
        if (partDescription == null) {
            statement.B0(9)
        } else {
            statement.x(9, partDescription)
        }
        val monitorFlags = PushAboConverters.stringListToString(entity.monitorFlags)
        if (monitorFlags == null) {
            statement.B0(10)
        } else {
            statement.x(10, monitorFlags)
        }
        val endDate = converters.myCalendarToTimestamp(entity.endDate)
        if (endDate == null) {
            statement.B0(11)
        } else {
            statement.K(endDate, 11)
        }
        val subscribedChannelIds =
            PushAboConverters.stringListToString(entity.subscribedChannelIds)
        if (subscribedChannelIds == null) {
            statement.B0(12)
        } else {
            statement.x(12, subscribedChannelIds)
        }
        // The Boolean is stored as an integer: 1 for true, 0 for false.
        statement.K(if (entity.noSound) 1L else 0L, 13)
        val pauseLimit = converters.myCalendarToTimestamp(entity.pauseLimit)
        if (pauseLimit == null) {
            statement.B0(14)
        } else {
            statement.K(pauseLimit, 14)
        }
        // These three Int settings are widened to Long and are never null, so they have no NULL
        // branch.
        statement.K(entity.notifyDepartureWithoutRTMin.toLong(), 15)
        statement.K(entity.notifyLeadTime.toLong(), 16)
        statement.K(entity.notifyInitialDelay.toLong(), 17)
    }
}
