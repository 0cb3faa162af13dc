/*
 * Holds an id with an optional title and subtitle and an enabled flag.
 */
package talnolor

class TaggedId(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val isEnabled: Boolean
)
