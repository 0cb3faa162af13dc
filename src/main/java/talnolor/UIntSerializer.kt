/*
 * Encodes a CodePoint as an inline kotlin.UInt element that holds its code as an Int, and decodes
 * it back the same way.
 */
package talnolor

object UIntSerializer : KSerializer<CodePoint> {
    override val descriptor = HttpTextLoader.createNamedSerializer("kotlin.UInt", IntSerializer2)

    override fun deserialize(decoder: Decoder): CodePoint {
        return CodePoint(decoder.decodeInline(descriptor).decodeInt())
    }

    override fun serialize(encoder: Encoder, value: CodePoint) {
        encoder.encodeInline(descriptor).encodeInt(value.code)
    }

}
