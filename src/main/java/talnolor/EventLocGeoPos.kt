/*
 * Describes a geographic event-location request with an optional rectangle, ring, date and period,
 * together with a hand-written kotlinx serializer for it. The descriptor, the child serializers
 * and both the encode and decode paths use the same index order: 0 rect, 1 ring, 2 date, 3 period.
 * Adding or reordering a field means changing all four together. Decoding starts from the
 * constructor defaults, and encoding omits values that still equal them.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.encoding.CompositeDecoder

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The with argument routes every kotlinx encode and decode of this class through the nested
 * Serializer; a period of -1 is the default.
 */
@Serializable(with = EventLocGeoPos.Serializer::class)
class EventLocGeoPos(
    
    var rect: Rect2? = null,
    
    var ring: Ring? = null,
    
    var date: String? = null,
    
    var period: Int = -1
) : BaseRequest() {


    object Serializer : GeneratedSerializer<EventLocGeoPos> {

        /**
         * The serial name string is what formats report for this type. All four elements are
         * marked optional, so input may leave any of them out.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_EventLocGeoPos", this, 4).apply {
                addElement("rect", true)
                addElement("ring", true)
                addElement("date", true)
                addElement("period", true)
            }

        /**
         * Nullable wrappers match the three nullable properties; period uses the plain
         * IntSerializer because it cannot be null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Rect2.serializer().nullable,
            Ring.serializer().nullable,
            StringSerializer.nullable,
            IntSerializer
        )

        override fun deserialize(decoder: Decoder): EventLocGeoPos = decoder.decodeStructure(descriptor) {
            
            var rect: Rect2? = null
            var ring: Ring? = null
            var date: String? = null
            // The start values equal the constructor defaults, so an element missing from input
            // leaves null or -1.
            var period = -1
            // In sequential mode the decoder supplies every element in descriptor order, so each
            // one is read once by index without a loop.
            if (decodeSequentially()) {
                rect = decodeNullableSerializableElement(descriptor, 0, Rect2.serializer(), null)
                ring = decodeNullableSerializableElement(descriptor, 1, Ring.serializer(), null)
                date = decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                period = decodeIntElement(descriptor, 3)
            } else {
                // Otherwise elements arrive in input order until DECODE_DONE. Each read passes the
                // value decoded so far, so a repeated key is handed its earlier value as the
                // previous value.
                decodeLoop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        DECODE_DONE -> {
                            break@decodeLoop
                        }
                        0 -> {
                            rect = decodeNullableSerializableElement(descriptor, 0, Rect2.serializer(), rect)
                        }
                        1 -> {
                            ring = decodeNullableSerializableElement(descriptor, 1, Ring.serializer(), ring)
                        }
                        2 -> {
                            date = decodeNullableSerializableElement(descriptor, 2, StringSerializer, date)
                        }
                        3 -> {
                            period = decodeIntElement(descriptor, 3)
                        }
                        else -> {
                            // An index outside 0 to 3 means the input and this switch disagree,
                            // and decoding stops.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // Built through the no-argument constructor, then each decoded value is assigned over
            // its default.
            EventLocGeoPos().apply {
                this.rect = rect
                this.ring = ring
                this.date = date
                this.period = period
            }


        }

        /**
         * Each element is written only when the format asks for defaults or the value differs from
         * its default. For example, period 5 with everything else null writes only period unless
         * defaults are requested.
         */
        override fun serialize(encoder: Encoder, value: EventLocGeoPos) = encoder.encodeStructure(descriptor) {
            
            if (shouldEncodeElementDefault(descriptor, 0) || value.rect != null) {
                encodeNullableSerializableElement(descriptor, 0, Rect2.serializer(), value.rect)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.ring != null) {
                encodeNullableSerializableElement(descriptor, 1, Ring.serializer(), value.ring)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.date != null) {
                encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.date)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.period != -1) {
                encodeIntElement(descriptor, 3, value.period)
            }

        }

        /**
         * Returns no type-parameter serializers because the class is not generic.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    }
}
