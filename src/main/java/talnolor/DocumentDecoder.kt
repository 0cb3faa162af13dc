/*
 * Decorates a CompositeDecoder by passing every call straight to the delegate. Only the two
 * serializable-element methods swap in a DocumentDeserializer, built from the caller's
 * deserializer and the held document. Values decoded through those elements are therefore read
 * with the document in reach. Primitives, strings, inline elements, element indices and collection
 * sizes come back from the delegate unchanged. Beyond its two constructor values the wrapper holds
 * no state, so the order of calls is whatever the delegate requires.
 */
package talnolor

import org.w3c.dom.Document

/**
 * Forwards every call to [delegate], wrapping element deserializers so that they can reach [document].
 */
class DocumentDecoder(val delegate: CompositeDecoder, val document: Document) : CompositeDecoder {
    override val serializersModule: SerializersModule
        get() = delegate.serializersModule

    /**
     * The index sequence, DECODE_DONE included, comes entirely from the delegate; no element is
     * filtered or renumbered here.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = delegate.decodeElementIndex(descriptor)

    override fun decodeSequentially(): Boolean = delegate.decodeSequentially()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        delegate.decodeBooleanElement(descriptor, index)

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte =
        delegate.decodeByteElement(descriptor, index)

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short =
        delegate.decodeShortElement(descriptor, index)

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char =
        delegate.decodeCharElement(descriptor, index)

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        delegate.decodeIntElement(descriptor, index)

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        delegate.decodeLongElement(descriptor, index)

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
        delegate.decodeFloatElement(descriptor, index)

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        delegate.decodeDoubleElement(descriptor, index)

    /**
     * The wrapper is applied before delegating, so null handling and previousValue merging stay
     * with the delegate while the nested value is read with the document available.
     */
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? = delegate.decodeNullableSerializableElement(
        descriptor,
        index,
        DocumentDeserializer(deserializer, document),
        previousValue
    )

    /**
     * Returns the delegate's Decoder as it is, so an inline element is decoded without the
     * document wrapper.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder = delegate.decodeInlineElement(descriptor, index)

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = delegate.decodeStringElement(descriptor, index)

    /**
     * Non-null counterpart of the method above, wrapped the same way.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = delegate.decodeSerializableElement(
        descriptor,
        index,
        DocumentDeserializer(deserializer, document),
        previousValue
    )

    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int {
        return delegate.decodeCollectionSize(descriptor)
    }

    override fun endStructure(descriptor: SerialDescriptor) =
        delegate.endStructure(descriptor)
}
