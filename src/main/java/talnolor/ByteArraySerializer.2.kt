/*
 * Serializes a ByteArray as a list of single byte elements. Decoding appends each decoded byte to
 * a ByteArrayBuilder, and encoding writes each byte at its own index.
 */
package talnolor

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.ByteArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

internal object ByteArraySerializer : PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(Byte.serializer()) {
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ByteArrayBuilder, checkIndex: Boolean) {
        // checkIndex is ignored, so each byte is appended in the order it is decoded.
        builder.append(decoder.decodeByteElement(descriptor, index))
    }

    override fun ByteArray.toBuilder() = ByteArrayBuilder(this)

    override fun empty() = ByteArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: ByteArray, size: Int) {
        // Writes only indices 0 until size, each byte as its own element.
        for (i in 0 until size) encoder.encodeByteElement(descriptor, i, content[i])
    }

    override fun ByteArray.collectionSize(): Int = size
}
