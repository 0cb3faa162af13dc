/*
 * Serializes ValueMap as a plain map from String keys to OptionValue and reuses that map
 * serializer's descriptor. Decoding copies the result into a mutable map before wrapping it, and
 * encoding passes the ValueMap itself, so ValueMap has to be a Map<String, OptionValue>.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SpfSerializerKt : KSerializer<ValueMap> {
    val serializer = MapSerializer(String.serializer(), OptionValue.Companion.serializer())
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): ValueMap = ValueMap(serializer.deserialize(decoder).toMutableMap())
    override fun serialize(encoder: Encoder, value: ValueMap) = serializer.serialize(encoder, value)
}
typealias ValueMapSerializer = SpfSerializerKt
