/*
 * Immutable holder of a connection, a focused GisConSection and three boolean flags.
 */
package talnolor

class FocusedConnection(
    val connection: Connection,
    val focusedSection: GisConSection,
    val isFirst: Boolean,
    val isLast: Boolean,
    val isExpanded: Boolean
)
