package talnolor

interface Encoder {

    val serializersModule: SerializersModule

    /**
     * Marks that a non-null value follows.
     **/
    fun encodeNotNullMark()

    /**
     * Encodes a `null` value.
     *
     * @see encodeNotNullMark
     **/
    fun encodeNull()

    /**
     * Encodes an enum value which is defined
     * with [enumDescriptor] descriptor.
     **/
    fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)

    /**
     * Primitive value encoding.
     **/
    fun encodeFloat(value: Float)

    /**
     * Primitive value encoding.
     **/
    fun encodeDouble(value: Double)

    /**
     * Primitive value encoding.
     **/
    fun encodeChar(value: Char)

    /**
     * Primitive value encoding.
     **/
    fun encodeByte(value: Byte)

    /**
     * Primitive value encoding.
     **/
    fun encodeBoolean(value: Boolean)

    /**
     * Primitive value encoding.
     **/
    fun encodeLong(value: Long)

    /**
     * Primitive value encoding.
     **/
    fun encodeString(value: String)

    /**
     * Primitive value encoding.
     **/
    fun encodeShort(value: Short)

    /**
     * Primitive value encoding.
     **/
    fun encodeInt(value: Int)

    fun encodeInline(descriptor: SerialDescriptor): Encoder

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<in T>, value: T)

    object EncoderHelper {
        @JvmStatic
        fun <T> encodeNullableSerializableValue(
            encoder: Encoder,
            serializer: SerializationStrategy<in T>,
            value: T
        ) = if (serializer.descriptor.c())
            encoder.encodeSerializableValue(serializer, value)
        else if (value == null)
            encoder.encodeNull()
        else {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        }
    }

    /**
     * The returned encoder must be closed once all elements are written, as the serializer above
     * does with c().
     */
    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    fun beginElement(descriptor: SerialDescriptor, index: Int): CompositeEncoder
}
