/*
 * Models a station-board result as a mutable HciBase subclass with twelve defaulted properties,
 * and encodes and decodes it with the serializer object nested below. The descriptor gives each
 * property a short wire name at a fixed index from 0 to 11. The companion's serializers array
 * holds the list and type serializers at those same indices. serialize writes a field only when it
 * differs from its default or the format asks for defaults. deserialize records which indices
 * arrived in a bitmask and falls back to each property's default for the rest. Adding or moving a
 * field means changing the descriptor, the array, both methods, the mask bits and childSerializers
 * in step.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.Serializable

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Binds the class to the nested serializer object, so StationBoardResult.serializer() and format
 * calls go through it.
 */
@Serializable(with = StationBoardResult.StationBoardResultSerializer::class)
class StationBoardResult() : HciBase() {

    /**
     * These defaults must match the values serialize compares against and deserialize falls back
     * to; if one changes alone, an omitted field decodes differently from how it was written.
     */
    var common : HciCommon? = null

    var globMsgs : List<HciMessage> = emptyList()

    var jnyGrps : List<JourneyGroup> = emptyList()

    var journeys : List<HciJourney> = emptyList()

    var locRefs : List<Int> = emptyList()

    var techMsgs : List<String> = emptyList()

    var fpBegin : String? = null

    var fpEnd : String? = null

    var planrtTs : String? = null

    var sDate : String? = null

    var sTime : String? = null

    /**
     * DEP is the default, so serialize omits it unless defaults are forced, and deserialize
     * restores it when the type element is missing.
     */
    var type : StationBoardType = StationBoardType.DEP

    companion object {
        /**
         * Indexed like the descriptor elements. The null slots belong to fields whose serializer
         * is built at the call site (common and the five strings). Each filled slot is read with
         * !! by a fixed index, so its position must not shift. The casts let differently typed
         * serializers share one array.
         */
        private val serializers : Array<KSerializer<Any?>?> = arrayOf(
            null,
            ListSerializer(HciMessage.serializer()) as KSerializer<Any?>,
            ListSerializer(JourneyGroup.serializer()) as KSerializer<Any?>,
            ListSerializer(HciJourney.serializer()) as KSerializer<Any?>,
            ListSerializer(Int.serializer()) as KSerializer<Any?>,
            ListSerializer(String.serializer()) as KSerializer<Any?>,
            null,
            null,
            null,
            null,
            null,
            HciStationBoardTypeSerializer as KSerializer<Any?>,
        )
    }

    /**
     * GeneratedSerializer and PluginGeneratedSerialDescriptor are internal API, hence this opt-in
     * alongside the file-level suppression.
     */
    @OptIn(InternalSerializationApi::class)
    object StationBoardResultSerializer : GeneratedSerializer<StationBoardResult> {

