/*
 * Models a tariff response as a mutable class with eighteen serialized properties, read and
 * written by a hand-built kotlinx.serialization serializer. The file-level suppressions and
 * opt-ins let it use the library's internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor. The descriptor fixes each element's index, and serialize,
 * deserialize, childSerializers and the companion serializers array all address elements by that
 * same index, so their orders must agree. Decoding collects values in local variables, records
 * which elements appeared in a bitmask, and builds the object only afterwards. The list sent as
 * element "rmvSortKeys" is stored in _rmvSortKeys, and the public rmvSortKeys is derived from it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serialized under the name "de.talnolor.hci.model.HCITariffResult". Every element is optional, so an
 * empty object decodes to all nulls and empty lists.
 */
@Serializable(with = TariffResult.Serializer::class)
class TariffResult {

    /**
     * This is element 13 in the descriptor. The declaration order in this class differs from the
     * element order, so look indices up in the descriptor, not by position here.
     */
    var addData: String? = null

    /**
     * This is element 0. It is encoded with a nullable HciBookingData serializer and is left out
     * when null unless the format asks for defaults.
     */
    var bkgData: HciBookingData? = null

    var trfCtxRecon: String? = null

    var reloadProfile: String? = null

    /**
     * This is element 7. Like every list property it defaults to an empty list rather than null,
     * and deserialize restores that default when the key is absent.
     */
    var fareSetL: List<HciFareSet> = emptyList()

    var msgL: List<HciMessage> = emptyList()

    /**
     * This is element 15, the only non-list element whose serializer comes from the companion
     * array (slot 15) instead of being created in place.
     */
    var statusCode: HciStatusCode? = null

    var statusText: String? = null

    /**
     * Holds the raw list for element 9, which the descriptor names "rmvSortKeys". serialize writes
     * this list and deserialize assigns to it.
     */
    var _rmvSortKeys: List<TariffSortKeyProperties> = emptyList()

    var extCont: ExternalContent? = null

    var extContActionBar: ExternalContent? = null

    /**
     * This is element 5, while extContConSum, declared below, is element 4, so the two are swapped
     * relative to the class.
     */
    var extContOverview: ExternalContent? = null

    var extContConSum: ExternalContent? = null

    var extContSticky: ExternalContent? = null

    var tariffInfoBoxGroupL: List<HciTariffInfoBoxGroup> = emptyList()

    var totalPrice: TariffPrice? = null

    var variantL: List<HciTariffVariant> = emptyList()

    /**
     * This is element 1, a list of Int encoded with serializers[1].
     */
    var cFltrRefL: List<Int> = emptyList()

    /**
     * This property is not in the descriptor and is never serialized. requireTypes receives an
     * empty-list default, a reference to _rmvSortKeys and three string codes, and the property's
     * value comes from that delegate.
     */
    val rmvSortKeys: List<TariffSortKeyProperties> by requireTypes(emptyList(), ::_rmvSortKeys,
            "RMV.10",
            "RMV.11",
            "RMV.12")

    companion object {


        // Indexed by descriptor element: slots 1, 7, 8, 9, 10 and 12 hold list serializers and
        // slot 15 holds the HciStatusCode serializer. The other eleven slots are null because
        // those elements build their serializer inline. The 18 slots must stay aligned with the 18
        // descriptor elements, since a list slot left null would make the !! reads below throw.
        private val serializers = arrayOf<KSerializer<*>?>(null, ListSerializer(Int.serializer()), null, null, null, null, null, ListSerializer(HciFareSet.serializer()), ListSerializer(HciMessage.serializer()),
            ListSerializer(TariffSortKeyProperties.serializer()),
            ListSerializer(HciTariffInfoBoxGroup.serializer()),
            null, ListSerializer(HciTariffVariant.serializer()), null, null, HciStatusCode.serializer(), null, null)
    }

