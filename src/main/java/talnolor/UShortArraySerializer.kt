/*
 * Serializes a UShortArray by writing each element as an inline Short and reading it back the same
 * way. The shared primitive-array base handles size, structure and building the result.
 */
package talnolor

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.UShortArrayBuilder

@OptIn(ExperimentalUnsignedTypes::class)
object UShortArraySerializer : PrimitiveArraySerializer<UShort, UShortArray, UShortArrayBuilder>(UShort.serializer()) {
    override fun UShortArray.collectionSize() : Int {
        return size
    }

    override fun readElement(decoder : CompositeDecoder, index : Int, builder : UShortArrayBuilder, checkIndex : Boolean) {
        // The short's bits are kept as they are, so 65535 travels as -1 and comes back as 65535.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }

    override fun UShortArray.toBuilder(): UShortArrayBuilder = UShortArrayBuilder(this)

    override fun empty(): UShortArray = UShortArray(0)

    override fun writeContent(encoder : CompositeEncoder, content : UShortArray, size : Int) {
        // Only the first size elements are written, as the base class passes them.
        for (index in 0 until size) encoder.encodeInlineElement(descriptor, index).encodeShort(content[index].toShort())
    }
}
