package talnolor

/** Finds the sections of a connection that ride public transport. */
object StopIndexUtils {
    /**
     * Index of the first section that rides a journey (public transport), -1 if the connection
     * has none.
     */
    @JvmStatic
    fun findFirstMatchingLegIndex(connection: Connection): Int =
        connection.sections.indexOfFirst { it.type == ConSectionType.JOURNEY }

    /**
     * Index of the section where the journey part of the connection is entered: above 0 when it
     * starts with individual transport, -1 if it has no journey section.
     */
    @JvmStatic
    fun findSectionIndex(connection: Connection): Int = findFirstMatchingLegIndex(connection)

    /**
     * The stops a ride passes from its first stop to its last: one per segment between two stops,
     * or, with [segments] false, every stop of the list.
     */
    @JvmStatic
    fun countStopSegments(stops: List<Stop>, segments: Boolean): Int =
        if (segments) (stops.size - 1).coerceAtLeast(0) else stops.size
}
