/*
 * Describes a request with seven optional settings and converts it to and from serialized form
 * through the nested GeneratedSerializer. The descriptor fixes each element's name and index, and
 * childSerializers, deserialize and serialize all use those same indexes, so they must be changed
 * together. Deserializing records which elements arrived in a bit mask and gives the rest default
 * values. Serializing leaves out any element equal to that same default unless the encoder asks
 * for defaults. The property initializers at the bottom hold the same defaults, so a round trip
 * keeps every field value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Binds the class to the nested serializer object, so serializer lookups for this type return that
 * object.
 */
@Serializable(with = CheckInLocationSearch.CheckInLocationSearchSerializer::class)
internal class CheckInLocationSearch : BaseRequest() {

    companion object {
        /**
         * Child serializers by element index; only index 0, the LocType list, is filled, and
         * deserialize and serialize read that slot with !!, so it must stay non-null.
         */
        private val childSerializers = arrayOf(
            ListSerializer(LocType.serializer()),
            null,
            null,
            null,
            null,
            null,
            null
        )

    }

    /**
     * An auto-generated serializer plugin.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object CheckInLocationSearchSerializer : GeneratedSerializer<CheckInLocationSearch> {
        /**
         * All seven elements are added with optional = true, so the input may leave any of them
         * out and deserialize supplies the default.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_CheckInLocationSearch", this, 7).apply {
                addElement("locFltrL", true)
                addElement("rect", true)
                addElement("checkIn", true)
                addElement("date", true)
                addElement("period", true)
                addElement("time", true)
                addElement("uId", true)
            }

        /**
         * Returns one serializer per element in descriptor order; rect, date, time and uId are
         * nullable, while checkIn and period use the plain Boolean and Int serializers to match
         * their non-null properties.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val locationFilterSerializer = CheckInLocationSearch.childSerializers[0]!!
            val rectSerializer = Rect2.serializer().nullable
            val stringSerializer = String.serializer()
            val dateSerializer = stringSerializer.nullable
            val timeSerializer = stringSerializer.nullable
            val uIdSerializer = stringSerializer.nullable
            return arrayOf(locationFilterSerializer, rectSerializer, Boolean.serializer(), dateSerializer, Int.serializer(), timeSerializer, uIdSerializer)
        }

        override fun deserialize(decoder: Decoder): CheckInLocationSearch {
            var bitMask0: Int
            return decoder.beginStructure(descriptor).run {
                val serializers = CheckInLocationSearch.childSerializers
                var locationFilter: List<LocType>? = null
                var rect: Rect2? = null
                var checkIn = false
                var date: String? = null
                var period = 0
                var time: String? = null
                var uId: String? = null
                // When the format promises all elements in declaration order, the seven are read
                // straight through and the mask is set to 127 (0x7F, bits 0 to 6), marking every
                // element present.
                if (decodeSequentially()) {
                    locationFilter = decodeSerializableElement(descriptor, 0, serializers[0]!!, null)
                    rect = decodeNullableSerializableElement(descriptor, 1, Rect2.serializer(), null)
                    checkIn = decodeBooleanElement(descriptor, 2)
                    date = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                    period = decodeIntElement(descriptor, 4)
                    time = decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
                    uId = decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
                    bitMask0 = 127
                } else {
                    var decoding = true
                    // Otherwise elements are read by index in whatever order they arrive; the
                    // current value is passed in as the old value for a repeated key, and each
                    // branch sets that element's bit to mark it present.
                    bitMask0 = 0
                    while (decoding) {
                        // An index outside 0 to 6 throws UnknownFieldException.
                        when (val index = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> {
                                decoding = false
                            }
                            0 -> {
                                locationFilter = decodeSerializableElement(descriptor, 0, serializers[0]!!, locationFilter)
                                bitMask0 = bitMask0 or 0x1
                            }
                            1 -> {
                                rect = decodeNullableSerializableElement(descriptor, 1, Rect2.serializer(), rect)
                                bitMask0 = bitMask0 or 0x2
                            }
                            2 -> {
                                checkIn = decodeBooleanElement(descriptor, 2)
                                bitMask0 = bitMask0 or 0x4
                            }
                            3 -> {
                                date = decodeNullableSerializableElement(descriptor, 3, String.serializer(), date)
                                bitMask0 = bitMask0 or 0x8
                            }
                            4 -> {
                                period = decodeIntElement(descriptor, 4)
                                bitMask0 = bitMask0 or 0x10
                            }
                            5 -> {
                                time = decodeNullableSerializableElement(descriptor, 5, String.serializer(), time)
                                bitMask0 = bitMask0 or 0x20
                            }
                            6 -> {
                                uId = decodeNullableSerializableElement(descriptor, 6, String.serializer(), uId)
                                bitMask0 = bitMask0 or 0x40
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
                // Closes the composite read opened by beginStructure before the result object is
                // built.
                endStructure(descriptor)
                // A cleared bit means the key was absent, so the property gets the same default as
                // its initializer; for example, input with only period = 5 gives mask 0x10, so
                // locationFilter is empty, checkIn is true, period is 5, and rect, date, time and
                // uId are null.
                CheckInLocationSearch().also { result ->
                    result.locationFilter = if (bitMask0 and 0x1 == 0x0) emptyList() else locationFilter!!
                    result.rect = if (bitMask0 and 0x2 == 0x0) null else rect
                    result.checkIn = if (bitMask0 and 0x4 == 0x0) true else checkIn
                    result.date = if (bitMask0 and 0x8 == 0x0) null else date
                    result.period = if (bitMask0 and 0x10 == 0x0) -1 else period
                    result.time = if (bitMask0 and 0x20 == 0x0) null else time
                    result.uId = if (bitMask0 and 0x40 == 0x0) null else uId
                }
            }
        }

        /**
         * Writes an element only when the encoder asks for defaults or the value differs from the
         * default that deserialize fills in, so omitted keys decode back to the same values.
         */
        override fun serialize(encoder: Encoder, value: CheckInLocationSearch) {
            return encoder.beginStructure(descriptor).run {
                // The comparison with emptyList is by content, so any empty list counts as the
                // default and is skipped.
                if (shouldEncodeElementDefault(descriptor, 0) || value.locationFilter != emptyList<LocType>()) {
                    val locationFilterSerializer = CheckInLocationSearch.childSerializers[0]!!
                    encodeSerializableElement(descriptor, 0, locationFilterSerializer, value.locationFilter)
                }
                if (shouldEncodeElementDefault(descriptor, 1) || value.rect != null) {
                    encodeNullableSerializableElement(descriptor, 1, Rect2.serializer(), value.rect)
                }
                // checkIn defaults to true, so only false is written unless defaults are
                // requested.
                if (shouldEncodeElementDefault(descriptor, 2) || value.checkIn != true) {
                    encodeBooleanElement(descriptor, 2, value.checkIn)
                }
                if (shouldEncodeElementDefault(descriptor, 3) || value.date != null) {
                    encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.date)
                }
                // period defaults to -1, so 0 or any other value is written.
                if (shouldEncodeElementDefault(descriptor, 4) || value.period != -1) {
                    encodeIntElement(descriptor, 4, value.period)
                }
                if (shouldEncodeElementDefault(descriptor, 5) || value.time != null) {
                    encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.time)
                }
                if (shouldEncodeElementDefault(descriptor, 6) || value.uId != null) {
                    encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.uId)
                }
                endStructure(descriptor)
            }
        }

        /**
         * The class has no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    /**
     * * (optional)
     */
    var locationFilter: List<LocType> = emptyList()

    /**
     * * (optional)
     */
    var rect: Rect2? = null

    /**
     * * (optional)
     */
    var checkIn: Boolean = true

    /**
     * * (optional)
     */
    var date: String? = null

    /**
     * * (optional)
     */
    var period: Int = -1

    /**
     * * (optional)
     */
    var time: String? = null

    /**
     * * (optional)
     */
    var uId: String? = null
}
