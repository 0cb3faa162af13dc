package talnolor

/** Marks generated serializers and other generated or internal declarations; it has no effect at run time. */
@Retention(AnnotationRetention.BINARY)
annotation class GeneratedSerializerMarker
