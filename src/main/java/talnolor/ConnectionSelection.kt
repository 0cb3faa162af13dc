package talnolor

/**
 * A connection shown on the map with its focused section and how the camera follows it.
 */
data class ConnectionSelection(
    val connection: Connection,
    val focusedSection: ConnectionFocus,
    val followCamera: Boolean,
    val shouldZoom: Boolean,
    val animated: Boolean,
)

/**
 * The part of a shown connection the map focuses: the whole connection or one of its sections.
 */
data class ConnectionFocus(val sectionIndex: Int? = null)
