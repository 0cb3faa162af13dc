/*
 * Holds a set of fare values and converts them to and from a keyed structure through a
 * hand-written kotlinx.serialization serializer. The descriptor fixes the element order from index
 * 0 to 12. childSerializers, deserialize and serialize all address elements by those same indices,
 * so a change to one must be mirrored in the others. Decoding fills locals that start at the same
 * defaults as the properties and then copies them into a new instance. Encoding skips any property
 * still at its default unless the format asks for defaults, and every element is optional, so
 * absent keys simply keep the default.
 */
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
 * Properties are serialized under the keys NV, CC, CF, DF, FC, IR, LA, LN, PS, RC, TF, UA and UN,
 * in declaration order.
 */
@Serializable(with = FareProperties.FarePropertiesSerializer::class)
internal class FareProperties {
    /**
     * Read and written through the list serializer held at serializers[0]. The empty list is the
     * default, so an instance with no named values writes no NV key unless the format forces
     * defaults.
     */
    var items: List<HciFareNamedValue> = emptyList()

    /**
     * Null means absent here. It is not written unless defaults are forced, and a missing CC key
     * decodes back to null.
     */
    var countryCode: String? = null

    var carrierFilter: String? = null

    var dateFilter: String? = null

    /**
     * The Int and Boolean properties default to 0 and false, and the serializer treats those
     * values as unset when encoding. After a round trip, a real 0 or false therefore cannot be
     * told apart from a key that was never sent.
     */
    var fareClass: Int = 0

    var includeReturn: Boolean = false

    var loadAmount: Int = 0

    var maxPassengers: Int = 0

    var priceScale: Int = 0

    var priceSet: String? = null

    var travelAllowed: Boolean = false

    var unitAmount: Int = 0

    var unitNumber: Int = 0

