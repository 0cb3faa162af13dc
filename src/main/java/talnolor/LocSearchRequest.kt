/*
 * Maps a location-search request to and from a structure of eleven optional elements, using a
 * hand-written serializer in the companion object. The public constructor sets the request
 * defaults, and serialize leaves out any element still equal to those defaults unless the format
 * asks for defaults. deserialize decodes into a blank holder and records in a bitmask which
 * element indices arrived. It then builds a fresh instance through the public constructor and
 * copies over only the decoded values, so absent elements get the same defaults that serialize
 * omits. The descriptor's element order fixes the indices that both methods use, and its element
 * names are the keys in the output.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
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
 * Request for the HCI LocSearch service.
 */
@Serializable(with = LocSearchRequest.Companion::class)
class LocSearchRequest: BaseRequest {

    /**
     * Element 0, written under the key locFltrL; the empty list is its default and is omitted on
     * output.
     */
    var locFilters: List<LocType> = emptyList()
    var attributes: Boolean = false
    var entrypoints: Boolean = false
    var infotexts: Boolean = false
    var pois: Boolean = false
    var products: Boolean = false
    var stops: Boolean = false
    /**
     * The public constructor sets this to 500; the declared 0 only stays on instances made by the
     * private constructor, and deserialize never returns one of those.
     */
    var maxLoc: Int = 0
    /**
     * query, scrollCtx and scrollSize are nullable, and null is the value serialize leaves out for
     * each of them.
     */
    var query: String? = null
    var scrollCtx: String? = null
    var scrollSize: Int? = null

    /**
     * Fields without a parameter get fixed values: entrypoints true, maxLoc 500, attributes and
     * infotexts false, scroll fields null. The comparisons in serialize and the fallbacks in
     * deserialize's apply block repeat these literals, so a change here must be made in both
     * places too.
     */
    constructor(
        locFltrL: List<LocType> = emptyList(),
        pois: Boolean = false,
        products: Boolean = false,
        stops: Boolean = false,
        query: String? = null
    ) : super() {
        this.locFilters = locFltrL
        this.attributes = false
        this.entrypoints = true
        this.infotexts = false
        this.pois = pois
        this.products = products
        this.stops = stops
        this.maxLoc = 500
        this.query = query
        this.scrollCtx = null
        this.scrollSize = null
    }

    /**
     * Leaves every field at its declared initializer; the class uses it only as a scratch holder
     * while decoding.
     */
    private constructor() : super() {
        // Empty constructor for serialization
    }