        /**
         * The serial name and element order form the wire contract. Element n here is element n in
         * serialize, deserialize and childSerializers, and bit 1 shl n in the mask; for example
         * locRefL is index 4 and bit 16. The true argument marks every element optional, so
         * decoding tolerates any of them being absent.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_StationBoard", this, 12).apply {
                // Wire names differ from property names (globMsgL holds globMsgs, sD holds sDate),
                // and only these strings appear in the encoded form.
                addElement("common", true)
                addElement("globMsgL", true)
                addElement("jnyGrpL", true)
                addElement("jnyL", true)
                addElement("locRefL", true)
                addElement("techMsgL", true)
                addElement("fpB", true)
                addElement("fpE", true)
                addElement("planrtTS", true)
                addElement("sD", true)
                addElement("sT", true)
                addElement("type", true)
            }

        /**
         * Writes elements in index order inside one structure. Each element is skipped when it
         * equals its default, unless the format's shouldEncodeElementDefault asks for defaults, as
         * Json does with encodeDefaults.
         */
        override fun serialize(encoder: Encoder, value: StationBoardResult) {
            val localSd = descriptor
            val output: CompositeEncoder = encoder.beginStructure(localSd)
            // For nullable fields the default is null, so a null common is left out rather than
            // written as an explicit null.
            if (output.shouldEncodeElementDefault(localSd, 0) || value.common != null) output.encodeNullableSerializableElement(
                localSd,
                0,
                HciCommon.serializer(),
                value.common
            );
            // Lists are compared by equality with an empty list, so any empty list counts as the
            // default and is omitted, not only the shared initial instance.
            if (output.shouldEncodeElementDefault(localSd, 1) || value.globMsgs != emptyList<HciMessage>()) output.encodeSerializableElement(
                localSd,
                1,
                StationBoardResult.serializers[1]!!,
                value.globMsgs
            );
            if (output.shouldEncodeElementDefault(localSd, 2) || value.jnyGrps != emptyList<JourneyGroup>()) output.encodeSerializableElement(
                localSd,
                2,
                StationBoardResult.serializers[2]!!,
                value.jnyGrps
            );
            if (output.shouldEncodeElementDefault(localSd, 3) || value.journeys != emptyList<HciJourney>()) output.encodeSerializableElement(
                localSd,
                3,
                StationBoardResult.serializers[3]!!,
                value.journeys
            );
            // With locRefs = [3, 7] the list differs from empty, so it is written as locRefL
            // through the Int list serializer in slot 4.
            if (output.shouldEncodeElementDefault(localSd, 4) || value.locRefs != emptyList<Int>()) output.encodeSerializableElement(
                localSd,
                4,
                StationBoardResult.serializers[4]!!,
                value.locRefs
            );
            if (output.shouldEncodeElementDefault(localSd, 5) || value.techMsgs != emptyList<String>()) output.encodeSerializableElement(
                localSd,
                5,
                StationBoardResult.serializers[5]!!,
                value.techMsgs
            );
            if (output.shouldEncodeElementDefault(localSd, 6) || value.fpBegin != null) output.encodeNullableSerializableElement(
                localSd,
                6,
                String.serializer(),
                value.fpBegin
            );
            if (output.shouldEncodeElementDefault(localSd, 7) || value.fpEnd != null) output.encodeNullableSerializableElement(
                localSd,
                7,
                String.serializer(),
                value.fpEnd
            );
            if (output.shouldEncodeElementDefault(localSd, 8) || value.planrtTs != null) output.encodeNullableSerializableElement(
                localSd,
                8,
                String.serializer(),
                value.planrtTs
            );
            if (output.shouldEncodeElementDefault(localSd, 9) || value.sDate != null) output.encodeNullableSerializableElement(
                localSd,
                9,
                String.serializer(),
                value.sDate
            );
            if (output.shouldEncodeElementDefault(localSd, 10) || value.sTime != null) output.encodeNullableSerializableElement(
                localSd,
                10,
                String.serializer(),
                value.sTime
            );
            // type is compared with DEP and encoded through HciStationBoardTypeSerializer from
            // slot 11.
            if (output.shouldEncodeElementDefault(localSd, 11) || value.type != StationBoardType.DEP) output.encodeSerializableElement(
                localSd,
                11,
                StationBoardResult.serializers[11]!!,
                value.type
            );
            // Must come after the last element write, because it closes the object for the format.
            output.endStructure(localSd)
        }

