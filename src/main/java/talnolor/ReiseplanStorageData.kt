/*
 * Stores six optional fields of a travel-plan storage record and converts them with a hand-written
 * kotlinx.serialization GeneratedSerializer. The four strings default to null and the two
 * traveller counts to -1; serialize writes a field only when it differs from that default or the
 * format asks for defaults, and deserialize puts the same default back for any field absent from
 * the input. While reading, a bit mask records which elements arrived, with bit value 1 shl i for
 * element index i. The descriptor's element order fixes the indices that childSerializers,
 * deserialize and serialize all rely on, so these must change together. The file-level suppression
 * lets it reach internal serialization types such as PluginGeneratedSerialDescriptor,
 * StringSerializer and EMPTY_SERIALIZER_ARRAY.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.IntSerializer

class ReiseplanStorageData {
    /**
     * The four string fields use null to mean unset, and both serialize and deserialize treat null
     * as the default to skip or restore.
     */
    var channel: String? = null

    var reservation: String? = null

    var shortId: String? = null

    var type: String? = null

    /**
     * -1 marks an unset count; it is compared against -1 rather than 0, so a count of 0 is still
     * written out.
     */
    var vh_amount_travellers: Int = -1

    var vr_amount_travellers: Int = -1

    // binds each property to the versions it is used with
    init {
        PropertyVersions.register(this::channel, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a",
            "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
            "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        PropertyVersions.register(this::reservation, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a",
            "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
            "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        PropertyVersions.register(this::shortId, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a",
            "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
            "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        PropertyVersions.register(this::type, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a",
            "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
            "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // The counts are registered with -1, the same value used as their field default and by the
        // serializer's skip rule.
        PropertyVersions.registerWithDefault(-1, this::vh_amount_travellers, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
            "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
            "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        PropertyVersions.registerWithDefault(-1, this::vr_amount_travellers, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
            "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
            "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    }

    /**
     * Deserialize builds the object through this no-argument constructor and then assigns each
     * field, so the init registrations run for decoded instances too.
     */
    constructor()

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<ReiseplanStorageData> {
        override val descriptor: SerialDescriptor

        init {
            // The serial name differs from the class name, and the encoded type name follows the
            // string, not the class; passing true to addElement marks each element optional,
            // consistent with deserialize accepting any subset.
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIDBReiseplanStorageData", Serializer, 6).also {
                it.addElement("channel", true)
                it.addElement("reservation", true)
                it.addElement("shortId", true)
                it.addElement("type", true)
                it.addElement("vh_amount_travellers", true)
                it.addElement("vr_amount_travellers", true)
            }.also {
                descriptor = it
            }
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The entries must follow element indices 0 to 5: four nullable string serializers,
            // then two plain Int serializers for the counts.
            return arrayOf(StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, IntSerializer, IntSerializer)
        }


        override fun deserialize(decoder: Decoder): ReiseplanStorageData {
            val composite = decoder.beginStructure(descriptor)
            val mask: Int
            var channel: String?
            var reservation: String?
            var shortId: String?
            var type: String?
            var vhAmountTravellers: Int
            var vrAmountTravellers: Int
            var bitMask: Int
            // When the format decodes sequentially, every element is read once in index order, so
            // all six bits count as present and mask is 63 (binary 111111).
            if (composite.decodeSequentially()) {
                channel =
                    composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
                reservation = composite.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    StringSerializer,
                    null
                )
                shortId =
                    composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                type =
                    composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                vhAmountTravellers = composite.decodeIntElement(descriptor, 4)
                vrAmountTravellers = composite.decodeIntElement(descriptor, 5)
                mask = 63
            } else {
                // In this branch elements may arrive in any order and any subset; the counts start
                // at 0 here but become -1 later if their bit stays unset.
                var iterate = true
                vhAmountTravellers = 0
                vrAmountTravellers = 0
                bitMask = 0
                channel = null
                reservation = null
                shortId = null
                type = null
                while (iterate) {
                    // decodeElementIndex returns -1 once the structure is exhausted, and any index
                    // beyond 5 fails with UnknownFieldException.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        -1 -> iterate = false
                        0 -> {
                            // The current value is passed as the previous value, so a repeated
                            // element is decoded with the earlier result available to the decoder.
                            channel = composite.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                StringSerializer,
                                channel
                            )
                            bitMask = bitMask or 0x1
                        }
                        1 -> {
                            reservation = composite.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                StringSerializer,
                                reservation
                            )
                            bitMask = bitMask or 0x2
                        }
                        2 -> {
                            shortId = composite.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                StringSerializer,
                                shortId
                            )
                            bitMask = bitMask or 0x4
                        }
                        3 -> {
                            type = composite.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                StringSerializer,
                                type
                            )
                            bitMask = bitMask or 0x8
                        }
                        4 -> {
                            vhAmountTravellers = composite.decodeIntElement(descriptor, 4)
                            bitMask = bitMask or 0x10
                        }
                        5 -> {
                            vrAmountTravellers = composite.decodeIntElement(descriptor, 5)
                            bitMask = bitMask or 0x20
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                // For example, input with only channel and the vr count sets bits 0x1 and 0x20, so
                // mask is 33.
                mask = bitMask
            }
            // endStructure is called only after every element has been consumed and before the
            // object is built.
            composite.endStructure(descriptor)
            val reiseplanStorageData = ReiseplanStorageData()
            // Each unset bit gives its field the default instead of the local variable; for
            // example mask 16 keeps only the decoded vh count, leaving the strings null and the vr
            // count -1.
            if ((mask and 1) == 0) {
                reiseplanStorageData.channel = null
            } else {
                reiseplanStorageData.channel = channel
            }
            if ((mask and 2) == 0) {
                reiseplanStorageData.reservation = null
            } else {
                reiseplanStorageData.reservation = reservation
            }
            if ((mask and 4) == 0) {
                reiseplanStorageData.shortId = null
            } else {
                reiseplanStorageData.shortId = shortId
            }
            if ((mask and 8) == 0) {
                reiseplanStorageData.type = null
            } else {
                reiseplanStorageData.type = type
            }
            // Without this check an absent vh count would take the loop's initial 0 rather than
            // -1.
            if ((mask and 16) == 0) {
                reiseplanStorageData.vh_amount_travellers = -1
            } else {
                reiseplanStorageData.vh_amount_travellers = vhAmountTravellers
            }
            if ((mask and 32) == 0) {
                reiseplanStorageData.vr_amount_travellers = -1
            } else {
                reiseplanStorageData.vr_amount_travellers = vrAmountTravellers
            }
            return reiseplanStorageData
        }


        // Each element is written only if shouldEncodeElementDefault allows defaults or the value
        // differs from its default, so an omitted element decodes back to the same default and the
        // round trip keeps the value.
        override fun serialize(encoder: Encoder, value: ReiseplanStorageData) {
            val composite = encoder.beginStructure(descriptor)
            // For example, a null channel is skipped unless defaults are requested, while a
            // non-null channel is always written at index 0.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || value.channel != null) {
                composite.encodeNullableSerializableElement(
                    descriptor,
                    0,
                    StringSerializer,
                    value.channel
                )
            }
            if (composite.shouldEncodeElementDefault(
                    descriptor,
                    1
                ) || value.reservation != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    StringSerializer,
                    value.reservation
                )
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.shortId != null) {
                composite.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    StringSerializer,
                    value.shortId
                )
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || value.type != null) {
                composite.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    StringSerializer,
                    value.type
                )
            }
            // A count of -1 is skipped unless defaults are requested; a count of 2, or of 0, is
            // written at index 4.
            if (composite.shouldEncodeElementDefault(
                    descriptor,
                    4
                ) || value.vh_amount_travellers != -1
            ) {
                composite.encodeIntElement(descriptor, 4, value.vh_amount_travellers)
            }
            if (composite.shouldEncodeElementDefault(
                    descriptor,
                    5
                ) || value.vr_amount_travellers != -1
            ) {
                composite.encodeIntElement(descriptor, 5, value.vr_amount_travellers)
            }
            // endStructure closes the structure after all six optional writes, whether or not any
            // element was emitted.
            composite.endStructure(descriptor)
        }


        // The class has no type parameters, so it returns the shared empty serializer array.
        override fun typeParametersSerializers() = EMPTY_SERIALIZER_ARRAY
    }

    companion object {
        /**
         * Returns the singleton Serializer object, so callers get the same instance each time, in
         * the same way as a plugin-generated serializer() accessor.
         */
        fun serializer(): KSerializer<ReiseplanStorageData> {
            return Serializer
        }
    }
}
