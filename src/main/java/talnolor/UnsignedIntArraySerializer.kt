/*
 * A kotlinx serializer for UIntArray that writes each element as an inline Int and converts it
 * back with toUInt when reading. Values above Int.MAX_VALUE pass through as negative ints, so
 * 4294967295u is written as -1 and read back as 4294967295u.
 */
package talnolor

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

@ExperimentalUnsignedTypes
@Suppress("UNUSED")
object UnsignedIntArraySerializer : PrimitiveArraySerializer<UInt, UIntArray, UIntArrayBuilder>(UInt.serializer()) {
    override fun UIntArray.collectionSize(): Int = size
    override fun writeContent(encoder: CompositeEncoder, content: UIntArray, size: Int) {
        for (i in 0 until size) encoder.encodeInlineElement(descriptor, i).encodeInt(content[i].toInt())
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UIntArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeInt().toUInt())
    }
    override fun UIntArray.toBuilder(): UIntArrayBuilder {
        val retVal = UIntArrayBuilder()
        // The builder takes the array itself as storage, and its size is set so that later appends
        // follow the existing elements.
        retVal.storage = this
        retVal.size = this.size
        retVal.ensureCapacity(10)
        return retVal
    }
    override fun empty(): UIntArray = UIntArray(0)
}
