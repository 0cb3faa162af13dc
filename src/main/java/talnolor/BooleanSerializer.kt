/*
 * Serializes a Boolean by handing it straight to the encoder's boolean write, and reads it back
 * through the decoder's boolean read.
 */
package talnolor

object BooleanSerializer: KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Boolean", ResultState.Idle)

    override fun deserialize(decoder: Decoder): Boolean {
        return decoder.decodeBoolean()
    }

    override fun serialize(encoder: Encoder, value: Boolean) {
        encoder.encodeBoolean(value)
    }
}
