/*
 * Helper functions that build list, map and nullable serializers from existing serializers.
 */
package talnolor

fun <T> listSerializer(elementSerializer: KSerializer<T>): ArrayListSerializer<T> {
  return ArrayListSerializer(elementSerializer)
}

fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): LinkedHashMapSerializer<K, V> {
  return LinkedHashMapSerializer(keySerializer, valueSerializer)
}

/**
 * Wraps only when the descriptor is not already nullable, so a nullable serializer is never
 * wrapped twice.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> =
    if (!descriptor.isNullable) NullableSerializer(this) else this as KSerializer<T?>

fun String.Companion.checkStringCompanion() {
   val serializer = StringSerializer
}
