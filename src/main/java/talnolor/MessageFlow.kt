package talnolor

/**
 * The state icons of a stop's messages, which a stop line shows beside the stop's name (the
 * connection details hand one per stop).
 */
interface MessageFlow<T : ChildMessageItem> {
    val iconResIds: List<Int>
}
