// the generated-serializer helpers of kotlinx.serialization (descriptor, unknown field) are internal to that library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package de.talnolor.data

import de.talnolor.proguard.KeepFields
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import talnolor.EmptySerializers
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import talnolor.GeneratedSerializerMarker
import kotlinx.serialization.KSerializer
import talnolor.MissingFieldsThrower
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import java.util.LinkedList

/**
 * The primary constructor is private, so outside callers must supply a LinkedList, while the
 * nested serializer can pass whatever list the decoder builds.
 */
@KeepFields
@Serializable(with = MapConfigs.MapConfigsSerializer::class)
class MapConfigs private constructor(private val configs: List<MapConfig>) {
    // the cast selects the primary constructor instead of this one
    constructor(configs: LinkedList<MapConfig>) : this(configs as List<MapConfig>)

    @GeneratedSerializerMarker
    object MapConfigsSerializer : GeneratedSerializer<MapConfigs> {
        // The single element "configs" is marked non-optional, so missing input is reported
        // instead of defaulted.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.MapConfigs", this, 1).apply {
            addElement("configs", false)
        }

        // Unlike MapConfig, bits starts at 1 because sequential decoding always supplies the
        // element; only the indexed loop clears it and must find index 0 to set it again.
        override fun deserialize(decoder: Decoder): MapConfigs {
            val dec = decoder.beginStructure(descriptor)
            val serializers = MapConfigs.childSerializers
            var configs: List<MapConfig>? = null
            var bits = 1

            if (dec.decodeSequentially()) {
                configs = dec.decodeSerializableElement(descriptor, 0, serializers[0], null) as List<MapConfig>?
            } else {
                // If the input has no "configs" key, the loop ends at -1 with bits still 0.
                bits = 0
                loop@ while (true) {
                    when (val i = dec.decodeElementIndex(descriptor)) {
                        -1 -> break@loop
                        0 -> {
                            // A repeated "configs" key hands the earlier list to the serializer as
                            // the previous value.
                            configs = dec.decodeSerializableElement(descriptor, 0, serializers[0], configs) as List<MapConfig>?
                            bits = 1
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }

            dec.endStructure(descriptor)

            // When bit 0 is clear, the seen mask, the required mask 0b1 and the descriptor go to
            // MissingFieldsThrower to report the missing field.
            if ((bits and 0b1) != 0b1) {
                MissingFieldsThrower.throwMissingFieldException(bits, 0b1, descriptor)
            }

            // Calls the private constructor with the decoded list, which ArrayListSerializer
            // produces as an ArrayList rather than a LinkedList.
            return MapConfigs(configs!!)
        }

        // Same begin, writeSelf, end sequence as MapConfig's serializer.
        override fun serialize(encoder: Encoder, value: MapConfigs) {
            val elemOutput = encoder.beginStructure(descriptor)
            writeSelf(value, elemOutput, descriptor)
            elemOutput.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.EMPTY_ARRAY

        // Returns the companion's serializer in a new one-element array.
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(MapConfigs.childSerializers[0])
    }

    companion object {
        /**
         * Each list element is written through MapConfigSerializer, so every nested MapConfig
         * follows its own rules for omitting defaults.
         */
        private val childSerializers: Array<KSerializer<*>> = arrayOf(
                ArrayListSerializer(MapConfig.MapConfigSerializer)
        )

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun writeSelf(self: MapConfigs, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The list is written unconditionally, even when empty, because decoding requires the
            // element.
            output.encodeSerializableElement(serialDesc, 0, childSerializers[0] as KSerializer<Any?>, self.configs)
        }
    }

    /**
     * Returns the first config, in list order, whose tags contain the given tag, or null if none
     * does.
     */
    fun findConfigByTag(tag: String): MapConfig? = configs.firstOrNull { it.tags.contains(tag) }
}
