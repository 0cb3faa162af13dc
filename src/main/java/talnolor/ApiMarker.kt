package talnolor

/** Marks a function that is part of the text styling API. */
@Retention(AnnotationRetention.BINARY)
annotation class ApiMarker
