/*
 * Describes an abo's timetable period and its bitfield of selectable days; countAtWeekdays by
 * default tallies the selectable days for each of seven weekday slots.
 */
package de.talnolor.data

import talnolor.DateTime

interface PushAboInterface {
    val timetableBegin: DateTime?

    val timetableEnd: DateTime?

    val aboStartDate: DateTime?

    val countAtWeekdays: IntArray
        get() = TimetableOperationDaysUtil.computeCountAtWeekdays(this)

    val selectableWeekdaysBitfield: BooleanArray?

    val operationDaysText: String?

    object TimetableOperationDaysUtil {
        @JvmStatic
        fun computeCountAtWeekdays(pushAbo: PushAboInterface): IntArray {
            val dayIndexMask = pushAbo.selectableWeekdaysBitfield
            val startTime = pushAbo.timetableBegin

            var startVal: Int? = null
            if (startTime != null)
                startVal = startTime.daysSinceReference()

            val counter = intArrayOf(0, 0, 0, 0, 0, 0, 0)
            // Without a bitfield or a timetableBegin, all seven counts stay 0.
            if (dayIndexMask != null && startVal != null) {
                val referenceTime = DateTime(0)
                val referenceTimeVal = referenceTime.daysSinceReference()
                var idx = 0
                // Walks the bitfield in weeks of seven; the inner break stops at its last entry.
                while (idx < dayIndexMask.size) {
                    for (i in 0 until 7) {
                        val currIdx = idx + i
                        if (currIdx >= dayIndexMask.size)
                            break

                        // The slot is the start's day number mod 7 plus the offset: startVal 10
                        // with offset 5 gives 3+5-7 = 1.
                        var currWeekDay = (startVal % 7) + i
                        if (currWeekDay >= 7)
                            currWeekDay -= 7

                        // Skips days whose offset from the start lies before the day of
                        // DateTime(0).
                        if (dayIndexMask[currIdx] && currIdx >= (referenceTimeVal - startVal)) {
                            counter[currWeekDay]++
                        }
                    }
                    idx += 7
                }
            }

            return counter
        }
    }
}