    object Serializer : GeneratedSerializer<TariffResult> {
        /**
         * Returns the element serializers in descriptor order, wrapping object and String elements
         * as nullable and reusing the companion's list serializers. Slot 15 is cast to a
         * KSerializer of HciStatusCode before .nullable is applied, because the array holds
         * star-projected serializers.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(HciBookingData.serializer().nullable, TariffResult.serializers[1]!!, ExternalContent.serializer().nullable, ExternalContent.serializer().nullable, ExternalContent.serializer().nullable, ExternalContent.serializer().nullable, ExternalContent.serializer().nullable, TariffResult.serializers[7]!!, TariffResult.serializers[8]!!,
                TariffResult.serializers[9]!!,
                TariffResult.serializers[10]!!,
                TariffPrice.serializer().nullable, TariffResult.serializers[12]!!, String.serializer().nullable, String.serializer().nullable, (TariffResult.serializers[15] as KSerializer<HciStatusCode>).nullable, String.serializer().nullable, String.serializer().nullable)

        /**
         * Each addElement call takes the next index, so bkgData is 0 and trfCtxRecon is 17, and
         * the count 18 given to the constructor must match the number of calls. Passing true marks
         * every element optional, which is what allows any key to be missing on input.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITariffResult", this, 18).apply {
            addElement("bkgData", true)
            addElement("cFltrRefL", true)
            addElement("extCont", true)
            addElement("extContActionBar", true)
            addElement("extContConSum", true)
            addElement("extContOverview", true)
            addElement("extContSticky", true)
            addElement("fareSetL", true)
            addElement("msgL", true)
            addElement("rmvSortKeys", true)
            addElement("tariffInfoBoxGroupL", true)
            addElement("totalPrice", true)
            addElement("variantL", true)
            addElement("addData", true)
            addElement("reloadProfile", true)
            addElement("statusCode", true)
            addElement("statusText", true)
            addElement("trfCtxRecon", true)
        }

        /**
         * TariffResult has no type parameters, so there are no serializers to supply here.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Writes elements in ascending index order inside one structure. Each element is written
         * if the format wants defaults or its value differs from its default of null or an empty
         * list. For example, with a format that drops defaults and only statusText set, only
         * element 16 is written.
         */
        override fun serialize(encoder: Encoder, value: TariffResult) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // Elements still at their default are written only if the format asks for defaults
            if (output.shouldEncodeElementDefault(desc, 0) || value.bkgData != null) {
                output.encodeNullableSerializableElement(desc, 0, HciBookingData.serializer(), value.bkgData)
            }
            // List defaults are found by equality with an empty list. An empty list assigned later
            // therefore counts as the default and is skipped just like the initial one, while any
            // list with elements is written.
            if (output.shouldEncodeElementDefault(desc, 1) || value.cFltrRefL != emptyList<Int>()) {
                output.encodeSerializableElement(desc, 1, TariffResult.serializers[1] as SerializationStrategy<List<Int>>, value.cFltrRefL)
            }
            if (output.shouldEncodeElementDefault(desc, 2) || value.extCont != null) {
                output.encodeNullableSerializableElement(desc, 2, ExternalContent.serializer(), value.extCont)
            }
            if (output.shouldEncodeElementDefault(desc, 3) || value.extContActionBar != null) {
                output.encodeNullableSerializableElement(desc, 3, ExternalContent.serializer(), value.extContActionBar)
            }
            if (output.shouldEncodeElementDefault(desc, 4) || value.extContConSum != null) {
                output.encodeNullableSerializableElement(desc, 4, ExternalContent.serializer(), value.extContConSum)
            }
            if (output.shouldEncodeElementDefault(desc, 5) || value.extContOverview != null) {
                output.encodeNullableSerializableElement(desc, 5, ExternalContent.serializer(), value.extContOverview)
            }
            if (output.shouldEncodeElementDefault(desc, 6) || value.extContSticky != null) {
                output.encodeNullableSerializableElement(desc, 6, ExternalContent.serializer(), value.extContSticky)
            }
            if (output.shouldEncodeElementDefault(desc, 7) || value.fareSetL != emptyList<HciFareSet>()) {
                output.encodeSerializableElement(desc, 7, TariffResult.serializers[7] as SerializationStrategy<List<HciFareSet>>, value.fareSetL)
            }
            if (output.shouldEncodeElementDefault(desc, 8) || value.msgL != emptyList<HciMessage>()) {
                output.encodeSerializableElement(desc, 8, TariffResult.serializers[8] as SerializationStrategy<List<HciMessage>>, value.msgL)
            }
            // Element 9 is written from _rmvSortKeys, not from the derived rmvSortKeys.
            if (output.shouldEncodeElementDefault(desc, 9) || value._rmvSortKeys != emptyList<TariffSortKeyProperties>()) {
                output.encodeSerializableElement(desc, 9, TariffResult.serializers[9] as SerializationStrategy<List<TariffSortKeyProperties>>, value._rmvSortKeys)
            }
            if (output.shouldEncodeElementDefault(desc, 10) || value.tariffInfoBoxGroupL != emptyList<HciTariffInfoBoxGroup>()) {
                output.encodeSerializableElement(desc, 10, TariffResult.serializers[10] as SerializationStrategy<List<HciTariffInfoBoxGroup>>, value.tariffInfoBoxGroupL)
            }
            if (output.shouldEncodeElementDefault(desc, 11) || value.totalPrice != null) {
                output.encodeNullableSerializableElement(desc, 11, TariffPrice.serializer(), value.totalPrice)
            }
            if (output.shouldEncodeElementDefault(desc, 12) || value.variantL != emptyList<HciTariffVariant>()) {
                output.encodeSerializableElement(desc, 12, TariffResult.serializers[12] as SerializationStrategy<List<HciTariffVariant>>, value.variantL)
            }
            if (output.shouldEncodeElementDefault(desc, 13) || value.addData != null) {
                output.encodeNullableSerializableElement(desc, 13, String.serializer(), value.addData)
            }
            if (output.shouldEncodeElementDefault(desc, 14) || value.reloadProfile != null) {
                output.encodeNullableSerializableElement(desc, 14, String.serializer(), value.reloadProfile)
            }
            if (output.shouldEncodeElementDefault(desc, 15) || value.statusCode != null) {
                // The companion's slot 15 is cast to a SerializationStrategy for HciStatusCode.
                // The nullable form of the encode call handles a null statusCode when the format
                // forces defaults.
                output.encodeNullableSerializableElement(desc, 15, TariffResult.serializers[15] as SerializationStrategy<HciStatusCode>, value.statusCode)
            }
            if (output.shouldEncodeElementDefault(desc, 16) || value.statusText != null) {
                output.encodeNullableSerializableElement(desc, 16, String.serializer(), value.statusText)
            }
            if (output.shouldEncodeElementDefault(desc, 17) || value.trfCtxRecon != null) {
                output.encodeNullableSerializableElement(desc, 17, String.serializer(), value.trfCtxRecon)
            }
            // Closing the structure after the last element lets the encoder finish the object, and
            // skipped elements leave nothing in the output.
            output.endStructure(desc)
        }

