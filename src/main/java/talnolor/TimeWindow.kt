package talnolor

/**
 * A time window of a line subscription as the line page reads it: "<begin>-<end>" (HH:mm, the end
 * of the day written 24:00).
 */
data class TimeWindow(val begin: String, val end: String) {
    override fun toString() = "$begin-$end"
}
