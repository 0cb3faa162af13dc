package talnolor

/**
 * The state icons of a stop's messages, which a stop line shows beside the stop's name (the
 * connection details hand one per stop).
 */
interface MessageFlow<T : ChildMessageItem> {
    val iconResIds: List<Int>

    /** The spoken text of the state, which a stop line reads out after the stop. */
    val description: CharSequence
}
