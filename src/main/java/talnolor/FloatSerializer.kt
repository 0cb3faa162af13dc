/*
 * Serializes a Float as a primitive FLOAT by calling encodeFloat on the encoder and decodeFloat on
 * the decoder.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FloatSerializer : KSerializer<Float> {
    /**
     * Built with ux9 using the serial name kotlin.Float and the kind FLOAT.
     */
    override val descriptor: SerialDescriptor = ux9("kotlin.Float", PrimitiveKind.FLOAT)

    override fun deserialize(decoder: Decoder): Float {
        return decoder.decodeFloat()
    }

    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }

}
