/*
 * Models a tariff ticket with twenty optional fields and serializes it through a hand-written
 * kotlinx.serialization serializer. Each field has an absent value: null for the nullable fields
 * and -1 for the four non-null Int ids. The no-arg constructor sets these, and deserialize
 * restores them for any element missing from the input. serialize writes only fields that differ
 * from their absent value, unless the format asks for defaults, so absent fields survive a round
 * trip. Element index i names the same field in the descriptor, childSerializers, deserialize and
 * serialize, and it is bit 1 shl i in the decode mask. After the fields are set, both the no-arg
 * constructor and deserialize hand the same nine properties to Lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Routes serialization of this class to TariffTicketSerializer below.
 */
@Serializable(with = TariffTicket.TariffTicketSerializer::class)
class TariffTicket {
    /**
     * Nullable fields count as absent when null: serialize skips them, and deserialize leaves them
     * null when their key is missing.
     */
    var extCont: ExternalContent? = null
    var price: TariffPrice2? = null
    var addData: String? = null
    var desc: String? = null
    /**
     * The 0 initializer does not last. The no-arg constructor and deserialize both set -1 when no
     * value is given, and -1 is what serialize treats as absent. The same holds for startLocId,
     * typeKey and viaLocId.
     */
    var destLocId: Int = 0
    var dtl: String? = null
    var fSecId: String? = null
    var fStopRefX: Int? = null
    var fValDate: String? = null
    var fValTime: String? = null
    var icoX: Int? = null
    var name: String? = null
    var outputName: String? = null
    var startLocId: Int = 0
    var tSecId: String? = null
    var tStopRefX: Int? = null
    var tValDate: String? = null
    var tValTime: String? = null
    var typeKey: Int = 0
    var viaLocId: Int = 0

    /**
     * Builds an empty ticket. Every field is re-set to its absent value, which for the four Int
     * ids means -1 rather than the 0 from their initializers. The Lookups calls run last, after
     * every field holds that value.
     */
    constructor() {
        extCont = null
        price = null
        addData = null
        desc = null
        destLocId = -1
        dtl = null
        fSecId = null
        fStopRefX = null
        fValDate = null
        fValTime = null
        icoX = null
        name = null
        outputName = null
        startLocId = -1
        tSecId = null
        tStopRefX = null
        tValDate = null
        tValTime = null
        typeKey = -1
        viaLocId = -1
        // Binds nine properties: the four Int ids pass -1, their absent value, and five nullable
        // Strings use bindNullable. The end of deserialize repeats this list with the same
        // arguments and order, so the two lists must stay identical.
        Lookups.bind(-1, this::destLocId, "DYNAMO.1")
        Lookups.bindNullable(this::fValDate, "DYNAMO.1")
        Lookups.bindNullable(this::fValTime, "DYNAMO.1")
        Lookups.bindNullable(this::outputName, "DYNAMO.1")
        Lookups.bind(-1, this::startLocId, "DYNAMO.1")
        Lookups.bindNullable(this::tValDate, "DYNAMO.1")
        Lookups.bindNullable(this::tValTime, "DYNAMO.1")
        Lookups.bind(-1, this::typeKey, "DYNAMO.1")
        Lookups.bind(-1, this::viaLocId, "DYNAMO.1")
    }

    // Leaves every field at its JVM default; the serializer fills them in.
    constructor(i: Int)

    /**
     * Has no state, so the single object serves every encoder and decoder. As a
     * GeneratedSerializer it also reports its child serializers and type-parameter serializers to
     * the format.
     */
    @OptIn(InternalSerializationApi::class)
    object TariffTicketSerializer : GeneratedSerializer<TariffTicket> {
        // Describes twenty elements under this serial name. Each addElement call's position is the
        // element's index, and the true flag marks the element optional, so input may omit it.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITariffTicket", TariffTicketSerializer, 20).apply {
            addElement("extCont", true)
            addElement("price", true)
            addElement("addData", true)
            addElement("desc", true)
            addElement("destLocId", true)
            addElement("dtl", true)
            addElement("fSecId", true)
            addElement("fStopRefX", true)
            addElement("fValDate", true)
            addElement("fValTime", true)
            addElement("icoX", true)
            addElement("name", true)
            addElement("outputName", true)
            addElement("startLocId", true)
            addElement("tSecId", true)
            addElement("tStopRefX", true)
            addElement("tValDate", true)
            addElement("tValTime", true)
            addElement("typeKey", true)
            addElement("viaLocId", true)
        }

