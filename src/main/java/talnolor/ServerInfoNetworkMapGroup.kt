/*
 * Describes a network map group by a nullable name and an optional description, with a
 * hand-written serializer attached through @Serializable. The name is always written, even when it
 * is null. The description is written only when it is non-null or when the format asks for
 * defaults. Decoding records each element it sees in a bit mask and rejects input that lacks the
 * name, so an explicit null name is accepted but a missing one is not.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(ServerInfoNetworkMapGroup.ServerInfoNetworkMapGroupSerializer::class)
public data class ServerInfoNetworkMapGroup(
    val name: String?,
    val description: String? = null
) {
    object ServerInfoNetworkMapGroupSerializer : GeneratedSerializer<ServerInfoNetworkMapGroup> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.data.ServerInfoNetworkMapGroup", this, 2).apply {
                // Element 0 is required and element 1 is optional. serialize and deserialize use
                // the literal indices 0 and 1, so they must follow this order.
                addElement("name", isOptional = false)
                addElement("description", isOptional = true)
            }

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer().nullable, String.serializer().nullable)

        override fun serialize(encoder: Encoder, value: ServerInfoNetworkMapGroup) {
            encoder.beginStructure(descriptor).apply {
                // name has no default value, so it is encoded unconditionally, null included.
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
                if (shouldEncodeElementDefault(descriptor, 1) || value.description != null) {
                    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.description)
                }
            }.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): ServerInfoNetworkMapGroup {
            // Bit 0x1 marks name as seen and bit 0x2 marks description. Only bit 0x1 is checked
            // after decoding.
            var flags = 0
            var name: String? = null
            var description: String? = null
            decoder.beginStructure(descriptor).apply {
                // In sequential mode both elements are present in order, so both bits are set.
                if (decodeSequentially()) {
                    name = decodeNullableSerializableElement(descriptor, 0, String.serializer())
                    flags = flags or 0x1
                    description = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                    flags = flags or 0x2
                } else {
                    // Elements may arrive in any order, and any index other than 0 or 1 throws
                    // UnknownFieldException.
                    loop@ while (true) {
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 -> {
                                name = decodeNullableSerializableElement(descriptor, 0, String.serializer(), name)
                                flags = flags or 0x1
                            }
                            1 -> {
                                description = decodeNullableSerializableElement(descriptor, 1, String.serializer(), description)
                                flags = flags or 0x2
                            }
                            else -> throw UnknownFieldException(i)
                        }
                    }
                }
            }.endStructure(descriptor)
            // "name" is a required element
            if (0x1 != (flags and 0x1)) throwMissingFieldException(flags, 0x1, descriptor)
            // When description is absent it stays null, which matches the constructor default.
            return ServerInfoNetworkMapGroup(name, description)
        }
    }
}
