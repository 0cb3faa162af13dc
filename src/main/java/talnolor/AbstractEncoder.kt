/*
 * Turns each primitive, enum and string write into one call to encodeValue, which throws a
 * FieldException unless a subclass overrides it. The same instance serves as both Encoder and
 * CompositeEncoder, so structures, inline values and elements all write through this and share any
 * subclass state. Each element write calls encodeElement with the descriptor and index first, then
 * the matching value method.
 */
package talnolor

import kotlin.reflect.KClass

public abstract class AbstractEncoder : Encoder, CompositeEncoder {

    /**
     * Final and empty, so a non-null marker never produces output.
     */
    final override fun encodeNotNullMark() {}

    /**
     * Default sink for every primitive write; without an override each one fails with a message
     * naming the value's runtime class and this encoder's class.
     */
    open fun encodeValue(value: Any) {
        val klass: KClass<out Any> = value::class
        throw FieldException("Non-serializable " + klass + " is not supported by " + this::class + " encoder")
    }

    /**
     * Nulls are rejected unless a subclass overrides this.
     */
    override fun encodeNull() {
        throw FieldException("\'null\' is not supported by default")
    }

    override fun encodeBoolean(value: Boolean) = encodeValue(value)
    override fun encodeByte(value: Byte) = encodeValue(value)
    override fun encodeShort(value: Short) = encodeValue(value)
    override fun encodeInt(value: Int) = encodeValue(value)
    override fun encodeLong(value: Long) = encodeValue(value)
    override fun encodeFloat(value: Float) = encodeValue(value)
    override fun encodeDouble(value: Double) = encodeValue(value)
    override fun encodeChar(value: Char) = encodeValue(value)
    override fun encodeString(value: String) = encodeValue(value)
    /**
     * Only the ordinal reaches encodeValue and the enum descriptor is dropped, so index 2 of any
     * enum is written like the Int 2.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = encodeValue(index)
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    /**
     * Returns this rather than a child encoder, so nested structures write into the same output
     * and endStructure has nothing to close.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * Always true, so elements equal to their defaults are still encoded.
     */
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean = true

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        serializer.serialize(this, value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        encodeElement(descriptor, index)
        encodeNullableSerializableValue(serializer, value)
    }

    final override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        // Position first, then value, so a subclass tracking the current element in encodeElement
        // already has it when the value arrives.
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * Ignores index and begins a structure with the parent's descriptor, which here just returns
     * this.
     */
    final override fun beginElement(descriptor: SerialDescriptor, index: Int): CompositeEncoder = beginStructure(descriptor)
    final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index); encodeBoolean(value)
    }

    final override fun encodeByteElement(descriptor: GeneratedSerialDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index); encodeByte(value)
    }

    final override fun encodeShortElement(descriptor: GeneratedSerialDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index); encodeShort(value)
    }

    final override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) {
        encodeElement(descriptor, index); encodeInt(value)
    }

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index); encodeLong(value)
    }

    final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index); encodeFloat(value)
    }

    final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index); encodeDouble(value)
    }

    final override fun encodeCharElement(descriptor: GeneratedSerialDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index); encodeChar(value)
    }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index); encodeString(value)
    }

    final override fun encodeInlineElement(descriptor: GeneratedSerialDescriptor, index: Int): Encoder {
        encodeElement(descriptor, index)
        // The inline value is written against the element's own descriptor, not the enclosing one.
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    /**
     * Called before each element value; empty by default, so element positions are discarded
     * unless overridden.
     */
    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {}
}
