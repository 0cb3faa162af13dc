package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil

/** Calendar arithmetic on dates of the trip model. */
object DateUtils {
    /** Whole days from [from] to [to]; negative when [to] is earlier. */
    @JvmStatic
    fun daysBetween(from: LocalDate, to: LocalDate): Int = from.daysUntil(to)
}
