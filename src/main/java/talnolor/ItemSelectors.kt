/*
 * Finds the connection section that a fare section refers to.
 */
package talnolor

public fun Connection.findBySelector(selector: FareSection): ConSection? {
    // Tries the index first; if it is out of range, it falls back to the id, and returns null if
    // neither matches.
    return (selector.secIndex.takeIf { it in this.sections.indices }?.let { this.sections[it] }
        ?: selector.secId?.let { uid -> this.sections.firstOrNull { it.secId == uid } })
}
