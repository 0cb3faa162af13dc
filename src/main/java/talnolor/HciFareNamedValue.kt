/*
 * Reads and writes HciFareNamedValue through kotlinx.serialization with a hand-written
 * GeneratedSerializer. Its descriptor declares two elements: "N" for the name, which is required,
 * and "V" for the value, which is optional. deserialize tracks which elements arrived in a bit
 * mask and fails when N is missing. serialize always writes N, and writes V only when it is
 * non-null or the format asks for defaults. serializer() in the companion returns this same
 * object.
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
import kotlinx.serialization.internal.throwMissingFieldException

class HciFareNamedValue {

    /**
     * Must be assigned before serialize, which reads it; deserialize always sets it or fails.
     */
    lateinit var name: String
    /**
     * Stays null when V is absent from the input.
     */
    @JvmField
    var value: String? = null

    @OptIn(InternalSerializationApi::class)
    object FareNamedValueSerializer : GeneratedSerializer<HciFareNamedValue> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIFareNamedValue", FareNamedValueSerializer, 2).apply {
                addElement("N", false)
                addElement("V", true)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The order matches the element indices: 0 is the name, 1 is the value.
            return arrayOf(StringSerializer, StringSerializer.nullable)
        }

        override fun deserialize(decoder: Decoder): HciFareNamedValue {
            val descriptor = descriptor
            lateinit var name: String
            var value: String? = null
            // Bit 0 records that N was read; bit 1 records V.
            var bits = 0
            var loop = true
            val beginStructure = decoder.beginStructure(descriptor)
            // Sequential decoding reads every element in index order, so both bits are set (3).
            if (beginStructure.decodeSequentially()) {
                name = beginStructure.decodeStringElement(descriptor, 0)
                value = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, value)
                bits = 3
            } else {
                while (loop) {
                    // -1 signals that the structure has no more elements.
                    val index = beginStructure.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> {
                            loop = false
                        }
                        0 -> {
                            name = beginStructure.decodeStringElement(descriptor, 0)
                            bits = bits or 0x1
                        }
                        1 -> {
                            value = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, value)
                            bits = bits or 0x2
                        }
                        else -> {
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            beginStructure.endStructure(descriptor)
            // Only N is required; without bit 0, deserialization fails with a missing-field error.
            if (1 != bits and 1) {
                throwMissingFieldException(bits, 1, FareNamedValueSerializer.descriptor)
            }

            return HciFareNamedValue().apply {
                this.name = name
                // If V was never seen, the value is null.
                this.value = if ((bits and 0x2) == 0) null else value
            }
        }

        override fun serialize(encoder: Encoder, value: HciFareNamedValue) {
            val descriptor = descriptor
            val beginStructure = encoder.beginStructure(descriptor)
            beginStructure.encodeStringElement(descriptor, 0, value.name)
            // Skipping a null V round-trips, because decoding turns a missing V back into null.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.value != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.value)
            }
            beginStructure.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

    }

    companion object {
        fun serializer(): KSerializer<HciFareNamedValue> = FareNamedValueSerializer
    }
}
