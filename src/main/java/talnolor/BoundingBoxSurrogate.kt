/*
 * Holds a bounding box of four integer bounds and an optional id, and converts it to and from a
 * serialized structure through a hand-written serializer that the companion's serializer()
 * returns. Every element is optional: -1 marks an unset bound and null marks an unset id, and the
 * encoder skips such values unless the format asks for defaults. The Field constants give each
 * element's index and are shared by the descriptor, the encoder and the decoder, so reordering the
 * addElement calls without changing Field would mismatch them. Decoding reads elements in index
 * order when the format allows it, otherwise in any order, and fills absent elements with their
 * defaults.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Bounds are plain ints with no range check. Because -1 is both the default and the value that is
 * left out, a bound of -1 is written as absent and decodes back to -1.
 */
data class BoundingBoxSurrogate(
    val minLatitude: Int = -1,
    val maxLatitude: Int = -1,
    val minLongitude: Int = -1,
    val maxLongitude: Int = -1,
    val id: String? = null
) {
    companion object {
        fun serializer(): KSerializer<BoundingBoxSurrogate> = BoundingBoxSerializer
    }

    // Element indices in the serial descriptor
    private object Field {
        const val MIN_LATITUDE = 0
        const val MAX_LATITUDE = 1
        const val MIN_LONGITUDE = 2
        const val MAX_LONGITUDE = 3
        const val ID = 4
    }

    @Serializer(forClass = BoundingBoxSurrogate::class)
    object BoundingBoxSerializer : GeneratedSerializer<BoundingBoxSurrogate> {
        /**
         * The order must match the Field indices: four Int serializers for the bounds, then a
         * nullable String serializer for id.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer().nullable
        )

        override fun serialize(encoder: Encoder, value: BoundingBoxSurrogate) {
            encoder.beginStructure(descriptor).apply {
                // A bound equal to -1 is left out unless shouldEncodeElementDefault asks for
                // defaults; for example, a minLatitude of 500 is written, while -1 is skipped.
                if (shouldEncodeElementDefault(descriptor, Field.MIN_LATITUDE) || value.minLatitude != -1) {
                    encodeIntElement(descriptor, Field.MIN_LATITUDE, value.minLatitude)
                }
                if (shouldEncodeElementDefault(descriptor, Field.MAX_LATITUDE) || value.maxLatitude != -1) {
                    encodeIntElement(descriptor, Field.MAX_LATITUDE, value.maxLatitude)
                }
                if (shouldEncodeElementDefault(descriptor, Field.MIN_LONGITUDE) || value.minLongitude != -1) {
                    encodeIntElement(descriptor, Field.MIN_LONGITUDE, value.minLongitude)
                }
                if (shouldEncodeElementDefault(descriptor, Field.MAX_LONGITUDE) || value.maxLongitude != -1) {
                    encodeIntElement(descriptor, Field.MAX_LONGITUDE, value.maxLongitude)
                }
                // A null id is skipped in the same way, so id is written only when it is set or
                // when defaults are requested.
                if (shouldEncodeElementDefault(descriptor, Field.ID) || value.id != null) {
                    encodeNullableSerializableElement(descriptor, Field.ID, String.serializer(), value.id)
                }
            }.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): BoundingBoxSurrogate {
            var minLatitude: Int
            var maxLatitude: Int
            var minLongitude: Int
            var maxLongitude: Int
            var id: String?
            decoder.beginStructure(descriptor).apply {
                // In sequential mode the format delivers all five elements in index order, so each
                // one is read directly, with no index lookup.
                if (decodeSequentially()) {
                    minLatitude = decodeIntElement(descriptor, Field.MIN_LATITUDE)
                    maxLatitude = decodeIntElement(descriptor, Field.MAX_LATITUDE)
                    minLongitude = decodeIntElement(descriptor, Field.MIN_LONGITUDE)
                    maxLongitude = decodeIntElement(descriptor, Field.MAX_LONGITUDE)
                    id = decodeNullableSerializableElement(descriptor, Field.ID, String.serializer())
                } else {
                    // Each found flag records whether its element appeared, and the matching inst
                    // variable holds the decoded value until the defaults are applied.
                    var foundMinLatitude = false
                    var instMinLatitude = 0
                    var foundMaxLatitude = false
                    var instMaxLatitude = 0
                    var foundMinLongitude = false
                    var instMinLongitude = 0
                    var foundMaxLongitude = false
                    var instMaxLongitude = 0
                    var foundId = false
                    var instId: String? = null
                    loop@ while (true) {
                        // Elements may arrive in any order, and a repeated element replaces the
                        // earlier value. Any index outside 0 to 4 throws UnknownFieldException.
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            Field.MIN_LATITUDE -> {
                                instMinLatitude = decodeIntElement(descriptor, Field.MIN_LATITUDE)
                                foundMinLatitude = true
                            }
                            Field.MAX_LATITUDE -> {
                                instMaxLatitude = decodeIntElement(descriptor, Field.MAX_LATITUDE)
                                foundMaxLatitude = true
                            }
                            Field.MIN_LONGITUDE -> {
                                instMinLongitude = decodeIntElement(descriptor, Field.MIN_LONGITUDE)
                                foundMinLongitude = true
                            }
                            Field.MAX_LONGITUDE -> {
                                instMaxLongitude = decodeIntElement(descriptor, Field.MAX_LONGITUDE)
                                foundMaxLongitude = true
                            }
                            Field.ID -> {
                                instId = decodeNullableSerializableElement(descriptor, Field.ID, String.serializer(), instId)
                                foundId = true
                            }
                            else -> throw UnknownFieldException(i)
                        }
                    }
                    // Absent bounds fall back to -1, the same default as the constructor. For
                    // example, input holding only maxLongitude 900 decodes to (-1, -1, -1, 900,
                    // null).
                    minLatitude = if (foundMinLatitude) instMinLatitude else -1
                    maxLatitude = if (foundMaxLatitude) instMaxLatitude else -1
                    minLongitude = if (foundMinLongitude) instMinLongitude else -1
                    maxLongitude = if (foundMaxLongitude) instMaxLongitude else -1
                    id = if (foundId) instId else null
                }
            }.endStructure(descriptor)
            return BoundingBoxSurrogate(minLatitude, maxLatitude, minLongitude, maxLongitude, id)
        }

        /**
         * The serial name is "BoundingBox" with five elements, all of them optional, so input may
         * omit any of them.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("BoundingBox", this, 5).apply {
            addElement("minLatitude", isOptional = true)
            addElement("maxLatitude", isOptional = true)
            addElement("minLongitude", isOptional = true)
            addElement("maxLongitude", isOptional = true)
            addElement("id", isOptional = true)
        }
    }
}
