/*
 * Names the day-of-week date field with the given weekday names. Equality and hashing look only at
 * the names list, so two instances built from equal names count as the same directive.
 */
package talnolor

class DayOfWeekName(names: WeekdayNames) : NamedFieldDirective<DateFieldHolder>(DateFieldAccessors.dayOfWeek, names.names, "dayOfWeekName") {
    val names = names

    override fun equals(other: Any?): Boolean {
        return other is DayOfWeekName && (names.names == other.names.names)
    }

    override fun hashCode(): Int {
        return names.names.hashCode()
    }
}
