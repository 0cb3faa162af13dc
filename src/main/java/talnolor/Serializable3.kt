package talnolor

/**
 * Marks a styled text part as one that is kept with its text; its texts ([UiText2]) have no
 * serializer, so it is a marker only.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Serializable3
