/*
 * Converts a ProductMask to and from one plain int, so the mask appears in serialized data as a
 * number and not as an object with fields.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a [ProductMask] as the decimal int of its bits. */
object ProdBitsSerializer : KSerializer<ProductMask> {
    /**
     * The INT primitive kind makes formats write the bare number; "ProdBits" only names the
     * descriptor.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ProdBits", PrimitiveKind.INT)

    /**
     * Round trip: a stored 5 is read back as ProductMask(5), and serialize writes that mask's
     * bits, 5, again.
     */
    override fun deserialize(decoder: Decoder): ProductMask = ProductMask(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: ProductMask) = encoder.encodeInt(value.bits)
}
