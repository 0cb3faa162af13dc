/*
 * Serializer for kotlin.Nothing, which has no values, so both deserializing and serializing always
 * throw a FieldException.
 */
package talnolor

object NothingSerializer : KSerializer<Nothing> {
    override val descriptor: SerialDescriptor = NothingDescriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw FieldException("'kotlin.Nothing' does not have instances")
    }

    override fun serialize(encoder: Encoder, value: Nothing) {
        throw FieldException("'kotlin.Nothing' cannot be serialized")
    }
}
