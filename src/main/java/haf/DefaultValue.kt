package haf

/**
 * Value a field takes when the JSON leaves it out, written as it appears on the wire (a number,
 * "true"/"false", or an enum's serialized name). [JsonConverter] fills it in after reading.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class DefaultValue(val value: String)
