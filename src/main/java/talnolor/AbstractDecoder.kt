/*
 * Base for decoders that read a flat run of primitive values. Subclasses supply only the byte,
 * short, int and long reads; the other primitive reads throw FieldException through
 * throwUnsupported unless overridden. Structures and inline values are decoded by this same
 * object, so each descriptor-and-index read forwards to the matching decodeX call and ignores both
 * arguments. Values are therefore consumed strictly in the order the deserializer asks for them.
 */
package talnolor

abstract class AbstractDecoder : Decoder, ValueDecoder {

    /**
     * Always reports a value as present, so readOrDefault takes its decodeNull branch only if a
     * subclass overrides this.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeNull(): Nothing? {
        return null
    }

    override fun decodeDouble(): Double {
        throwUnsupported()
    }

    override fun decodeBoolean(): Boolean {
        throwUnsupported()
    }

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    override fun decodeFloat(): Float {
        throwUnsupported()
    }

    override fun decodeChar(): Char {
        throwUnsupported()
    }

    override fun decodeString(): String {
        throwUnsupported()
    }

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        throwUnsupported()
    }

    /**
     * Returns this decoder, so an inline value is read from the same stream as its container.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    /**
     * Final and fixed to false, so no subclass can report itself valid.
     */
    final override val isValid: Boolean
        get() = false

    fun throwUnsupported(): Nothing {
        throw FieldException("${this::class} can't retrieve untyped values")
    }

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<out T>): T {
        return deserializer.deserialize(this)
    }

    /**
     * No nested decoder is created: element reads stay on this object, and endStructure has
     * nothing to undo.
     */
    override fun beginStructure(descriptor: SerialDescriptor): ValueDecoder {
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {}
    /**
     * Element presence is read as a Boolean, so this throws unless a subclass overrides
     * decodeBoolean.
     */
    final override fun readElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()
    final override fun readByte(descriptor: IndexedDescriptor, index: Int): Byte = decodeByte()
    final override fun readShort(descriptor: IndexedDescriptor, index: Int): Short = decodeShort()
    final override fun readInt(descriptor: SerialDescriptor, index: Int): Int = decodeInt()
    final override fun readLong(descriptor: SerialDescriptor, index: Int): Long = decodeLong()
    final override fun readDouble(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()
    final override fun readFloat(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()
    final override fun readChar(descriptor: IndexedDescriptor, index: Int): Char = decodeChar()
    final override fun readString(descriptor: SerialDescriptor, index: Int): String = decodeString()
    /**
     * Always -1; no size is read from the stream.
     */
    final override fun readCollectionSize(descriptor: SerialDescriptor): Int = -1

    override fun <T> readOr(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<out T>, previousValue: T?): T {
        return decodeSerializableValue(deserializer)
    }

    final override fun <T> readOrDefault(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<out T>, previousValue: T?): T? {
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
            decodeSerializableValue(deserializer)
        } else {
            decodeNull()
        }
    }

    final override fun readNullable(descriptor: IndexedDescriptor, index: Int): Decoder {
        return decodeInline(descriptor.getElementDescriptor(index))
    }
}
