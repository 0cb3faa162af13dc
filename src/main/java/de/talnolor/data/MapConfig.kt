// the generated-serializer helpers of kotlinx.serialization (descriptor, unknown field) are internal to that library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package de.talnolor.data

import de.talnolor.proguard.KeepFields
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.ArrayListSerializer
import talnolor.BuiltinSerializers
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import talnolor.EmptySerializers
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import talnolor.GeneratedSerializerMarker
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException

/**
 * Holds base layers, overlays, tags and string attributes, each defaulting to an empty list or
 * map; serialization goes through the nested serializer, which reads and writes the private fields
 * directly.
 */
@KeepFields
@Serializable(with = MapConfig.MapConfigSerializer::class)
class MapConfig(
        private val baseLayers: List<MapLayer> = listOf(),
        private val overlays: List<MapLayer> = listOf(),
        val tags: List<String> = listOf(),
        private val attributes: Map<String, String?> = mapOf()
) {
    /**
     * Serializer that addresses fields by index 0 to 3; that index order must match the
     * descriptor's addElement order, the companion's childSerializers array and the MapConfig
     * constructor mapping in deserialize.
     */
    @GeneratedSerializerMarker
    object MapConfigSerializer : GeneratedSerializer<MapConfig> {
        /**
         * The element count 4 must equal the number of addElement calls; passing true marks every
         * element optional, so input that lacks any of them still decodes.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.MapConfig", this, 4).apply {
            addElement("baseLayers", true)
            addElement("overlays", true)
            addElement("tags", true)
            addElement("attributes", true)
        }

        /**
         * Records which fields appeared in bits, then fills every absent field with its empty
         * default; for input containing only "tags", bits ends as 0b100, so baseLayers and
         * overlays become empty lists and attributes an empty map.
         */
        override fun deserialize(decoder: Decoder): MapConfig {
            val dec = decoder.beginStructure(descriptor)
            val serializers = MapConfig.childSerializers
            var baseLayers: List<MapLayer>? = null
            var overlays: List<MapLayer>? = null
            var tags: List<String>? = null
            var attributes: Map<String, String?>? = null
            // each bit marks a field that was present in the input
            var bits = 0

            // In sequential mode the format supplies all four elements in index order, so all are
            // read directly and every presence bit is set without looping.
            if (dec.decodeSequentially()) {
                baseLayers = dec.decodeSerializableElement(descriptor, 0, serializers[0], null) as List<MapLayer>?
                overlays = dec.decodeSerializableElement(descriptor, 1, serializers[1], null) as List<MapLayer>?
                tags = dec.decodeSerializableElement(descriptor, 2, serializers[2], null) as List<String>?
                attributes = dec.decodeSerializableElement(descriptor, 3, serializers[3], null) as Map<String, String?>?
                bits = 0b1111
            } else {
                loop@ while (true) {
                    // decodeElementIndex yields -1 when the structure ends; any index outside 0 to
                    // 3 raises UnknownFieldException instead of being skipped.
                    when (val i = dec.decodeElementIndex(descriptor)) {
                        -1 -> break@loop
                        0 -> {
                            bits = bits or 0b1
                            // If the same index occurs twice, the earlier value is passed as the
                            // previous value, so the element serializer decides how the two
                            // combine.
                            baseLayers = dec.decodeSerializableElement(descriptor, i, serializers[i], baseLayers) as List<MapLayer>?
                        }
                        1 -> {
                            bits = bits or 0b10
                            overlays = dec.decodeSerializableElement(descriptor, i, serializers[i], overlays) as List<MapLayer>?
                        }
                        2 -> {
                            bits = bits or 0b100
                            tags = dec.decodeSerializableElement(descriptor, i, serializers[i], tags) as List<String>?
                        }
                        3 -> {
                            bits = bits or 0b1000
                            attributes = dec.decodeSerializableElement(descriptor, i, serializers[i], attributes) as Map<String, String?>?
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }

            // Closes the structure before the object is built, so the decoder finishes consuming
            // this element.
            dec.endStructure(descriptor)

            // A clear bit selects the default; a set bit means that element was decoded, which the
            // non-null assertion relies on.
            return MapConfig(
                    baseLayers = if ((bits and 0b1) == 0b0) listOf() else baseLayers!!,
                    overlays = if ((bits and 0b10) == 0b0) listOf() else overlays!!,
                    tags = if ((bits and 0b100) == 0b0) listOf() else tags!!,
                    attributes = if ((bits and 0b1000) == 0b0) mapOf() else attributes!!
            )
        }

        /**
         * Wraps writeSelf in begin and end calls, so the rules for omitting defaults live only in
         * writeSelf.
         */
        override fun serialize(encoder: Encoder, value: MapConfig) {
            val elemOutput = encoder.beginStructure(descriptor)
            writeSelf(value, elemOutput, descriptor)
            elemOutput.endStructure(descriptor)
        }

        /**
         * MapConfig has no type parameters, so no serializers are needed for them.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.EMPTY_ARRAY

        /**
         * Returns the companion's serializers in the same index order, in a new array on each
         * call.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                MapConfig.childSerializers[0],
                MapConfig.childSerializers[1],
                MapConfig.childSerializers[2],
                MapConfig.childSerializers[3]
        )
    }

    companion object {
        /**
         * Index 3 uses a nullable string serializer for values, so attribute entries whose value
         * is null survive a round trip.
         */
        private val childSerializers: Array<KSerializer<*>> = arrayOf(
                ArrayListSerializer(MapLayer.serializer()),
                ArrayListSerializer(MapLayer.serializer()),
                ArrayListSerializer(StringSerializer),
                LinkedHashMapSerializer(StringSerializer, BuiltinSerializers.nullable(StringSerializer))
        )

        /**
         * Writes a property only if the format asks for defaults or the value differs from its
         * empty default; with defaults off, a config with only tags produces just "tags", and
         * decoding restores the other fields as empty.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun writeSelf(self: MapConfig, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Each serializer is cast to KSerializer<Any?> below because the array holds
            // KSerializer<*>.
            val serializers = childSerializers

            // The comparison is structural, so any empty list equals listOf() and is omitted,
            // whatever its concrete list type.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.baseLayers != listOf<MapLayer>()) {
                output.encodeSerializableElement(serialDesc, 0, serializers[0] as KSerializer<Any?>, self.baseLayers)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.overlays != listOf<MapLayer>()) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as KSerializer<Any?>, self.overlays)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.tags != listOf<String>()) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as KSerializer<Any?>, self.tags)
            }

            // An attributes map whose keys all map to null is not empty, so it is still written.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.attributes != mapOf<String, String?>()) {
                output.encodeSerializableElement(serialDesc, 3, serializers[3] as KSerializer<Any?>, self.attributes)
            }
        }
    }

    /**
     * Scans in list order and returns the first base layer with a matching id, or null when none
     * matches.
     */
    fun findBaseLayer(id: String): MapLayer? = baseLayers.firstOrNull { it.id == id }

    /**
     * Searches only overlays, so an id present in both lists is found separately by each finder.
     */
    fun findOverlay(id: String): MapLayer? = overlays.firstOrNull { it.id == id }
}
