/*
 * The index picks one of two mappings: 0 tests a Connection, and any other index maps a
 * ConnectionRequest2 to its start name.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.TalnolorTextUtils
import kotlinx.datetime.TimeZone

class ConnectionFilter(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = when (index) {
        0 -> {
            val conn = item as Connection
            // The `!!` throws when the effective arrival time is null.
            val dateTime = DateShifter.combine(conn.departureDate, conn.getArrivalLocation().getEffectiveArrivalTime()!!)
            // The result is true when the combined time, read in the system zone, is now or later.
            DateShifter.toInstant(dateTime, TimeZone.currentSystemDefault()).compareTo(DateTimeUtils.now()) >= 0
        }
        else -> TalnolorTextUtils.nullToEmpty((item as ConnectionRequest2).startLocation?.name)
    }
}
