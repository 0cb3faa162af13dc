/*
 * Encodes and decodes LongArray values one element at a time through the shared primitive-array
 * codec. Each decoded long is appended to a growable builder, and encoding writes only the first
 * size entries.
 */
package talnolor

internal object LongArraySerializer : PrimitiveArrayCodec<Long, LongArray, LongArrayBuilder>(Long.serializer()) {
    override fun LongArray.arraySize(): Int {
        return size
    }

    override fun readElement(decoder: StructureDecoder, index: Int, builder: LongArrayBuilder, checkIndex: Boolean) {
        val label = decoder.decodeLongElement(descriptor, index)

        // Grows the buffer if needed before the next line stores the value and advances size.
        builder.ensureCapacity()

        builder.buffer[builder.size++] = label
    }

    override fun LongArray.builderOf(): LongArrayBuilder {
        return LongArrayBuilder(this)
    }

    override fun createEmpty(): LongArray {
        return LongArray(0)
    }

    override fun writeElements(encoder: StructureEncoder, content: LongArray, size: Int) {
        for (index in 0 until size) {
            val long = content[index]
            encoder.encodeLongElement(descriptor, index, long)
        }
    }
}
