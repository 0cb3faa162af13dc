/*
 * Holds one tariff information box: messages, fare sets, texts, an icon, a price, and from and to
 * fare sections, each with a default so that any of them can be absent. A hand-written kotlinx
 * serializer maps the ten properties to descriptor indexes 0 to 9 in declaration order. The
 * companion array supplies the list serializers for the two collection indexes. Decoding fills
 * missing elements with the constructor defaults, and encoding skips values still equal to them,
 * so default handling must stay the same across the constructor, deserialize and serialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * messages overrides the ChildMessageItem member; fromSection and toSection default to a fresh
 * FareSection rather than null.
 */
@Serializable(with = TariffInfoBox.Serializer::class)
data class TariffInfoBox(
    override val messages: List<Message> = emptyList(),
    
    val fareSetList: Collection<TariffFareSet> = emptyList(),
    
    val title: String? = null,
    
    val externalContent: ExtCont? = null,
    
    val subline: String? = null,
    
    val description: String? = null,
    
    val icon: String? = null,
    
    val price: TariffPrice? = null,
    
    val fromSection: FareSection = FareSection(),
    
    val toSection: FareSection = FareSection()
) : ChildMessageItem {

    companion object {
        /**
         * Slots 0 and 1 hold ArrayList serializers for messages and fareSetList; the other eight
         * are null because those elements name their serializers directly. childSerializers,
         * deserialize and serialize all share this array, so its slot order must follow the
         * descriptor.
         */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ArrayListSerializer(Message.serializer()),
            ArrayListSerializer(TariffFareSet.serializer()),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    object Serializer : GeneratedSerializer<TariffInfoBox> {

        /**
         * All ten elements are marked optional, so input may omit any of them.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.model.TariffInfoBox", this, 10).apply {
                addElement("messages", true)
                addElement("fareSetList", true)
                addElement("title", true)
                addElement("externalContent", true)
                addElement("subline", true)
                addElement("description", true)
                addElement("icon", true)
                addElement("price", true)
                addElement("fromSection", true)
                addElement("toSection", true)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The non-null assertions expect slots 0 and 1 to be filled; the other slots are not
            // read here.
            val messagesSerializer = serializers[0]!!
            

            val fareSetListSerializer = serializers[1]!!
            val titleSerializer = StringSerializer.nullable
            val externalContentSerializer = ExtCont.serializer().nullable
            val sublineSerializer = StringSerializer.nullable
            val descriptionSerializer = StringSerializer.nullable
            val iconSerializer = StringSerializer.nullable
            // Nullable wrappers appear only for nullable properties; the two FareSection entries
            // stay non-nullable to match their property types.
            val priceSerializer = TariffPrice.Serializer.nullable
            
            return arrayOf(
                messagesSerializer,
                fareSetListSerializer,
                titleSerializer,
                externalContentSerializer,
                sublineSerializer,
                descriptionSerializer,
                iconSerializer,
                priceSerializer,
                FareSection.serializer(),
                FareSection.serializer()
            )
        }

        override fun deserialize(decoder: Decoder): TariffInfoBox = decoder.decodeStructure(descriptor) {
            
            // Local copy of the companion array, used below with unchecked casts to the declared
            // property types.
            val serializers = serializers
            // Every local starts at null, including those for non-null properties, so the final
            // step can tell which elements were absent.
            var messages: List<Message>? = null
            var fareSetList: Collection<TariffFareSet>? = null
            var title: String? = null
            var externalContent: ExtCont? = null
            var subline: String? = null
            var description: String? = null
            var icon: String? = null
            var price: TariffPrice? = null
            var fromSection: FareSection? = null
            var toSection: FareSection? = null
            // Sequential mode reads all ten elements once in descriptor order; both collections
            // come back as ArrayList from ArrayListSerializer.
            if (decodeSequentially()) {
                messages = decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Message>>, null)
                fareSetList = decodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<Collection<TariffFareSet>>, null)
                title = decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                externalContent = decodeNullableSerializableElement(descriptor, 3, ExtCont.serializer(), null)
                subline = decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
                description = decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
                icon = decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
                price = decodeNullableSerializableElement(descriptor, 7, TariffPrice.Serializer, null)
                fromSection = decodeSerializableElement(descriptor, 8, FareSection.serializer(), null)
                toSection = decodeSerializableElement(descriptor, 9, FareSection.serializer(), null)
            } else {
                // Otherwise elements come in input order until DECODE_DONE. Each read passes what
                // was decoded so far as the previous value, so a repeated key sees its earlier
                // value.
                decodeLoop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        DECODE_DONE -> {
                            break@decodeLoop
                        }
                        0 -> {
                            messages = decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Message>>, messages)
                        }
                        1 -> {
                            fareSetList = decodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<Collection<TariffFareSet>>, fareSetList)
                        }
                        2 -> {
                            title = decodeNullableSerializableElement(descriptor, 2, StringSerializer, title)
                        }
                        3 -> {
                            externalContent = decodeNullableSerializableElement(descriptor, 3, ExtCont.serializer(), externalContent)
                        }
                        4 -> {
                            subline = decodeNullableSerializableElement(descriptor, 4, StringSerializer, subline)
                        }
                        5 -> {
                            description = decodeNullableSerializableElement(descriptor, 5, StringSerializer, description)
                        }
                        6 -> {
                            icon = decodeNullableSerializableElement(descriptor, 6, StringSerializer, icon)
                        }
                        7 -> {
                            price = decodeNullableSerializableElement(descriptor, 7, TariffPrice.Serializer, price)
                        }
                        8 -> {
                            // Unlike the nullable text fields, both sections are read with the
                            // non-nullable serializer, matching their non-null property types.
                            fromSection = decodeSerializableElement(descriptor, 8, FareSection.serializer(), fromSection)
                        }
                        9 -> {
                            toSection = decodeSerializableElement(descriptor, 9, FareSection.serializer(), toSection)
                        }
                        else -> {
                            // An index above 9 means the input and this switch disagree, and
                            // decoding stops with UnknownFieldException.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // Absent elements get the constructor defaults here: empty lists for both collections
            // and a new FareSection for each section, while the nullable fields stay null.
            return@decodeStructure TariffInfoBox(
                messages ?: emptyList(),
                fareSetList ?: emptyList(),
                title,
                externalContent,
                subline,
                description,
                icon,
                price,
                fromSection ?: FareSection(),
                toSection ?: FareSection()
            )

        }

        /**
         * Writes each element only when the format asks for defaults or the value differs from its
         * default. For example, a box with only a title set writes just that element unless
         * defaults are requested.
         */
        override fun serialize(encoder: Encoder, value: TariffInfoBox) = encoder.encodeStructure(descriptor) {
            
            val serializers = serializers
            // The check uses list equality, so any empty List counts as the default and is
            // skipped.
            if (shouldEncodeElementDefault(descriptor, 0) || value.messages != emptyList<Message>()) {
                encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Message>>, value.messages)
            }
            // fareSetList is compared by its own equals against an empty List before it is
            // written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.fareSetList != emptyList<TariffFareSet>()) {
                encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<Collection<TariffFareSet>>, value.fareSetList)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.title != null) {
                encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.title)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.externalContent != null) {
                encodeNullableSerializableElement(descriptor, 3, ExtCont.serializer(), value.externalContent)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.subline != null) {
                encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.subline)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.description != null) {
                encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.description)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.icon != null) {
                encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.icon)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.price != null) {
                encodeNullableSerializableElement(descriptor, 7, TariffPrice.Serializer, value.price)
            }
            // Each section is compared with a freshly built FareSection, so it is skipped only
            // when FareSection's equals reports a match.
            if (shouldEncodeElementDefault(descriptor, 8) || value.fromSection != FareSection()) {
                encodeSerializableElement(descriptor, 8, FareSection.serializer(), value.fromSection)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.toSection != FareSection()) {
                encodeSerializableElement(descriptor, 9, FareSection.serializer(), value.toSection)
            }

        }

        /**
         * Returns no type-parameter serializers, since the class is not generic.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    }
}
