/*
 * Data class pairing a string id with an untyped marker configuration list.
 */
package talnolor

@Suppress("unused")
data class ContentStyleTemplate(val id: String, val markerConfig: ArrayList<*>)
