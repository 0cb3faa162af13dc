/*
 * Writes task phase messages at fine level and turns nanosecond durations into short aligned
 * strings.
 */
package talnolor

/** Formatted logging output. */
internal fun log(task: NamedTask, phase: LogContext, message: String) {
    // Padding the message to 22 characters lines up the task names in one column.
    LogSettings.logger.fine("${phase.name} ${message.padEnd(22)}: ${task.name}")
}

/** Formats a duration given in nanoseconds as a fixed-width string. */
internal fun Long.formatDuration(): String {
    // Rounds half away from zero into the nearest unit: 1_499_500 ns gives (1_499_500 + 500_000) /
    // 1_000_000 = 2, so "2 ms" padded to "  2 ms", and -1_500 ns gives -2 µs; seconds carry a
    // trailing space so every unit is two characters wide.
    val formatted = when {
        this in Long.MIN_VALUE..-999_500_000L ->
            "${(this - 500_000_000L) / 1_000_000_000L} s "
        this in -999_499_999L..-999_500L ->
            "${(this - 500_000L) / 1_000_000L} ms"
        this in -999_499L..0L ->
            "${(this - 500L) / 1_000L} \u00b5s"
        this in 1L..999_499L ->
            "${(this + 500L) / 1_000L} \u00b5s"
        this in 999_500L..999_499_999L ->
            "${(this + 500_000L) / 1_000_000L} ms"
        this in 999_500_000L..Long.MAX_VALUE ->
            "${(this + 500_000_000L) / 1_000_000_000L} s "
        else -> ""
    }
    return formatted.padStart(6)
}
