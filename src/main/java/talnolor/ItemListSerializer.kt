/*
 * Encodes message lists with the standard list serializer and reuses its descriptor. Decoding goes
 * through a serializer whose elements are nullable, so an encoded list of m1, null, m2 decodes to
 * [m1, m2].
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ItemListSerializer : KSerializer<List<Message>> {
    private val listSerializer = ListSerializer(Message.serializer())

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    // Entries that fail to decode as null are dropped from the result
    override fun deserialize(decoder: Decoder): List<Message> =
        decoder.decodeSerializableValue(ListSerializer(Message.serializer().nullable))
            .filterNotNull()

    override fun serialize(encoder: Encoder, value: List<Message>) =
        encoder.encodeSerializableValue(listSerializer, value)
}
