/*
 * Wraps a serializer so that a null is written as a null marker and a non-null value as a not-null
 * mark followed by the wrapped serializer's output. Deserialize reads that mark back to choose
 * between the two. Equality and hash depend only on the wrapped serializer.
 */
package talnolor

/**
 * A [DataSerializer] for nullable values that hands non-null values to [serializer].
 */
class NullableDataSerializer<T>(serializer: DataSerializer<T>) : DataSerializer<T> {
    @JvmField
    val serializer: DataSerializer<T> = serializer

    @JvmField
    val descriptor: NullableLayout = NullableLayout(serializer.getDescriptor())

    override fun getDescriptor() = descriptor

    override fun serialize(encoder: DataEncoder, value: T) {
        when (value) {
            null -> encoder.encodeNull()
            else -> {
                encoder.encodeNotNullMark()
                encoder.encodeSerializableValue(serializer, value)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: DataDecoder): T {
        return when {
            // Reads the mark first; when it indicates null, decodeNull supplies the value.
            decoder.decodeNotNullMark() -> decoder.decodeSerializableValue(serializer)
            else -> decoder.decodeNull() as T
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NullableDataSerializer<*>

        if (serializer != other.serializer) return false

        return true
    }
    override fun hashCode() = serializer.hashCode()
}
