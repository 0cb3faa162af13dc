/*
 * Holds plain and realtime values for code, name, rank, sections and vehicle count, and converts
 * them to and from a keyed structure with a hand-written kotlinx.serialization serializer. Each
 * realtime counterpart sits under a key ending in RT, so both values travel side by side. Every
 * property is nullable and defaults to null, and the serializer uses null as its absent marker in
 * both directions: null properties are left out when encoding, and missing keys come back as null.
 * The descriptor's element order is the index shared by childSerializers, deserialize and
 * serialize, so all three must change together.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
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

@Serializable(with = TcgItem.TrainCompositionSerializer::class)
class TcgItem {
    /**
     * Like every property here, null means not present. It is omitted on encode and restored as
     * null when the key is missing.
     */
    var code: String? = null

    var name: String? = null

    /**
     * Declared as Int? so a missing rank stays null instead of becoming 0. All four numeric
     * properties are read and written through the nullable path of Int.serializer() for this
     * reason.
     */
    var rank: Int? = null

    var rankRealtime: Int? = null

    /**
     * sections and sectionsRealtime use the same TcgSection serializer, held in serializer slots 4
     * and 5.
     */
    var sections: TcgSection? = null

    var sectionsRealtime: TcgSection? = null

    var vehicleCount: Int? = null

    var vehicleCountRealtime: Int? = null

    /**
     * Serializer for the [TcgItem] class.
     */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    object TrainCompositionSerializer : GeneratedSerializer<TcgItem> {
        /**
         * Slots 4 and 5 hold the TcgSection serializer for the two section properties. The null
         * slots keep the array aligned with element indices, since the other elements use the
         * built-in String and Int serializers directly.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(
                null, //String?
                null, //String?
                null, //Int?
                null, //Int?
                TcgSection.serializer(),
                TcgSection.serializer(),
                null, //Int?
                null //Int?
        )

        /**
         * Returns the element serializers in descriptor order, all wrapped as nullable to match
         * the nullable properties, including the two TcgSection ones taken from the array.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                    String.serializer().nullable,
                    String.serializer().nullable,
                    Int.serializer().nullable,
                    Int.serializer().nullable,
                    (serializers[4] as KSerializer<TcgSection>).nullable,
                    (serializers[5] as KSerializer<TcgSection>).nullable,
                    Int.serializer().nullable,
                    Int.serializer().nullable
            )
        }

        /**
         * Reads one structure into a new instance. Every local starts at null, so any key absent
         * from the input leaves that property null.
         */
        override fun deserialize(decoder: Decoder): TcgItem {
            val descriptor : SerialDescriptor = descriptor
            return decoder
                    .beginStructure(descriptor)
                    .run {
                        var code: String? = null
                        var name: String? = null
                        var rank: Int? = null
                        var rankRealtime: Int? = null
                        var sections: TcgSection? = null
                        var sectionsRealtime: TcgSection? = null
                        var vehicleCount: Int? = null
                        var vehicleCountRealtime: Int? = null

                        // In sequential mode the decoder promises all eight elements in descriptor
                        // order, so each index from 0 to 7 is read once without asking for an
                        // index.
                        if (decodeSequentially()) {
                            code = decodeNullableSerializableElement(descriptor, 0, String.serializer())
                            name = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                            rank = decodeNullableSerializableElement(descriptor, 2, Int.serializer())
                            rankRealtime = decodeNullableSerializableElement(descriptor, 3, Int.serializer())
                            sections = decodeNullableSerializableElement(
                                    descriptor, 4, serializers[4] as KSerializer<TcgSection>)
                            sectionsRealtime = decodeNullableSerializableElement(
                                    descriptor, 5, serializers[5] as KSerializer<TcgSection>)
                            vehicleCount = decodeNullableSerializableElement(descriptor, 6, Int.serializer())
                            vehicleCountRealtime = decodeNullableSerializableElement(descriptor, 7, Int.serializer())
                        } else {
                            // In keyed mode, decodeElementIndex returns the index of each key
                            // present, in input order, until DECODE_DONE. Keys may therefore be
                            // reordered or missing.
                            while (true) {
                                val compositeDecodedIndex = decodeElementIndex(descriptor)
                                when (compositeDecodedIndex) {
                                    // The current value is passed as the previous value, which
                                    // lets the element serializer build on it when a key repeats.
                                    0 -> code = decodeNullableSerializableElement(
                                            descriptor, 0, String.serializer(), code)
                                    1 -> name = decodeNullableSerializableElement(
                                            descriptor, 1, String.serializer(), name)
                                    2 -> rank = decodeNullableSerializableElement(
                                            descriptor, 2, Int.serializer(), rank)
                                    3 -> rankRealtime = decodeNullableSerializableElement(
                                            descriptor, 3, Int.serializer(), rankRealtime)
                                    // The cast restores the TcgSection type of the serializer,
                                    // which the array stores as KSerializer<*>.
                                    4 -> sections = decodeNullableSerializableElement(
                                            descriptor, 4, serializers[4] as KSerializer<TcgSection>, sections)
                                    5 -> sectionsRealtime = decodeNullableSerializableElement(
                                            descriptor, 5, serializers[5] as KSerializer<TcgSection>, sectionsRealtime)
                                    6 -> vehicleCount = decodeNullableSerializableElement(
                                            descriptor, 6, Int.serializer(), vehicleCount)
                                    7 -> vehicleCountRealtime = decodeNullableSerializableElement(
                                            descriptor, 7, Int.serializer(), vehicleCountRealtime)
                                    // No more elements remain, so reading stops, and unseen
                                    // properties stay null.
                                    CompositeDecoder.DECODE_DONE -> {
                                        break
                                    }
                                    else -> throw UnknownFieldException(compositeDecodedIndex)
                                }
                            }
                        }
                        // The object is assembled only after all reads succeed. endStructure then
                        // runs before the object is returned, closing the structure opened by
                        // beginStructure.
                        TcgItem().apply {
                            this.code = code
                            this.name = name
                            this.rank = rank
                            this.rankRealtime = rankRealtime
                            this.sections = sections
                            this.sectionsRealtime = sectionsRealtime
                            this.vehicleCount = vehicleCount
                            this.vehicleCountRealtime = vehicleCountRealtime
                        }.also { endStructure(descriptor) }
                     }
        }

        /**
         * Element index equals the position in the addElement calls, so c is 0 and vRT is 7. The
         * count 8 must match the number of elements added, and each element is optional so input
         * may omit any key.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITrainCompositionOC", this, 8).apply {
                addElement("c", true)
                addElement("n", true)
                addElement("r", true)
                addElement("rRT", true)
                addElement("s", true)
                addElement("sRT", true)
                addElement("v", true)
                addElement("vRT", true)
            }

        /**
         * Writes an element only when the format forces defaults or the property is non-null. For
         * example, an item with only code and rank = 2 set produces just the c and r keys, and
         * decoding that output gives null for the other six properties.
         */
        override fun serialize(encoder: Encoder, value: TcgItem) {
            val descriptor : SerialDescriptor = descriptor
            encoder.beginStructure(descriptor).run {
                if (shouldEncodeElementDefault(descriptor, 0) || value.code!= null)
                    encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.code)
                if (shouldEncodeElementDefault(descriptor, 1) || value.name!= null)
                    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
                if (shouldEncodeElementDefault(descriptor, 2) || value.rank!= null)
                    encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.rank)
                if (shouldEncodeElementDefault(descriptor, 3) || value.rankRealtime!= null)
                    encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.rankRealtime)
                if (shouldEncodeElementDefault(descriptor, 4) || value.sections!= null)
                    encodeNullableSerializableElement(descriptor, 4, serializers[4] as KSerializer<TcgSection>, value.sections)
                if (shouldEncodeElementDefault(descriptor, 5) || value.sectionsRealtime!= null)
                    encodeNullableSerializableElement(descriptor, 5, serializers[5] as KSerializer<TcgSection>, value.sectionsRealtime)
                if (shouldEncodeElementDefault(descriptor, 6) || value.vehicleCount!= null)
                    encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.vehicleCount)
                if (shouldEncodeElementDefault(descriptor, 7) || value.vehicleCountRealtime!= null)
                    encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.vehicleCountRealtime)
                // Closes the structure after all eight writes, and it must stay the last call.
                endStructure(descriptor)
            }
        }

    }

}
