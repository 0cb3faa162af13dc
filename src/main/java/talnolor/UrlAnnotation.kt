/*
 * Data class holding one URL string, with equality based on that value.
 */
package talnolor

@GeneratedSerializerMarker
data class UrlAnnotation(val url: String) {
}
