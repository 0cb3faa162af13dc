/*
 * Serializes UBytes as a run of bytes. writeContent encodes each stored byte inline. Decoding
 * starts from toBuilder or empty, and readElement appends each decoded byte to a UByteArrayBuilder
 * whose position counts the bytes filled so far.
 */
package talnolor

class ByteArraySerializer(elementSerializer: KSerializer) : PrimitiveArraySerializer(elementSerializer) {
    override fun collectionSize(o: Any?): Int {
        return (o as UBytes).storage.size
    }

    override fun toBuilder(o: Any?): Any? {
        val storage = (o as UBytes).storage
        val builder = UByteArrayBuilder()
        // Position starts at storage.size, so decoded elements are appended after the bytes
        // already held.
        builder.buffer = storage
        builder.position = storage.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: Any?, checkIndex: Boolean) {
        val target = builder as UByteArrayBuilder
        val value = decoder.decodeInlineElement(descriptor, index).decodeByte()
        // Capacity is checked before the write so the slot at position exists; position is then
        // advanced past the new byte.
        PrimitiveArrayBuilder.ensureDefaultCapacity(target)
        target.buffer[target.position++] = value
    }

    override fun empty(): Any? {
        return UBytes(ByteArray(0))
    }

    override fun writeContent(encoder: CompositeEncoder, content: Any?, size: Int) {
        val storage = (content as UBytes).storage
        // Only the first size bytes are written, and size comes from the caller.
        for (index in 0 until size) {
            encoder.encodeInlineElement(descriptor, index).encodeByte(storage[index])
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ByteArraySerializer(UByteSerializer.INSTANCE)
    }
}
