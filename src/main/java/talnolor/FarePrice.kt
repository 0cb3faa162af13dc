/*
 * Holds one fare price and its kotlinx.serialization serializer under the serial name
 * de.talnolor.hci.model.HCIFarePrice. Decoding reads the five keys either in fixed order or one by
 * one as the decoder reports them, marks each key seen in a bitmask, rejects input without AMT,
 * and then fills a new instance. Encoding always writes the amount and writes each other field
 * only when it differs from its default or the format asks for defaults. Element order in the
 * descriptor, the bitmask positions, the decode branches and the child serializers must all agree.
 */
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serialized as "de.talnolor.hci.model.HCIFarePrice" with keys AMT, CUR, VAT, VID and VR.
 */
internal class FarePrice {
    /**
     * Read from AMT, the only key that must be present; always written on output.
     */
    var amount: Int = 0

    /**
     * Null by default; left out of the output while null unless defaults are encoded.
     */
    var currency: String? = null

    /**
     * Zero by default; left out of the output while zero unless defaults are encoded.
     */
    var vat: Int = 0

    var vendorId: String? = null

    var vr: Int = 0

    companion object {
        /**
         * Lets callers obtain the serializer as FarePrice.serializer() and pass it to any
         * kotlinx.serialization format.
         */
        fun serializer(): KSerializer<FarePrice> = FarePriceSerializer
    }


    @OptIn(InternalSerializationApi::class)
    internal object FarePriceSerializer : GeneratedSerializer<FarePrice> {
        /**
         * Indexes 0 to 4 follow the order added here (AMT, CUR, VAT, VID, VR); isOptional marks
         * keys the format may find absent.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIFarePrice", this, 5).apply {
            addElement("AMT", isOptional = false)
            addElement("CUR", isOptional = true)
            addElement("VAT", isOptional = true)
            addElement("VID", isOptional = true)
            addElement("VR", isOptional = true)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * One serializer per element in the same index order; CUR and VID accept null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer().nullable, Int.serializer(), String.serializer().nullable, Int.serializer())

        override fun deserialize(decoder: Decoder): FarePrice {
            // Bit n is set once element n is read: 0x1 AMT, 0x2 CUR, 0x4 VAT, 0x8 VID, 0x10 VR.
            var bitMask0 = 0
            var local0: Int = 0
            var local1: String? = null
            var local2: Int = 0
            var local3: String? = null
            var local4: Int = 0
            decoder.beginStructure(descriptor).run {
                // Taken only for formats that promise every element in index order, so all five
                // are read without asking for indexes.
                if (decodeSequentially()) {
                    local0 = decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                    local1 = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                    bitMask0 = bitMask0 or 0x2
                    local2 = decodeIntElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                    local3 = decodeNullableSerializableElement(descriptor, 3, String.serializer())
                    bitMask0 = bitMask0 or 0x8
                    local4 = decodeIntElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0x10
                } else {
                    while (true) {
                        // Keys may come in any order; a repeated key overwrites the earlier value,
                        // and the loop ends on DECODE_DONE.
                        val index = decodeElementIndex(descriptor)
                        if (index == CompositeDecoder.DECODE_DONE) break
                        when (index) {
                            0 -> {
                                local0 = decodeIntElement(descriptor, 0)
                                bitMask0 = bitMask0 or 0x1

                            }
                            1 -> {
                                // The value read so far is passed as the previous value for the
                                // decoder to use.
                                local1 = decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                                bitMask0 = bitMask0 or 0x2
                            }
                            2 -> {
                                local2 = decodeIntElement(descriptor, 2)
                                bitMask0 = bitMask0 or 0x4

                            }
                            3 -> {
                                local3 = decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                                bitMask0 = bitMask0 or 0x8

                            }
                            4 -> {
                                local4 = decodeIntElement(descriptor, 4)
                                bitMask0 = bitMask0 or 0x10

                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
                endStructure(descriptor)
            }

            // Only "AMT" is required
            if (bitMask0 and 0x1 != 0x1) throwMissingFieldException(bitMask0, 0x1, descriptor)

            // Keys that were absent keep the defaults here: null for strings, 0 for numbers.
            return FarePrice().apply {
                this.amount = local0
                this.currency = local1
                this.vat = local2
                this.vendorId = local3
                this.vr = local4
            }
        }

        override fun serialize(encoder: Encoder, value: FarePrice) {
            encoder.beginStructure(descriptor).run {
                encodeIntElement(descriptor, 0, value.amount)

                // With default settings, a price with vat 0 and no currency writes only AMT plus
                // any VID or VR that are set.
                if (shouldEncodeElementDefault(descriptor, 1) || value.currency != null) encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.currency)
                if (shouldEncodeElementDefault(descriptor, 2) || value.vat != 0) encodeIntElement(descriptor, 2, value.vat)
                if (shouldEncodeElementDefault(descriptor, 3) || value.vendorId != null) encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.vendorId)
                if (shouldEncodeElementDefault(descriptor, 4) || value.vr != 0) encodeIntElement(descriptor, 4, value.vr)

                endStructure(descriptor)
            }
        }
    }
}