    /**
     * Serializer for the [FareProperties] class.
     */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    internal object FarePropertiesSerializer : GeneratedSerializer<FareProperties> {
        /**
         * Only element 0 needs a serializer built ahead of time. The null slots keep the array
         * index aligned with the element index, because the other elements use the built-in
         * String, Int and Boolean serializers directly.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(
                ListSerializer(HciFareNamedValue.FareNamedValueSerializer),
                null, //String?,
                null, //String?,
                null, //String?,
                null, //Int,
                null, //Boolean,
                null, //Int,
                null, //Int,
                null, //Int,
                null, //String?,
                null, //Boolean,
                null, //Int,
                null //Int
        )

        /**
         * Returns one serializer per element in descriptor order. The !! on slot 0 holds because
         * that slot is always filled, and the three filter strings and RC are wrapped as nullable
         * to match their String? properties.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                    serializers[0]!!,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    Int.serializer(),
                    Boolean.serializer(),
                    Int.serializer(),
                    Int.serializer(),
                    Int.serializer(),
                    String.serializer().nullable,
                    Boolean.serializer(),
                    Int.serializer(),
                    Int.serializer()
            )
        }

        /**
         * Reads one structure and returns a new instance. Properties absent from the input keep
         * their declared defaults, because the locals below start at those same values.
         */
        override fun deserialize(decoder: Decoder): FareProperties {
            val descriptor : SerialDescriptor = descriptor
            return decoder
                    .beginStructure(descriptor)
                    .run {
                        // These locals must start at the same defaults as the properties, since
                        // they, not the properties, supply the value for any key the input lacks.
                        var items: List<HciFareNamedValue> = emptyList()
                        var countryCode: String? = null
                        var carrierFilter: String? = null
                        var dateFilter: String? = null
                        var fareClass: Int = 0
                        var includeReturn: Boolean = false
                        var loadAmount: Int = 0
                        var maxPassengers: Int = 0
                        var priceScale: Int = 0
                        var priceSet: String? = null
                        var travelAllowed: Boolean = false
                        var unitAmount: Int = 0
                        var unitNumber: Int = 0

                        // Some decoders report that every element comes in descriptor order with
                        // none missing. In that case each index from 0 to 12 is read once,
                        // straight through, with no index lookup.
                        if (decodeSequentially()) {
                            items = decodeSerializableElement(
                                    descriptor, 0, serializers[0] as KSerializer<List<HciFareNamedValue>>)
                            countryCode = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                            carrierFilter = decodeNullableSerializableElement(descriptor, 2, String.serializer())
                            dateFilter = decodeNullableSerializableElement(descriptor, 3, String.serializer())
                            fareClass = decodeIntElement(descriptor, 4)
                            includeReturn = decodeBooleanElement(descriptor, 5)
                            loadAmount = decodeIntElement(descriptor, 6)
                            maxPassengers = decodeIntElement(descriptor, 7)
                            priceScale = decodeIntElement(descriptor, 8)
                            priceSet = decodeNullableSerializableElement(descriptor, 9, String.serializer())
                            travelAllowed = decodeBooleanElement(descriptor, 10)
                            unitAmount = decodeIntElement(descriptor, 11)
                            unitNumber = decodeIntElement(descriptor, 12)
                        } else {
                            // Otherwise keys may arrive in any order, and any of them may be
                            // missing. decodeElementIndex maps each key to its index until it
                            // returns DECODE_DONE.
                            while (true) {
                                val compositeDecodedIndex = decodeElementIndex(descriptor)
                                when (compositeDecodedIndex) {
                                    0 -> {
                                        // The current list is passed as the previous value, so the
                                        // element serializer can build on it if NV appears more
                                        // than once.
                                        items = decodeSerializableElement(
                                                descriptor, 0, serializers[0] as KSerializer<List<HciFareNamedValue>>, items)
                                    }
                                    1 -> countryCode = decodeNullableSerializableElement(
                                            descriptor, 1, String.serializer(), countryCode)
                                    2 -> carrierFilter = decodeNullableSerializableElement(
                                            descriptor, 2, String.serializer(), carrierFilter)
                                    3 -> dateFilter = decodeNullableSerializableElement(
                                            descriptor, 3, String.serializer(), dateFilter)
                                    // Primitive reads take no previous value, so a repeated FC key
                                    // just overwrites the earlier one; the same holds for every
                                    // Int and Boolean element.
                                    4 -> fareClass = decodeIntElement(descriptor, 4)
                                    5 -> includeReturn = decodeBooleanElement(descriptor, 5)
                                    6 -> loadAmount = decodeIntElement(descriptor, 6)
                                    7 -> maxPassengers = decodeIntElement(descriptor, 7)
                                    8 -> priceScale = decodeIntElement(descriptor, 8)
                                    9 -> priceSet = decodeNullableSerializableElement(
                                            descriptor, 9, String.serializer(), priceSet)
                                    10 -> travelAllowed = decodeBooleanElement(descriptor, 10)
                                    11 -> unitAmount = decodeIntElement(descriptor, 11)
                                    12 -> unitNumber = decodeIntElement(descriptor, 12)
                                    // No more elements remain, so the loop stops. Any element not
                                    // seen keeps its default.
                                    CompositeDecoder.DECODE_DONE -> {
                                        break
                                    }
                                    else -> throw UnknownFieldException(compositeDecodedIndex)
                                }
                            }
                        }
                        // The instance is built only after all input has been read, and
                        // endStructure closes the structure before the object is returned. If a
                        // read throws, no instance is created and endStructure is not reached.
                        FareProperties().apply {
                            this.items = items
                            this.countryCode = countryCode
                            this.carrierFilter = carrierFilter
                            this.dateFilter = dateFilter
                            this.fareClass = fareClass
                            this.includeReturn = includeReturn
                            this.loadAmount = loadAmount
                            this.maxPassengers = maxPassengers
                            this.priceScale = priceScale
                            this.priceSet = priceSet
                            this.travelAllowed = travelAllowed
                            this.unitAmount = unitAmount
                            this.unitNumber = unitNumber
                        }.also { endStructure(descriptor) }
                     }
        }

        /**
         * Element indices follow the order of the addElement calls, so NV is index 0 and UN is
         * index 12. The count 13 must equal the number of calls, and the true argument marks each
         * element optional so input may omit any key.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIFareProperties", this, 13).apply {
                addElement("NV", true)
                addElement("CC", true)
                addElement("CF", true)
                addElement("DF", true)
                addElement("FC", true)
                addElement("IR", true)
                addElement("LA", true)
                addElement("LN", true)
                addElement("PS", true)
                addElement("RC", true)
                addElement("TF", true)
                addElement("UA", true)
                addElement("UN", true)
            }

        /**
         * Writes each property under its index only when shouldEncodeElementDefault says the
         * format wants defaults, or when the value differs from its default. For example, with
         * defaults not forced, fareClass = 0 and includeReturn = true yield only the IR key, and
         * decoding that output restores fareClass to 0 from the local default.
         */
        override fun serialize(encoder: Encoder, value: FareProperties) {
            val descriptor : SerialDescriptor = descriptor
            encoder.beginStructure(descriptor).run {
                // The != compares list contents, so any empty list counts as the default, whatever
                // its list type.
                if (shouldEncodeElementDefault(descriptor, 0) || value.items!= emptyList<HciFareNamedValue>())
                    encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<HciFareNamedValue>>, value.items)
                if (shouldEncodeElementDefault(descriptor, 1) || value.countryCode!= null)
                    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.countryCode)
                if (shouldEncodeElementDefault(descriptor, 2) || value.carrierFilter!= null)
                    encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.carrierFilter)
                if (shouldEncodeElementDefault(descriptor, 3) || value.dateFilter!= null)
                    encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.dateFilter)
                if (shouldEncodeElementDefault(descriptor, 4) || value.fareClass!= 0)
                    encodeIntElement(descriptor, 4, value.fareClass)
                // A Boolean defaults to false, so the property value itself serves as the test for
                // a non-default value.
                if (shouldEncodeElementDefault(descriptor, 5) || value.includeReturn)
                    encodeBooleanElement(descriptor, 5, value.includeReturn)
                if (shouldEncodeElementDefault(descriptor, 6) || value.loadAmount!= 0)
                    encodeIntElement(descriptor, 6, value.loadAmount)
                if (shouldEncodeElementDefault(descriptor, 7) || value.maxPassengers!= 0)
                    encodeIntElement(descriptor, 7, value.maxPassengers)
                if (shouldEncodeElementDefault(descriptor, 8) || value.priceScale!= 0)
                    encodeIntElement(descriptor, 8, value.priceScale)
                if (shouldEncodeElementDefault(descriptor, 9) || value.priceSet!= null)
                    encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.priceSet)
                if (shouldEncodeElementDefault(descriptor, 10) || value.travelAllowed)
                    encodeBooleanElement(descriptor, 10, value.travelAllowed)
                if (shouldEncodeElementDefault(descriptor, 11) || value.unitAmount!= 0)
                    encodeIntElement(descriptor, 11, value.unitAmount)
                if (shouldEncodeElementDefault(descriptor, 12) || value.unitNumber!= 0)
                    encodeIntElement(descriptor, 12, value.unitNumber)
                // Closes the structure opened by beginStructure, and it must follow every element
                // write.
                endStructure(descriptor)
            }
        }

    }

}