        /**
         * The class has no type parameters, so there is nothing to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        /**
         * Reads values into local holders and marks each index it sees in bitMask0. It then builds
         * the object and applies either the decoded value or the property default, field by field.
         */
        override fun deserialize(decoder: Decoder): StationBoardResult {
            val localSd = descriptor
            val input: CompositeDecoder = decoder.beginStructure(localSd)
            // The list and type holders are typed Any? because their serializers come from the
            // KSerializer<Any?> array; they are cast back when assigned.
            var bitMask0: Int
            var common: HciCommon?
            var globMsgs: Any?
            var jnyGrps: Any?
            var journeys: Any?
            var locRefs: Any?
            var techMsgs: Any?
            var fpBegin: String?
            var fpEnd: String?
            var planrtTs: String?
            var sDate: String?
            var sTime: String?
            var type: Any?
            if (input.decodeSequentially()) {
                // Sequential mode is for formats that promise every element in declaration order,
                // so all twelve are read directly and there is no previous value to merge.
                common = input.decodeNullableSerializableElement(localSd, 0, HciCommon.serializer(), null)
                globMsgs = input.decodeSerializableElement(localSd, 1, StationBoardResult.serializers[1]!!, null)
                jnyGrps = input.decodeSerializableElement(localSd, 2, StationBoardResult.serializers[2]!!, null)
                journeys = input.decodeSerializableElement(localSd, 3, StationBoardResult.serializers[3]!!, null)
                locRefs = input.decodeSerializableElement(localSd, 4, StationBoardResult.serializers[4]!!, null)
                techMsgs = input.decodeSerializableElement(localSd, 5, StationBoardResult.serializers[5]!!, null)
                fpBegin = input.decodeNullableSerializableElement(localSd, 6, String.serializer(), null)
                fpEnd = input.decodeNullableSerializableElement(localSd, 7, String.serializer(), null)
                planrtTs = input.decodeNullableSerializableElement(localSd, 8, String.serializer(), null)
                sDate = input.decodeNullableSerializableElement(localSd, 9, String.serializer(), null)
                sTime = input.decodeNullableSerializableElement(localSd, 10, String.serializer(), null)
                type = input.decodeSerializableElement(localSd, 11, StationBoardResult.serializers[11]!!, null)
                // 4095 is bits 0 through 11 all set, so every field takes its decoded value and no
                // default is applied.
                bitMask0 = 4095
            } else {
                // Otherwise elements may arrive in any order or not at all, so every holder starts
                // null and the mask starts empty.
                var reading = true
                common = null
                globMsgs = null
                jnyGrps = null
                journeys = null
                locRefs = null
                techMsgs = null
                fpBegin = null
                fpEnd = null
                planrtTs = null
                sDate = null
                sTime = null
                type = null
                bitMask0 = 0
                // decodeElementIndex returns the next element's index, and -1 signals the end of
                // the object.
                while (reading) {
                    val index = input.decodeElementIndex(localSd)
                    // Any index other than -1 or 0 to 11 throws UnknownFieldException. Formats
                    // that skip unknown keys never hand such an index to this loop.
                    when (index) {
                        -1 -> reading = false
                        0 -> {
                            // The current holder is passed as the previous value, so a repeated
                            // key decodes again against the earlier result; its mask bit is simply
                            // set again.
                            common = input.decodeNullableSerializableElement(localSd, 0, HciCommon.serializer(), common)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            globMsgs = input.decodeSerializableElement(localSd, 1, StationBoardResult.serializers[1]!!, globMsgs)
                            bitMask0 = bitMask0 or 2
                        }
                        2 -> {
                            jnyGrps = input.decodeSerializableElement(localSd, 2, StationBoardResult.serializers[2]!!, jnyGrps)
                            bitMask0 = bitMask0 or 4
                        }
                        3 -> {
                            journeys = input.decodeSerializableElement(localSd, 3, StationBoardResult.serializers[3]!!, journeys)
                            bitMask0 = bitMask0 or 8
                        }
                        4 -> {
                            locRefs = input.decodeSerializableElement(localSd, 4, StationBoardResult.serializers[4]!!, locRefs)
                            bitMask0 = bitMask0 or 16
                        }
                        5 -> {
                            techMsgs = input.decodeSerializableElement(localSd, 5, StationBoardResult.serializers[5]!!, techMsgs)
                            bitMask0 = bitMask0 or 32
                        }
                        6 -> {
                            fpBegin = input.decodeNullableSerializableElement(localSd, 6, String.serializer(), fpBegin)
                            bitMask0 = bitMask0 or 64
                        }
                        7 -> {
                            fpEnd = input.decodeNullableSerializableElement(localSd, 7, String.serializer(), fpEnd)
                            bitMask0 = bitMask0 or 128
                        }
                        8 -> {
                            planrtTs = input.decodeNullableSerializableElement(localSd, 8, String.serializer(), planrtTs)
                            bitMask0 = bitMask0 or 256
                        }
                        9 -> {
                            sDate = input.decodeNullableSerializableElement(localSd, 9, String.serializer(), sDate)
                            bitMask0 = bitMask0 or 512
                        }
                        10 -> {
                            sTime = input.decodeNullableSerializableElement(localSd, 10, String.serializer(), sTime)
                            bitMask0 = bitMask0 or 1024
                        }
                        11 -> {
                            type = input.decodeSerializableElement(localSd, 11, StationBoardResult.serializers[11]!!, type)
                            bitMask0 = bitMask0 or 2048
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure before any property is assigned, so a failed decode never
            // reaches object construction.
            input.endStructure(localSd)
            // The object is built with the no-arg constructor, and then every property is assigned
            // explicitly from the mask.
            val result = StationBoardResult()
            // Each bit chooses between the holder and the default. With only jnyL and type read,
            // bitMask0 = 8 or 2048 = 2056, so journeys and type take decoded values and the other
            // ten get null or emptyList.
            if (bitMask0 and 1 == 0) {
                // An explicit null in the input sets the bit and assigns the decoded null, which
                // ends the same way as an absent common.
                result.common = null
            } else {
                result.common = common
            }
            if (bitMask0 and 2 == 0) {
                result.globMsgs = emptyList()
            } else {
                // A set bit means slot 1's list serializer produced the holder, which is what the
                // cast relies on.
                result.globMsgs = globMsgs as List<HciMessage>
            }
            if (bitMask0 and 4 == 0) {
                result.jnyGrps = emptyList()
            } else {
                result.jnyGrps = jnyGrps as List<JourneyGroup>
            }
            if (bitMask0 and 8 == 0) {
                result.journeys = emptyList()
            } else {
                result.journeys = journeys as List<HciJourney>
            }
            if (bitMask0 and 16 == 0) {
                result.locRefs = emptyList()
            } else {
                result.locRefs = locRefs as List<Int>
            }
            if (bitMask0 and 32 == 0) {
                result.techMsgs = emptyList()
            } else {
                result.techMsgs = techMsgs as List<String>
            }
            if (bitMask0 and 64 == 0) {
                result.fpBegin = null
            } else {
                result.fpBegin = fpBegin
            }
            if (bitMask0 and 128 == 0) {
                result.fpEnd = null
            } else {
                result.fpEnd = fpEnd
            }
            if (bitMask0 and 256 == 0) {
                result.planrtTs = null
            } else {
                result.planrtTs = planrtTs
            }
            if (bitMask0 and 512 == 0) {
                result.sDate = null
            } else {
                result.sDate = sDate
            }
            if (bitMask0 and 1024 == 0) {
                result.sTime = null
            } else {
                result.sTime = sTime
            }
            if (bitMask0 and 2048 == 0) {
                // A missing type element yields DEP, matching serialize, which omits DEP.
                result.type = StationBoardType.DEP
            } else {
                // A set bit means HciStationBoardTypeSerializer produced the value, so the cast
                // expects a StationBoardType.
                result.type = type as StationBoardType
            }
            return result
        }

        /**
         * The descriptor built with this serializer takes its element descriptors from here, so
         * the order must follow the addElement calls. Nullable fields are wrapped with .nullable
         * to match their decode calls, and the array slots are reused so both paths share the same
         * serializers.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                HciCommon.serializer().nullable,
                StationBoardResult.serializers[1]!!,
                StationBoardResult.serializers[2]!!,
                StationBoardResult.serializers[3]!!,
                StationBoardResult.serializers[4]!!,
                StationBoardResult.serializers[5]!!,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                StationBoardResult.serializers[11]!!,
            )
        }

    }

}