        // Returns one serializer per element, in index order. The four non-null Int ids, at
        // indices 4, 13, 18 and 19, use the plain Int serializer; every other element uses the
        // nullable form.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                ExternalContent.serializer().nullable, TariffPrice2.serializer().nullable,
                String.serializer().nullable, String.serializer().nullable, Int.serializer(),
                String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable,
                String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable,
                String.serializer().nullable, String.serializer().nullable, Int.serializer(),
                String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable,
                String.serializer().nullable, Int.serializer(), Int.serializer()
            )
        }

        // Reads elements into locals and records in mask which indices were seen. The ticket is
        // built only after endStructure, and each field whose bit is clear gets its absent value
        // instead of the local.
        override fun deserialize(decoder: Decoder): TariffTicket {
            val localDescriptor = descriptor
            val struct = decoder.beginStructure(localDescriptor)
            var extCont: ExternalContent? = null
            var price: TariffPrice2? = null
            var addData: String? = null
            var desc: String? = null
            var destLocId = 0
            var dtl: String? = null
            var fSecId: String? = null
            var fStopRefX: Int? = null
            var fValDate: String? = null
            var fValTime: String? = null
            var icoX: Int? = null
            var name: String? = null
            var outputName: String? = null
            var startLocId = 0
            var tSecId: String? = null
            var tStopRefX: Int? = null
            var tValDate: String? = null
            var tValTime: String? = null
            var typeKey = 0
            var viaLocId = 0
            var mask: Int
            // Sequential mode: the decoder reads every element in index order, so each one is
            // fetched by its index without asking for keys.
            if (struct.decodeSequentially()) {
                extCont = struct.decodeNullableSerializableElement(localDescriptor, 0, ExternalContent.serializer(), null)
                price = struct.decodeNullableSerializableElement(localDescriptor, 1, TariffPrice2.serializer(), null)
                addData = struct.decodeNullableSerializableElement(localDescriptor, 2, String.serializer(), null)
                desc = struct.decodeNullableSerializableElement(localDescriptor, 3, String.serializer(), null)
                destLocId = struct.decodeIntElement(localDescriptor, 4)
                dtl = struct.decodeNullableSerializableElement(localDescriptor, 5, String.serializer(), null)
                fSecId = struct.decodeNullableSerializableElement(localDescriptor, 6, String.serializer(), null)
                fStopRefX = struct.decodeNullableSerializableElement(localDescriptor, 7, Int.serializer(), null)
                fValDate = struct.decodeNullableSerializableElement(localDescriptor, 8, String.serializer(), null)
                fValTime = struct.decodeNullableSerializableElement(localDescriptor, 9, String.serializer(), null)
                icoX = struct.decodeNullableSerializableElement(localDescriptor, 10, Int.serializer(), null)
                name = struct.decodeNullableSerializableElement(localDescriptor, 11, String.serializer(), null)
                outputName = struct.decodeNullableSerializableElement(localDescriptor, 12, String.serializer(), null)
                startLocId = struct.decodeIntElement(localDescriptor, 13)
                tSecId = struct.decodeNullableSerializableElement(localDescriptor, 14, String.serializer(), null)
                tStopRefX = struct.decodeNullableSerializableElement(localDescriptor, 15, Int.serializer(), null)
                tValDate = struct.decodeNullableSerializableElement(localDescriptor, 16, String.serializer(), null)
                tValTime = struct.decodeNullableSerializableElement(localDescriptor, 17, String.serializer(), null)
                typeKey = struct.decodeIntElement(localDescriptor, 18)
                viaLocId = struct.decodeIntElement(localDescriptor, 19)
                // Sets all twenty bits (2^20 - 1 = 1048575), because every element was read in
                // this mode; each field below therefore takes the decoded value.
                mask = 1048575
            } else {
                mask = 0
                var reading = true
                // Keyed mode: elements may arrive in any order or be missing. The loop ends when
                // the decoder returns -1 for the end of the structure.
                while (reading) {
                    val decodeElementIndex = struct.decodeElementIndex(localDescriptor)
                    // Any index other than -1 or 0 through 19 reaches the else branch, which
                    // throws UnknownFieldException and stops decoding.
                    when (decodeElementIndex) {
                        -1 -> reading = false
                        0 -> {
                            // The current value is passed as the previous one. A repeated key is
                            // decoded again, the later value replaces the earlier one, and the bit
                            // simply stays set.
                            extCont = struct.decodeNullableSerializableElement(localDescriptor, 0, ExternalContent.serializer(), extCont)
                            mask = mask or 1
                        }
                        1 -> {
                            price = struct.decodeNullableSerializableElement(localDescriptor, 1, TariffPrice2.serializer(), price)
                            mask = mask or 2
                        }
                        2 -> {
                            addData = struct.decodeNullableSerializableElement(localDescriptor, 2, String.serializer(), addData)
                            mask = mask or 4
                        }
                        3 -> {
                            desc = struct.decodeNullableSerializableElement(localDescriptor, 3, String.serializer(), desc)
                            mask = mask or 8
                        }
                        4 -> {
                            // Each branch sets bit 1 shl index: index 4 gives 16, and so on up to
                            // index 19, which gives 524288.
                            destLocId = struct.decodeIntElement(localDescriptor, 4)
                            mask = mask or 16
                        }
                        5 -> {
                            dtl = struct.decodeNullableSerializableElement(localDescriptor, 5, String.serializer(), dtl)
                            mask = mask or 32
                        }
                        6 -> {
                            fSecId = struct.decodeNullableSerializableElement(localDescriptor, 6, String.serializer(), fSecId)
                            mask = mask or 64
                        }
                        7 -> {
                            fStopRefX = struct.decodeNullableSerializableElement(localDescriptor, 7, Int.serializer(), fStopRefX)
                            mask = mask or 128
                        }
                        8 -> {
                            fValDate = struct.decodeNullableSerializableElement(localDescriptor, 8, String.serializer(), fValDate)
                            mask = mask or 256
                        }
                        9 -> {
                            fValTime = struct.decodeNullableSerializableElement(localDescriptor, 9, String.serializer(), fValTime)
                            mask = mask or 512
                        }
                        10 -> {
                            icoX = struct.decodeNullableSerializableElement(localDescriptor, 10, Int.serializer(), icoX)
                            mask = mask or 1024
                        }
                        11 -> {
                            name = struct.decodeNullableSerializableElement(localDescriptor, 11, String.serializer(), name)
                            mask = mask or 2048
                        }
                        12 -> {
                            outputName = struct.decodeNullableSerializableElement(localDescriptor, 12, String.serializer(), outputName)
                            mask = mask or 4096
                        }
                        13 -> {
                            startLocId = struct.decodeIntElement(localDescriptor, 13)
                            mask = mask or 8192
                        }
                        14 -> {
                            tSecId = struct.decodeNullableSerializableElement(localDescriptor, 14, String.serializer(), tSecId)
                            mask = mask or 16384
                        }
                        15 -> {
                            tStopRefX = struct.decodeNullableSerializableElement(localDescriptor, 15, Int.serializer(), tStopRefX)
                            mask = mask or 32768
                        }
                        16 -> {
                            tValDate = struct.decodeNullableSerializableElement(localDescriptor, 16, String.serializer(), tValDate)
                            mask = mask or 65536
                        }
                        17 -> {
                            tValTime = struct.decodeNullableSerializableElement(localDescriptor, 17, String.serializer(), tValTime)
                            mask = mask or 131072
                        }
                        18 -> {
                            typeKey = struct.decodeIntElement(localDescriptor, 18)
                            mask = mask or 262144
                        }
                        19 -> {
                            viaLocId = struct.decodeIntElement(localDescriptor, 19)
                            mask = mask or 524288
                        }
                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            // Closes the structure once every element is consumed. If decoding threw above, this
            // is never reached and no ticket is returned.
            struct.endStructure(localDescriptor)
            // Uses the bare constructor, so none of the no-arg constructor's Lookups calls run
            // yet. Every field is assigned below, and the nine bindings follow once all of them
            // are set.
            val tariffTicket = TariffTicket(0)
            // Each check takes the decoded value if its bit is set and the absent value otherwise.
            // Example: keyed input with only destLocId = 5 and name = "X" gives mask 16 or 2048 =
            // 2064. The result has destLocId 5 and name "X"; startLocId, typeKey and viaLocId
            // become -1, and every other field is null.
            if (mask and 1 == 0) {
                tariffTicket.extCont = null
            } else {
                tariffTicket.extCont = extCont
            }
            if (mask and 2 == 0) {
                tariffTicket.price = null
            } else {
                tariffTicket.price = price
            }
            if (mask and 4 == 0) {
                tariffTicket.addData = null
            } else {
                tariffTicket.addData = addData
            }
            if (mask and 8 == 0) {
                tariffTicket.desc = null
            } else {
                tariffTicket.desc = desc
            }
            // Int ids fall back to -1, not the 0 left by constructor(i: Int), so a missing id
            // matches a ticket built with the no-arg constructor.
            if (mask and 16 == 0) {
                tariffTicket.destLocId = -1
            } else {
                tariffTicket.destLocId = destLocId
            }
            if (mask and 32 == 0) {
                tariffTicket.dtl = null
            } else {
                tariffTicket.dtl = dtl
            }
            if (mask and 64 == 0) {
                tariffTicket.fSecId = null
            } else {
                tariffTicket.fSecId = fSecId
            }
            if (mask and 128 == 0) {
                tariffTicket.fStopRefX = null
            } else {
                tariffTicket.fStopRefX = fStopRefX
            }
            if (mask and 256 == 0) {
                tariffTicket.fValDate = null
            } else {
                tariffTicket.fValDate = fValDate
            }
            if (mask and 512 == 0) {
                tariffTicket.fValTime = null
            } else {
                tariffTicket.fValTime = fValTime
            }
            if (mask and 1024 == 0) {
                tariffTicket.icoX = null
            } else {
                tariffTicket.icoX = icoX
            }
            if (mask and 2048 == 0) {
                tariffTicket.name = null
            } else {
                tariffTicket.name = name
            }
            if (mask and 4096 == 0) {
                tariffTicket.outputName = null
            } else {
                tariffTicket.outputName = outputName
            }
            // Bit 8192 is 1 shl 13, the index of startLocId in the descriptor.
            if (mask and 8192 == 0) {
                tariffTicket.startLocId = -1
            } else {
                tariffTicket.startLocId = startLocId
            }
            if (mask and 16384 == 0) {
                tariffTicket.tSecId = null
            } else {
                tariffTicket.tSecId = tSecId
            }
            if (mask and 32768 == 0) {
                tariffTicket.tStopRefX = null
            } else {
                tariffTicket.tStopRefX = tStopRefX
            }
            if (mask and 65536 == 0) {
                tariffTicket.tValDate = null
            } else {
                tariffTicket.tValDate = tValDate
            }
            if (mask and 131072 == 0) {
                tariffTicket.tValTime = null
            } else {
                tariffTicket.tValTime = tValTime
            }
            // typeKey and viaLocId follow the same -1 rule as destLocId and startLocId, with bits
            // 1 shl 18 and 1 shl 19.
            if (mask and 262144 == 0) {
                tariffTicket.typeKey = -1
            } else {
                tariffTicket.typeKey = typeKey
            }
            if (mask and 524288 == 0) {
                tariffTicket.viaLocId = -1
            } else {
                tariffTicket.viaLocId = viaLocId
            }
            // Runs the same nine Lookups calls as the no-arg constructor, only now after the
            // decoded values are in place. When adding or removing a binding, change both lists.
            Lookups.bind(-1, tariffTicket::destLocId, "DYNAMO.1")
            Lookups.bindNullable(tariffTicket::fValDate, "DYNAMO.1")
            Lookups.bindNullable(tariffTicket::fValTime, "DYNAMO.1")
            Lookups.bindNullable(tariffTicket::outputName, "DYNAMO.1")
            Lookups.bind(-1, tariffTicket::startLocId, "DYNAMO.1")
            Lookups.bindNullable(tariffTicket::tValDate, "DYNAMO.1")
            Lookups.bindNullable(tariffTicket::tValTime, "DYNAMO.1")
            Lookups.bind(-1, tariffTicket::typeKey, "DYNAMO.1")
            Lookups.bind(-1, tariffTicket::viaLocId, "DYNAMO.1")
            return tariffTicket
        }

        // Writes an element when shouldEncodeElementDefault says the format wants defaults, or
        // when the field differs from its absent value (null, or -1 for the Int ids). Example:
        // with defaults off, a ticket with only name set writes just element 11. Decoding that
        // back leaves bit 2048 as the only set bit, so every other field returns to null or -1.
        override fun serialize(encoder: Encoder, value: TariffTicket) {
            val localDescriptor = descriptor
            val beginStructure = encoder.beginStructure(localDescriptor)
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 0) || value.extCont != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 0, ExternalContent.serializer(), value.extCont)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 1) || value.price != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 1, TariffPrice2.serializer(), value.price)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 2) || value.addData != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 2, String.serializer(), value.addData)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 3) || value.desc != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 3, String.serializer(), value.desc)
            }
            // For the Int ids the skip test is != -1, so a value of 0 is always written.
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 4) || value.destLocId != -1) {
                beginStructure.encodeIntElement(localDescriptor, 4, value.destLocId)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 5) || value.dtl != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 5, String.serializer(), value.dtl)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 6) || value.fSecId != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 6, String.serializer(), value.fSecId)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 7) || value.fStopRefX != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 7, Int.serializer(), value.fStopRefX)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 8) || value.fValDate != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 8, String.serializer(), value.fValDate)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 9) || value.fValTime != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 9, String.serializer(), value.fValTime)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 10) || value.icoX != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 10, Int.serializer(), value.icoX)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 11) || value.name != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 11, String.serializer(), value.name)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 12) || value.outputName != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 12, String.serializer(), value.outputName)
            }
            // Element 13 uses the same -1 test. When it is left out, the clear bit 8192 makes the
            // decoder restore startLocId to -1.
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 13) || value.startLocId != -1) {
                beginStructure.encodeIntElement(localDescriptor, 13, value.startLocId)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 14) || value.tSecId != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 14, String.serializer(), value.tSecId)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 15) || value.tStopRefX != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 15, Int.serializer(), value.tStopRefX)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 16) || value.tValDate != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 16, String.serializer(), value.tValDate)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 17) || value.tValTime != null) {
                beginStructure.encodeNullableSerializableElement(localDescriptor, 17, String.serializer(), value.tValTime)
            }
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 18) || value.typeKey != -1) {
                beginStructure.encodeIntElement(localDescriptor, 18, value.typeKey)
            }
            // viaLocId is the last element, index 19. These checks follow the descriptor order, so
            // a new field needs the same index in the descriptor, childSerializers, both decode
            // paths, the mask and here.
            if (beginStructure.shouldEncodeElementDefault(localDescriptor, 19) || value.viaLocId != -1) {
                beginStructure.encodeIntElement(localDescriptor, 19, value.viaLocId)
            }
            // Closes the structure after all twenty checks, whether or not any element was
            // written.
            beginStructure.endStructure(localDescriptor)
        }

        // TariffTicket has no type parameters, so there are no parameter serializers to report.
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