    companion object : GeneratedSerializer<LocSearchRequest> {

        /**
         * Cached serializer per element index. Only index 0 needs a prebuilt object, because the
         * other elements go through primitive element calls or the String and Int serializers
         * directly.
         */
        internal val serializers = arrayOf(
            ListSerializer(LocType.serializer()),  // 0: locFilters
            null,  // 1: attributes
            null,  // 2: entrypoints
            null,  // 3: infotexts
            null,  // 4: pois
            null,  // 5: products
            null,  // 6: stops
            null,  // 7: maxLoc
            null,  // 8: query
            null,  // 9: scrollCtx
            null   // 10: scrollSize
        )

        override fun deserialize(decoder: Decoder): LocSearchRequest {
            val input: CompositeDecoder = decoder.beginStructure(descriptor)
            var isDone = false
            var index: Int
            // Bit i is set when element i was read; for example, input holding only maxLoc and
            // query gives 128 or 256 = 384.
            var bitMask: Int = 0
            val localObj = LocSearchRequest()

            when {
                // Taken only when the format promises every element in index order, so each field
                // is read exactly once and no previous value is passed.
                input.decodeSequentially() -> {
                    localObj.locFilters = input.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0]!!,
                        null
                    ) as List<LocType>
                    bitMask = bitMask or 1
                    localObj.attributes = input.decodeBooleanElement(descriptor, 1)
                    bitMask = bitMask or 2
                    localObj.entrypoints = input.decodeBooleanElement(descriptor, 2)
                    bitMask = bitMask or 4
                    localObj.infotexts = input.decodeBooleanElement(descriptor, 3)
                    bitMask = bitMask or 8
                    localObj.pois = input.decodeBooleanElement(descriptor, 4)
                    bitMask = bitMask or 16
                    localObj.products = input.decodeBooleanElement(descriptor, 5)
                    bitMask = bitMask or 32
                    localObj.stops = input.decodeBooleanElement(descriptor, 6)
                    bitMask = bitMask or 64
                    localObj.maxLoc = input.decodeIntElement(descriptor, 7)
                    bitMask = bitMask or 128
                    localObj.query = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
                    bitMask = bitMask or 256
                    localObj.scrollCtx = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null)
                    bitMask = bitMask or 512
                    localObj.scrollSize = input.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), null)
                    bitMask = bitMask or 1024
                }
                else -> while (!isDone) {
                    // Elements may arrive in any order and some may be missing; -1 is
                    // CompositeDecoder.DECODE_DONE and ends the loop, and any index past 10
                    // throws.
                    index = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> isDone = true
                        0 -> {
                            // Passing the current value as the previous one lets the list
                            // serializer merge with an earlier value for the same index; on the
                            // first read that is the holder's empty list.
                            localObj.locFilters = input.decodeSerializableElement(
                                descriptor,
                                0,
                                serializers[0]!!,
                                localObj.locFilters
                            ) as List<LocType>
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            localObj.attributes = input.decodeBooleanElement(descriptor, 1)
                            bitMask = bitMask or 2
                        }
                        2 -> {
                            localObj.entrypoints = input.decodeBooleanElement(descriptor, 2)
                            bitMask = bitMask or 4
                        }
                        3 -> {
                            localObj.infotexts = input.decodeBooleanElement(descriptor, 3)
                            bitMask = bitMask or 8
                        }
                        4 -> {
                            localObj.pois = input.decodeBooleanElement(descriptor, 4)
                            bitMask = bitMask or 16
                        }
                        5 -> {
                            localObj.products = input.decodeBooleanElement(descriptor, 5)
                            bitMask = bitMask or 32
                        }
                        6 -> {
                            localObj.stops = input.decodeBooleanElement(descriptor, 6)
                            bitMask = bitMask or 64
                        }
                        7 -> {
                            localObj.maxLoc = input.decodeIntElement(descriptor, 7)
                            bitMask = bitMask or 128
                        }
                        8 -> {
                            localObj.query = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), localObj.query)
                            bitMask = bitMask or 256
                        }
                        9 -> {
                            localObj.scrollCtx = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), localObj.scrollCtx)
                            bitMask = bitMask or 512
                        }
                        10 -> {
                            localObj.scrollSize = input.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), localObj.scrollSize)
                            bitMask = bitMask or 1024
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Called after all elements are read, so the format can consume and check the end of
            // the structure before the result is built.
            input.endStructure(descriptor)
            // Re-initialize to apply defaults for missing fields
            return LocSearchRequest(
                locFltrL = when {
                    (bitMask and 1) == 0 -> emptyList()
                    else -> localObj.locFilters
                },
                products = when {
                    (bitMask and 32) == 0 -> false
                    else -> localObj.products
                },
                pois = when {
                    (bitMask and 16) == 0 -> false
                    else -> localObj.pois
                },
                stops = when {
                    (bitMask and 64) == 0 -> false
                    else -> localObj.stops
                },
                query = when {
                    (bitMask and 256) == 0 -> null
                    else -> localObj.query
                }
            ).apply {
                // Fields the constructor does not take are set here. A missing element falls back
                // to the constructor's default, so an absent getEntrypoints gives true and an
                // absent maxLoc gives 500, not the declared 0.
                this.attributes = when {
                    (bitMask and 2) == 0 -> false
                    else -> localObj.attributes
                }
                this.entrypoints = when {
                    (bitMask and 4) == 0 -> true
                    else -> localObj.entrypoints
                }
                this.infotexts = when {
                    (bitMask and 8) == 0 -> false
                    else -> localObj.infotexts
                }
                this.maxLoc = when {
                    (bitMask and 128) == 0 -> 500
                    else -> localObj.maxLoc
                }
                this.scrollCtx = when {
                    (bitMask and 512) == 0 -> null
                    else -> localObj.scrollCtx
                }
                this.scrollSize = when {
                    (bitMask and 1024) == 0 -> null
                    else -> localObj.scrollSize
                }
            }
        }

        /**
         * Writes an element only if the format wants defaults or the value differs from the
         * constructor default. For example, LocSearchRequest(query = "x") writes only the query
         * element, since every other field still holds its default.
         */
        override fun serialize(encoder: Encoder, value: LocSearchRequest) {
            val output: CompositeEncoder = encoder.beginStructure(descriptor)

            // Compares by list equality, so any empty list counts as the default, not only the
            // emptyList instance.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.locFilters != emptyList<LocType>()) {
                output.encodeSerializableElement(descriptor, 0, serializers[0]!!, value.locFilters)
            }

            if (output.shouldEncodeElementDefault(descriptor, 1) || value.attributes != false) {
                output.encodeBooleanElement(descriptor, 1, value.attributes)
            }

            // Unlike the other flags, the default here is true, matching the constructor, so only
            // a false value is written by default.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.entrypoints != true) {
                output.encodeBooleanElement(descriptor, 2, value.entrypoints)
            }

            if (output.shouldEncodeElementDefault(descriptor, 3) || value.infotexts != false) {
                output.encodeBooleanElement(descriptor, 3, value.infotexts)
            }

            if (output.shouldEncodeElementDefault(descriptor, 4) || value.pois != false) {
                output.encodeBooleanElement(descriptor, 4, value.pois)
            }

            if (output.shouldEncodeElementDefault(descriptor, 5) || value.products != false) {
                output.encodeBooleanElement(descriptor, 5, value.products)
            }

            if (output.shouldEncodeElementDefault(descriptor, 6) || value.stops != false) {
                output.encodeBooleanElement(descriptor, 6, value.stops)
            }

            // maxLoc is omitted when it equals the constructor's 500, so a decoded request without
            // maxLoc re-encodes without it.
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.maxLoc != 500) {
                output.encodeIntElement(descriptor, 7, value.maxLoc)
            }

            // A null value is treated as the default and skipped, so the output looks the same
            // whether the value was null or never set.
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.query != null) {
                output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.query)
            }

            if (output.shouldEncodeElementDefault(descriptor, 9) || value.scrollCtx != null) {
                output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.scrollCtx)
            }

            if (output.shouldEncodeElementDefault(descriptor, 10) || value.scrollSize != null) {
                output.encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.scrollSize)
            }

            output.endStructure(descriptor)
        }

        /**
         * The element names added below are the keys in the output and differ from the property
         * names. Their order gives the indices 0 to 10 that serialize, deserialize, the
         * serializers array and the bitmask bits all rely on.
         */
        override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_LocSearch", this@Companion, 11
        ) {
            init {
                // The true flag marks each element optional, so decoding does not fail when one is
                // absent; the bitmask fallbacks then supply its value.
                addElement("locFltrL", true)
                addElement("getAttributes", true)
                addElement("getEntrypoints", true)
                addElement("getInfotexts", true)
                addElement("getPOIs", true)
                addElement("getProducts", true)
                addElement("getStops", true)
                addElement("maxLoc", true)
                addElement("query", true)
                addElement("scrollCtx", true)
                addElement("scrollSize", true)
            }
        }

        /**
         * One serializer per element, in the descriptor's index order, with nullable wrappers for
         * the three nullable elements at indices 8 to 10.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                serializers[0]!!,
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Int.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                Int.serializer().nullable
            )

    }
}
