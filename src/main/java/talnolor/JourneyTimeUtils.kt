package talnolor

import kotlinx.datetime.LocalDateTime

class JourneyTimeUtils {

    companion object {

        /**
         * Index of first connection at or after given time.
         * Returns 0 if all connections are before given time.
         */
        @JvmStatic
        fun indexAtOrAfter(holder: ConnectionHolder, dateTime: LocalDateTime) : Int {

            val connections = holder.connections

            val size = connections.size

            for (i in 0 until size) {
                val timeAt = timeAt(connections[i], 0, true)
                if (timeAt != null) {
                    // Connections whose section lookup gives null are skipped rather than ending
                    // the search.
                    if (timeAt >= dateTime) {
                        return i
                    }
                }
            }

            // Also 0 for an empty list, so 0 alone does not show that a match was found.
            return 0
        }


        /**
         * Arrival or departure time of the section at index i of the connection.
         *
         * @param i Index of the required section
         */
        @JvmStatic
        fun timeAt(connection: Connection, i: Int, useArrival: Boolean): LocalDateTime? {
            // An out-of-range index gives null instead of throwing.
            val section = connection.sections.getOrNull(i)
            if (section == null) {
                return null
            }

            return if (useArrival) {
                // Section times are shifted onto the connection's departure date before comparing.
                DateShifter.shift(connection.departureDate, section.arrivalLocation.arrivalTime)
            } else {
                DateShifter.shift(connection.departureDate, section.departureLocation.departureTime)
            }
        }

        /**
         * Index of first entry at or after given time.
         * Returns 0 if all entries are before given time.
         */
        @JvmStatic
        fun indexAtOrAfterList(
            entries: EntryList,
            dateTime: LocalDateTime
        ): Int {

            val size = entries.size

            for (i in 0 until size) {
                val entry = entries[i]

                // The entry time is its station arrival offset applied to the entry's date.
                val shift = DateShifter.shift(entry.date, entry.stop.getEffectiveArrivalTime())
                if (shift != null && shift >= dateTime) {
                    return i
                }
            }

            // An empty list also yields 0.
            return 0
        }
    }
}
