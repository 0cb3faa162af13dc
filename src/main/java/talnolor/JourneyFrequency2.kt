/*
 * Holds a set of journeys with change counts and serializes it under four short optional keys. The
 * custom serializer's descriptor lists the keys in property order. Deserialize records which keys
 * arrived in a bitmask, so missing ones fall back to the constructor defaults: an empty list or
 * -1. Serialize writes a field only when it differs from that default or the format asks for
 * defaults, so decoding what it writes restores the same values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = JourneyFrequency2.JourneyFrequencySerializer::class)
class JourneyFrequency2(
    var journeys: List<Journey> = emptyList(),
    var maxChanges: Int = -1,
    var minChanges: Int = -1,
    var numChanges: Int = -1
) {
    companion object {
        /**
         * Only the list needs a stored serializer. The null slots stand for the Int fields, which
         * childSerializers() fills with Int.serializer().
         */
        val childSerializers: Array<KSerializer<*>?> =
            arrayOf<KSerializer<*>?>(ListSerializer(Journey.serializer()), null, null, null)
    }

    @OptIn(InternalSerializationApi::class)
    object JourneyFrequencySerializer : GeneratedSerializer<JourneyFrequency2> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIJourneyFreq", this, 4).apply {
                addElement("jnyL", isOptional = true)
                addElement("maxC", isOptional = true)
                addElement("minC", isOptional = true)
                addElement("numC", isOptional = true)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                childSerializers[0]!!, Int.serializer(), Int.serializer(), Int.serializer()
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): JourneyFrequency2 {
            var localDescriptor = descriptor
            val localDecoder = decoder.beginStructure(localDescriptor)
            var localSerializer = childSerializers[0]!!
            var localList: List<Journey>? = null
            // These starting zeros are never returned for an absent key, because the bitmask then
            // picks -1.
            var (localInt, localInt1, localInt2) = arrayOf(0, 0, 0)
            var currentIndex = 0
            // Sequential mode is for formats that promise every element in order, so all four bits
            // are set at once: 15 is 1|2|4|8.
            if (localDecoder.decodeSequentially()) {
                localList =
                    localDecoder.decodeSerializableElement(localDescriptor, 0, localSerializer, null) as List<Journey>
                localInt = localDecoder.decodeIntElement(localDescriptor, 1)
                localInt1 = localDecoder.decodeIntElement(localDescriptor, 2)
                localInt2 = localDecoder.decodeIntElement(localDescriptor, 3)
                currentIndex = 15
            } else {
                // The loop keeps reading while this is true, and DECODE_DONE sets it to false.
                var done = true
                while (done) {
                    when (val decodedIndex = localDecoder.decodeElementIndex(localDescriptor)) {
                        CompositeDecoder.DECODE_DONE -> done = false
                        0 -> {
                            // Gives the list serializer the earlier list as the old value when the
                            // key repeats.
                            localList = localDecoder.decodeSerializableElement(
                                localDescriptor, 0, localSerializer, localList
                            ) as List<Journey>
                            currentIndex = currentIndex or 1
                        }

                        1 -> {
                            localInt = localDecoder.decodeIntElement(localDescriptor, 1)
                            currentIndex = currentIndex or 2
                        }

                        2 -> {
                            localInt1 = localDecoder.decodeIntElement(localDescriptor, 2)
                            currentIndex = currentIndex or 4
                        }

                        3 -> {
                            localInt2 = localDecoder.decodeIntElement(localDescriptor, 3)
                            currentIndex = currentIndex or 8
                        }

                        else -> throw UnknownFieldException(decodedIndex)
                    }
                }
            }
            localDecoder.endStructure(localDescriptor)
            return JourneyFrequency2().apply {
                // Example: input with only maxC = 2 leaves bitmask 2, so journeys is empty,
                // maxChanges is 2, and minChanges and numChanges are -1.
                journeys = if ((currentIndex and 1) == 0) emptyList() else localList!!
                maxChanges = if ((currentIndex and 2) == 0) -1 else localInt
                minChanges = if ((currentIndex and 4) == 0) -1 else localInt1
                numChanges = if ((currentIndex and 8) == 0) -1 else localInt2
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: JourneyFrequency2) {
            val output = encoder.beginStructure(descriptor)

            // Comparing against a new empty list uses list equality, so any empty journeys list is
            // skipped unless the format requests defaults.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.journeys != emptyList<Journey>()) {
                output.encodeSerializableElement(
                    descriptor, 0, childSerializers[0] as KSerializer<List<Journey>>, value.journeys
                )
            }
            // A value of -1 is treated as unset and omitted, so it reads back as -1.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.maxChanges != -1) {
                output.encodeIntElement(descriptor, 1, value.maxChanges)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.minChanges != -1) {
                output.encodeIntElement(descriptor, 2, value.minChanges)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.numChanges != -1) {
                output.encodeIntElement(descriptor, 3, value.numChanges)
            }
            output.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so there are no serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