        /**
         * Reads into locals and creates the TariffResult only after endStructure, so a failure
         * midway throws before any instance exists. Both decoding modes end with the same two
         * outputs: the locals and the presence mask.
         */
        override fun deserialize(decoder: Decoder): TariffResult {
            var bkgData: HciBookingData? = null
            var cFltrRefL: List<Int>? = null
            var extCont: ExternalContent? = null
            var extContActionBar: ExternalContent? = null
            var extContConSum: ExternalContent? = null
            var extContOverview: ExternalContent? = null
            var extContSticky: ExternalContent? = null
            var fareSetL: List<HciFareSet>? = null
            var msgL: List<HciMessage>? = null
            var rmvSortKeys: List<TariffSortKeyProperties>? = null
            var tariffInfoBoxGroupL: List<HciTariffInfoBoxGroup>? = null
            var totalPrice: TariffPrice? = null
            var variantL: List<HciTariffVariant>? = null
            var addData: String? = null
            var reloadProfile: String? = null
            var statusCode: HciStatusCode? = null
            var statusText: String? = null
            var trfCtxRecon: String? = null
            // One bit per element index that was present in the input
            var bitMask0OrMarker = 0
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            // When the decoder reports sequential decoding, elements are read strictly in index
            // order without asking for indices, each with null as the previous value.
            if (composite.decodeSequentially()) {
                bkgData = composite.decodeNullableSerializableElement(desc, 0, HciBookingData.serializer(), null)
                // The cast narrows the result of the star-projected list serializer, and the other
                // list reads below do the same.
                cFltrRefL = composite.decodeSerializableElement(desc, 1, TariffResult.serializers[1]!!, null) as List<Int>
                extCont = composite.decodeNullableSerializableElement(desc, 2, ExternalContent.serializer(), null)
                extContActionBar = composite.decodeNullableSerializableElement(desc, 3, ExternalContent.serializer(), null)
                extContConSum = composite.decodeNullableSerializableElement(desc, 4, ExternalContent.serializer(), null)
                extContOverview = composite.decodeNullableSerializableElement(desc, 5, ExternalContent.serializer(), null)
                extContSticky = composite.decodeNullableSerializableElement(desc, 6, ExternalContent.serializer(), null)
                fareSetL = composite.decodeSerializableElement(desc, 7, TariffResult.serializers[7]!!, null) as List<HciFareSet>
                msgL = composite.decodeSerializableElement(desc, 8, TariffResult.serializers[8]!!, null) as List<HciMessage>
                rmvSortKeys = composite.decodeSerializableElement(desc, 9, TariffResult.serializers[9]!!, null) as List<TariffSortKeyProperties>
                tariffInfoBoxGroupL = composite.decodeSerializableElement(desc, 10, TariffResult.serializers[10]!!, null) as List<HciTariffInfoBoxGroup>
                totalPrice = composite.decodeNullableSerializableElement(desc, 11, TariffPrice.serializer(), null)
                variantL = composite.decodeSerializableElement(desc, 12, TariffResult.serializers[12]!!, null) as List<HciTariffVariant>
                addData = composite.decodeNullableSerializableElement(desc, 13, String.serializer(), null)
                reloadProfile = composite.decodeNullableSerializableElement(desc, 14, String.serializer(), null)
                statusCode = composite.decodeNullableSerializableElement(desc, 15, TariffResult.serializers[15]!!, null) as HciStatusCode?
                statusText = composite.decodeNullableSerializableElement(desc, 16, String.serializer(), null)
                trfCtxRecon = composite.decodeNullableSerializableElement(desc, 17, String.serializer(), null)
                // 262143 equals 2 to the 18th minus 1, which sets the low 18 bits. Every element
                // therefore counts as present and none falls back to its default.
                bitMask0OrMarker = 262143
            } else {
                // While isDone is true the loop keeps running. It becomes false only when
                // decodeElementIndex returns -1, the end-of-structure marker.
                var isDone = true
                while (isDone) {
                    val index = composite.decodeElementIndex(desc)
                    // Elements may arrive in any order. Index n decodes into its local and sets
                    // bit 1 shl n, and any index other than -1 or 0 through 17 throws
                    // UnknownFieldException with that index.
                    when (index) {
                        -1 -> isDone = false
                        0 -> {
                            // The value decoded so far is passed as the previous value, so a key
                            // that appears twice is decoded with the earlier result available to
                            // the format.
                            bkgData = composite.decodeNullableSerializableElement(desc, 0, HciBookingData.serializer(), bkgData)
                            bitMask0OrMarker = bitMask0OrMarker or 1
                        }
                        1 -> {
                            cFltrRefL = composite.decodeSerializableElement(desc, 1, TariffResult.serializers[1]!!, cFltrRefL) as List<Int>
                            bitMask0OrMarker = bitMask0OrMarker or 2
                        }
                        2 -> {
                            extCont = composite.decodeNullableSerializableElement(desc, 2, ExternalContent.serializer(), extCont)
                            bitMask0OrMarker = bitMask0OrMarker or 4
                        }
                        3 -> {
                            extContActionBar = composite.decodeNullableSerializableElement(desc, 3, ExternalContent.serializer(), extContActionBar)
                            bitMask0OrMarker = bitMask0OrMarker or 8
                        }
                        4 -> {
                            extContConSum = composite.decodeNullableSerializableElement(desc, 4, ExternalContent.serializer(), extContConSum)
                            bitMask0OrMarker = bitMask0OrMarker or 16
                        }
                        5 -> {
                            extContOverview = composite.decodeNullableSerializableElement(desc, 5, ExternalContent.serializer(), extContOverview)
                            bitMask0OrMarker = bitMask0OrMarker or 32
                        }
                        6 -> {
                            extContSticky = composite.decodeNullableSerializableElement(desc, 6, ExternalContent.serializer(), extContSticky)
                            bitMask0OrMarker = bitMask0OrMarker or 64
                        }
                        7 -> {
                            fareSetL = composite.decodeSerializableElement(desc, 7, TariffResult.serializers[7]!!, fareSetL) as List<HciFareSet>
                            bitMask0OrMarker = bitMask0OrMarker or 128
                        }
                        8 -> {
                            msgL = composite.decodeSerializableElement(desc, 8, TariffResult.serializers[8]!!, msgL) as List<HciMessage>
                            bitMask0OrMarker = bitMask0OrMarker or 256
                        }
                        9 -> {
                            // For example, a rmvSortKeys key gives index 9 and sets bit 512, which
                            // later sends the list into _rmvSortKeys.
                            rmvSortKeys = composite.decodeSerializableElement(desc, 9, TariffResult.serializers[9]!!, rmvSortKeys) as List<TariffSortKeyProperties>
                            bitMask0OrMarker = bitMask0OrMarker or 512
                        }
                        10 -> {
                            tariffInfoBoxGroupL = composite.decodeSerializableElement(desc, 10, TariffResult.serializers[10]!!, tariffInfoBoxGroupL) as List<HciTariffInfoBoxGroup>
                            bitMask0OrMarker = bitMask0OrMarker or 1024
                        }
                        11 -> {
                            totalPrice = composite.decodeNullableSerializableElement(desc, 11, TariffPrice.serializer(), totalPrice)
                            bitMask0OrMarker = bitMask0OrMarker or 2048
                        }
                        12 -> {
                            variantL = composite.decodeSerializableElement(desc, 12, TariffResult.serializers[12]!!, variantL) as List<HciTariffVariant>
                            bitMask0OrMarker = bitMask0OrMarker or 4096
                        }
                        13 -> {
                            addData = composite.decodeNullableSerializableElement(desc, 13, String.serializer(), addData)
                            bitMask0OrMarker = bitMask0OrMarker or 8192
                        }
                        14 -> {
                            reloadProfile = composite.decodeNullableSerializableElement(desc, 14, String.serializer(), reloadProfile)
                            bitMask0OrMarker = bitMask0OrMarker or 16384
                        }
                        15 -> {
                            // The companion slot holds a star-projected serializer, so the result
                            // is cast back to HciStatusCode?.
                            statusCode = composite.decodeNullableSerializableElement(desc, 15, TariffResult.serializers[15]!!, statusCode) as HciStatusCode?
                            bitMask0OrMarker = bitMask0OrMarker or 32768
                        }
                        16 -> {
                            statusText = composite.decodeNullableSerializableElement(desc, 16, String.serializer(), statusText)
                            bitMask0OrMarker = bitMask0OrMarker or 65536
                        }
                        17 -> {
                            trfCtxRecon = composite.decodeNullableSerializableElement(desc, 17, String.serializer(), trfCtxRecon)
                            bitMask0OrMarker = bitMask0OrMarker or 131072
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure runs after both modes so the decoder can finish reading the object
            // before the result is built.
            composite.endStructure(desc)
            // Each property takes its local only when its bit is set and otherwise gets its
            // default. For example, input with only msgL and statusText gives mask 256 + 65536 =
            // 65792, so those two are copied, the other lists become empty and the remaining
            // fields null.
            return TariffResult().apply {
                // For nullable elements, an explicit null in the input sets the bit but still
                // stores null, the same result as a missing key.
                this.bkgData = if ((bitMask0OrMarker and 1) == 0) null else bkgData
                // The !! holds because a set bit means the local was just assigned from
                // decodeSerializableElement and cast to a non-null List.
                this.cFltrRefL = if ((bitMask0OrMarker and 2) == 0) emptyList() else cFltrRefL!!
                this.extCont = if ((bitMask0OrMarker and 4) == 0) null else extCont
                this.extContActionBar = if ((bitMask0OrMarker and 8) == 0) null else extContActionBar
                this.extContConSum = if ((bitMask0OrMarker and 16) == 0) null else extContConSum
                this.extContOverview = if ((bitMask0OrMarker and 32) == 0) null else extContOverview
                this.extContSticky = if ((bitMask0OrMarker and 64) == 0) null else extContSticky
                this.fareSetL = if ((bitMask0OrMarker and 128) == 0) emptyList() else fareSetL!!
                this.msgL = if ((bitMask0OrMarker and 256) == 0) emptyList() else msgL!!
                // The decoded element 9 goes into the backing _rmvSortKeys, and rmvSortKeys is
                // derived from it.
                this._rmvSortKeys = if ((bitMask0OrMarker and 512) == 0) emptyList() else rmvSortKeys!!
                this.tariffInfoBoxGroupL = if ((bitMask0OrMarker and 1024) == 0) emptyList() else tariffInfoBoxGroupL!!
                this.totalPrice = if ((bitMask0OrMarker and 2048) == 0) null else totalPrice
                this.variantL = if ((bitMask0OrMarker and 4096) == 0) emptyList() else variantL!!
                this.addData = if ((bitMask0OrMarker and 8192) == 0) null else addData
                this.reloadProfile = if ((bitMask0OrMarker and 16384) == 0) null else reloadProfile
                this.statusCode = if ((bitMask0OrMarker and 32768) == 0) null else statusCode
                this.statusText = if ((bitMask0OrMarker and 65536) == 0) null else statusText
                // Bit 131072 is 1 shl 17, the last element, so this is the final assignment before
                // apply returns the built object.
                this.trfCtxRecon = if ((bitMask0OrMarker and 131072) == 0) null else trfCtxRecon
            }
        }
    }

}
