/*
 * Models a tariff fare set: messages, an optional name, description and icon name, a list of
 * TariffSegment fares and two Amount sections, each with a default, plus a hand-written
 * kotlinx.serialization serializer. deserialize collects every element into a nullable local.
 * After the structure ends, it replaces each one that never appeared with the same default the
 * constructor declares. serialize leaves out any element equal to that default unless the format
 * asks for defaults. The messages property also fulfils the ChildMessageItem contract.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = TariffFareSet.TariffFareSetSerializer::class)
data class TariffFareSet(

    override val messages: List<Message> = emptyList(),

    @SerialName("name")
    val name: String? = null,

    @SerialName("description")
    val description: String? = null,

    @SerialName("fares")
    val fares: List<TariffSegment> = listOf(),

    @SerialName("iconName")
    val iconName: String? = null,

    @SerialName("startSection")
    val startSection: Amount = Amount(),

    @SerialName("targetSection")
    val targetSection: Amount = Amount(),

    ) : ChildMessageItem {
    object TariffFareSetSerializer : GeneratedSerializer<TariffFareSet> {
        /**
         * Seven optional elements; their positions 0 to 6 are the indices used in
         * childSerializers, deserialize and serialize, so the order here must stay in step with
         * all three.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.model.TariffFareSet", TariffFareSetSerializer, 7).apply {
            addElement("messages", true)
            addElement("name", true)
            addElement("description", true)
            addElement("fares", true)
            addElement("iconName", true)
            addElement("startSection", true)
            addElement("targetSection", true)
        }

        /**
         * The lists and the two Amount sections use non-nullable serializers, matching their
         * non-null constructor parameters; only the three strings are wrapped with nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val nullableStringSerializer = StringSerializer.nullable
            return arrayOf(
                ListSerializer(Message.serializer()), // messages
                nullableStringSerializer, // name
                nullableStringSerializer, // description
                ListSerializer(TariffSegment.serializer()), // fares
                nullableStringSerializer, // iconName
                Amount.serializer(), // startSection
                Amount.serializer(), // targetSection
            )
        }

        override fun deserialize(decoder: Decoder): TariffFareSet {
            val descriptor = TariffFareSetSerializer.descriptor

            // The locals are nullable even for non-null properties, so that an element absent from
            // the input can be told apart and given its default at the end.
            var messages: List<Message>? = null
            var name: String? = null
            var description: String? = null
            var fares: List<TariffSegment>? = null
            var iconName: String? = null
            var startSection: Amount? = null
            var targetSection: Amount? = null

            decoder.beginStructure(descriptor).run {
                if (decodeSequentially()) {
                    messages = decodeSerializableElement(descriptor, 0, ListSerializer(Message.serializer()))
                    name = decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                    description = decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                    fares = decodeSerializableElement(descriptor, 3, ListSerializer(TariffSegment.serializer()))
                    iconName = decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
                    startSection = decodeSerializableElement(descriptor, 5, Amount.serializer())
                    targetSection = decodeSerializableElement(descriptor, 6, Amount.serializer())
                } else {
                    while (true) {
                        when (val index = decodeElementIndex(descriptor)) {
                            // Each branch passes the value read so far as previousValue; a key
                            // repeated in the input is decoded again on top of that earlier value.
                            0 -> messages = decodeSerializableElement(descriptor, 0, ListSerializer(Message.serializer()), messages)
                            1 -> name = decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
                            2 -> description = decodeNullableSerializableElement(descriptor, 2, StringSerializer, description)
                            3 -> fares = decodeSerializableElement(descriptor, 3, ListSerializer(TariffSegment.serializer()), fares)
                            4 -> iconName = decodeNullableSerializableElement(descriptor, 4, StringSerializer, iconName)
                            5 -> startSection = decodeSerializableElement(descriptor, 5, Amount.serializer(), startSection)
                            6 -> targetSection = decodeSerializableElement(descriptor, 6, Amount.serializer(), targetSection)
                            CompositeDecoder.DECODE_DONE -> break
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }

                endStructure(descriptor)
            }

            // Example: input holding only name "X" gives messages and fares as empty lists, both
            // sections as Amount(), description and iconName null, and name "X". The defaults here
            // must match the constructor's, or decoded objects would differ from ones built in
            // code.
            return TariffFareSet(messages ?: emptyList(), name, description, fares ?: listOf(), iconName, startSection ?: Amount(), targetSection ?: Amount())
        }

        override fun serialize(encoder: Encoder, value: TariffFareSet) {
            // Resolves through the class annotation to this object's own descriptor, the same one
            // that deserialize uses.
            val descriptor = TariffFareSet.serializer().descriptor
            encoder.beginStructure(descriptor).run {
                // List equality is by content, so any empty messages list counts as the default
                // and is skipped; a list holding one Message is always written.
                if (shouldEncodeElementDefault(descriptor, 0) || value.messages != mutableListOf<Message>())
                    encodeSerializableElement(descriptor, 0, ListSerializer(Message.serializer()), value.messages)
                if (shouldEncodeElementDefault(descriptor, 1) || value.name != null)
                    encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)
                if (shouldEncodeElementDefault(descriptor, 2) || value.description != null)
                    encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.description)
                if (shouldEncodeElementDefault(descriptor, 3) || value.fares != listOf<TariffSegment>())
                    encodeSerializableElement(descriptor, 3, ListSerializer(TariffSegment.serializer()), value.fares)
                if (shouldEncodeElementDefault(descriptor, 4) || value.iconName != null)
                    encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.iconName)
                // Default detection relies on Amount's equals against a freshly built Amount(); a
                // section equal to it is omitted unless defaults are encoded.
                if (shouldEncodeElementDefault(descriptor, 5) || value.startSection != Amount())
                    encodeSerializableElement(descriptor, 5, Amount.serializer(), value.startSection)
                if (shouldEncodeElementDefault(descriptor, 6) || value.targetSection != Amount())
                    encodeSerializableElement(descriptor, 6, Amount.serializer(), value.targetSection)
                endStructure(descriptor)
            }
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
