/*
 * Pairs a location-search request body with a hand-written serializer for the
 * kotlinx.serialization format API. The serializer's descriptor fixes 13 element indices whose
 * order differs from the order of the property declarations, and childSerializers, deserialize and
 * serialize all use those indices. Decoding collects values into locals plus a bitmask of the
 * indices it has seen, then builds the object and fills each property from its local or from its
 * default. Encoding skips any property still at its default unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.CompositeDecoder

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Request body for a location search around a position, serialized as
 * "de.talnolor.hci.model.HCIServiceRequest_LocGeoPos". All 13 elements are optional, and absent ones
 * take the property defaults below.
 */
@Serializable(with = LocGeoPosRequest.LocGeoPosRequestSerializer::class)
class LocGeoPosRequest : BaseRequest {
    constructor() : super()

    // Used by the serializer, which assigns every property afterwards
    constructor(seen: Int) : super(seen)

    /**
     * Shared per-index serializer table read by childSerializers, deserialize and serialize; only
     * index 1, the list of LocType, has an entry, and every other slot is null because its
     * serializer is built inline where it is used.
     */
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val fieldSerializers: Array<KSerializer<Any?>?> = arrayOf(
                null,
                ListSerializer(LocType.serializer()) as KSerializer<Any?>,
                null, null, null, null, null, null, null, null, null, null, null)
    }
    /**
     * Declaration order is not wire order; each property's element index comes from the addElement
     * calls in the serializer, not from its position here.
     */
    var centerCrd: Coordinate? = null
    var locFltrL: List<LocType> = emptyList()

    /**
     * These defaults must match the fallback values in deserialize and the skip checks in
     * serialize, or an absent field would decode differently from one left unset.
     */
    var maxLoc: Int = 500
    var rect: Rect2? = null
    var ring: GeoRing? = null
    var date: String? = null
    var period: Int = -1
    var getEntrypoints: Boolean = true
    var getPOIs: Boolean = true
    var getStops: Boolean = true

    var query: String? = null
    var time: String? = null

    var zoom: Int = -1

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object LocGeoPosRequestSerializer : GeneratedSerializer<LocGeoPosRequest> {
        /**
         * Element index equals the position of the addElement call, so centerCrd is 0 and zoom is
         * 12; the true flag marks every element as optional, so a missing key is allowed when
         * decoding.
         */
        private val _descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_LocGeoPos", this, 13).apply {
                addElement("centerCrd", true)
                addElement("locFltrL", true)
                addElement("rect", true)
                addElement("ring", true)
                addElement("date", true)
                addElement("getEntrypoints", true)
                addElement("getPOIs", true)
                addElement("getStops", true)
                addElement("maxLoc", true)
                addElement("period", true)
                addElement("query", true)
                addElement("time", true)
                addElement("zoom", true)
            }

        /**
         * Returns one serializer per descriptor index, in the same order; index 1 comes from
         * fieldSerializers, and the nullable variants line up with the nullable properties.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val e = fieldSerializers
            return arrayOf(Coordinate.serializer().nullable, e[1]!!, Rect2.serializer().nullable, GeoRing.serializer().nullable, String.serializer().nullable, Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Int.serializer(), Int.serializer(), String.serializer().nullable, String.serializer().nullable, Int.serializer())
        }
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): LocGeoPosRequest {
            val desc = descriptor
            val s = decoder.beginStructure(desc)
            val e = fieldSerializers
            // decodeSequentially is true only for formats that deliver every element in index
            // order; in that case each element is read once by its index, with no key loop.
            val all = s.decodeSequentially()
            // Bit n set means element n was read; the copy step at the end relies on this to tell
            // an absent element from one decoded as null.
            var bits: Int
            var centerCrd: Coordinate? = null
            var locFltrL: List<LocType>? = null
            var rect: Rect2? = null
            var ring: GeoRing? = null
            var date: String? = null
            // These locals are placeholders only, and each reaches the result only when its bit is
            // set.
            var getEntrypoints: Boolean = false
            var getPOIs: Boolean? = null
            var getStops: Boolean? = null
            var maxLoc: Int? = null
            var period: Int? = null
            var query: String? = null
            var time: String? = null
            var zoom: Int? = null
            if (all) {
                // 8191 is 2^13 - 1, which marks all 13 elements as present in the sequential case.
                bits = 8191
                centerCrd = s.decodeNullableSerializableElement(desc, 0, Coordinate.serializer())
                locFltrL = s.decodeSerializableElement(desc, 1, e[1]!!) as List<LocType>
                rect = s.decodeNullableSerializableElement(desc, 2, Rect2.serializer())
                ring = s.decodeNullableSerializableElement(desc, 3, GeoRing.serializer())
                date = s.decodeNullableSerializableElement(desc, 4, String.serializer())
                getEntrypoints = s.decodeBooleanElement(desc, 5)
                getPOIs = s.decodeBooleanElement(desc, 6)
                getStops = s.decodeBooleanElement(desc, 7)
                maxLoc = s.decodeIntElement(desc, 8)
                period = s.decodeIntElement(desc, 9)
                query = s.decodeNullableSerializableElement(desc, 10, String.serializer())
                time = s.decodeNullableSerializableElement(desc, 11, String.serializer())
                zoom = s.decodeIntElement(desc, 12)
            } else {
                bits = 0
                loop@ while (true) {
                    // Each index that is read ORs in bit 1 shl index; for example, index 8
                    // (maxLoc) sets 256. A key repeated in the input is read again, so a later
                    // plain value overwrites the local, while nullable and object elements receive
                    // the value read so far as their previous value.
                    val index = s.decodeElementIndex(desc)
                    // DECODE_DONE ends the loop once no elements remain; any index outside 0..12
                    // raises UnknownFieldException.
                    when (index) {
                        DECODE_DONE -> break@loop
                        0 -> {
                            centerCrd = s.decodeNullableSerializableElement(desc, 0, Coordinate.serializer(), centerCrd)
                            bits = bits or 1
                        }
                        1 -> {
                            locFltrL = s.decodeSerializableElement(desc, 1, e[1]!!, locFltrL) as List<LocType>
                            bits = bits or 2
                        }
                        2 -> {
                            rect = s.decodeNullableSerializableElement(desc, 2, Rect2.serializer(), rect)
                            bits = bits or 4
                        }
                        3 -> {
                            ring = s.decodeNullableSerializableElement(desc, 3, GeoRing.serializer(), ring)
                            bits = bits or 8
                        }
                        4 -> {
                            date = s.decodeNullableSerializableElement(desc, 4, String.serializer(), date)
                            bits = bits or 16
                        }
                        5 -> {
                            getEntrypoints = s.decodeBooleanElement(desc, 5)
                            bits = bits or 32
                        }
                        6 -> {
                            getPOIs = s.decodeBooleanElement(desc, 6)
                            bits = bits or 64
                        }
                        7 -> {
                            getStops = s.decodeBooleanElement(desc, 7)
                            bits = bits or 128
                        }
                        8 -> {
                            maxLoc = s.decodeIntElement(desc, 8)
                            bits = bits or 256
                        }
                        9 -> {
                            period = s.decodeIntElement(desc, 9)
                            bits = bits or 512
                        }
                        10 -> {
                            query = s.decodeNullableSerializableElement(desc, 10, String.serializer(), query)
                            bits = bits or 1024
                        }
                        11 -> {
                            time = s.decodeNullableSerializableElement(desc, 11, String.serializer(), time)
                            bits = bits or 2048
                        }
                        12 -> {
                            zoom = s.decodeIntElement(desc, 12)
                            bits = bits or 4096
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure runs before the result is built, so the structure is closed even when
            // every element was absent.
            s.endStructure(desc)
            // Built through the serializer constructor; each property is then set from its decoded
            // local or from its fallback.
            val r = LocGeoPosRequest(0)
            // Absent elements get the same fallback as the property default. For example, input
            // holding only maxLoc = 20 sets bit 256, so maxLoc becomes 20, while period, lacking
            // bit 512, becomes -1.
            if ((bits and 1) == 0) r.centerCrd = null else r.centerCrd = centerCrd
            // The bit is set only after locFltrL was assigned, so locFltrL holds the decoded list here.
            if ((bits and 2) == 0) r.locFltrL = emptyList() else r.locFltrL = locFltrL!!
            if ((bits and 4) == 0) r.rect = null else r.rect = rect
            if ((bits and 8) == 0) r.ring = null else r.ring = ring
            if ((bits and 16) == 0) r.date = null else r.date = date
            // The getEntrypoints local starts as a non-null false but falls back to true when
            // absent, matching the declared default.
            if ((bits and 32) == 0) r.getEntrypoints = true else r.getEntrypoints = getEntrypoints
            // The !! on these locals holds because each bit is set only in the branch that assigns
            // that local.
            if ((bits and 64) == 0) r.getPOIs = true else r.getPOIs = getPOIs!!
            if ((bits and 128) == 0) r.getStops = true else r.getStops = getStops!!
            if ((bits and 256) == 0) r.maxLoc = 500 else r.maxLoc = maxLoc!!
            if ((bits and 512) == 0) r.period = -1 else r.period = period!!
            if ((bits and 1024) == 0) r.query = null else r.query = query
            if ((bits and 2048) == 0) r.time = null else r.time = time
            if ((bits and 4096) == 0) r.zoom = -1 else r.zoom = zoom!!
            return r
        }

        override fun serialize(encoder: Encoder, value: LocGeoPosRequest) {
            // Each element is written only when the format requests defaults or the value differs
            // from the property default; for example, maxLoc = 500 is omitted by default, while
            // 300 is written at index 8.
            val desc = descriptor
            val s = encoder.beginStructure(desc)
            val e = fieldSerializers
            if (s.shouldEncodeElementDefault(desc, 0) || value.centerCrd != null) s.encodeNullableSerializableElement(desc, 0, Coordinate.serializer(), value.centerCrd)
            // The list check uses equality, so any empty list counts as the default and is
            // skipped.
            if (s.shouldEncodeElementDefault(desc, 1) || value.locFltrL != emptyList<LocType>()) s.encodeSerializableElement(desc, 1, e[1]!!, value.locFltrL)
            if (s.shouldEncodeElementDefault(desc, 2) || value.rect != null) s.encodeNullableSerializableElement(desc, 2, Rect2.serializer(), value.rect)
            if (s.shouldEncodeElementDefault(desc, 3) || value.ring != null) s.encodeNullableSerializableElement(desc, 3, GeoRing.serializer(), value.ring)
            if (s.shouldEncodeElementDefault(desc, 4) || value.date != null) s.encodeNullableSerializableElement(desc, 4, String.serializer(), value.date)
            // The booleans default to true, so they are written only when false unless defaults
            // are requested.
            if (s.shouldEncodeElementDefault(desc, 5) || !value.getEntrypoints) s.encodeBooleanElement(desc, 5, value.getEntrypoints)
            if (s.shouldEncodeElementDefault(desc, 6) || !value.getPOIs) s.encodeBooleanElement(desc, 6, value.getPOIs)
            if (s.shouldEncodeElementDefault(desc, 7) || !value.getStops) s.encodeBooleanElement(desc, 7, value.getStops)
            if (s.shouldEncodeElementDefault(desc, 8) || value.maxLoc != 500) s.encodeIntElement(desc, 8, value.maxLoc)
            if (s.shouldEncodeElementDefault(desc, 9) || value.period != -1) s.encodeIntElement(desc, 9, value.period)
            if (s.shouldEncodeElementDefault(desc, 10) || value.query != null) s.encodeNullableSerializableElement(desc, 10, String.serializer(), value.query)
            if (s.shouldEncodeElementDefault(desc, 11) || value.time != null) s.encodeNullableSerializableElement(desc, 11, String.serializer(), value.time)
            if (s.shouldEncodeElementDefault(desc, 12) || value.zoom != -1) s.encodeIntElement(desc, 12, value.zoom)
            s.endStructure(desc)
        }

        override val descriptor: SerialDescriptor
            get() = _descriptor

        /**
         * The class has no type parameters, so there are none to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
