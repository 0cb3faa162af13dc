/*
 * Holds an optional tariff price of amount, prefix, suffix, currency and upper bound, and maps it
 * to and from kotlinx.serialization formats through the nested Serializer. deserialize reads the
 * five elements either sequentially or by reported index, and records each index it reads as one
 * bit. The secondary constructor then keeps a field only if its bit is set. serialize writes the
 * elements in the same index order and leaves out nulls unless the encoder asks for defaults. The
 * file-level annotations permit use of the library's internal and experimental serializer API.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
package talnolor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The with argument makes the plugin use the nested Serializer for this class instead of
 * generating one.
 */
@Serializable(with = TariffPrice.Serializer::class)
data class TariffPrice(
    val amount: Int? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val currency: String? = null,
    val upperBound: Int? = null
) {

    // Used by the deserializer: a field whose bit in [seen] is not set stays null.
    constructor(
        seen: Int,
        amount: Int?,
        prefix: String?,
        suffix: String?,
        currency: String?,
        upperBound: Int?
    ) : this(
        if ((seen and 0x1) == 0) null else amount,
        if ((seen and 0x2) == 0) null else prefix,
        if ((seen and 0x4) == 0) null else suffix,
        if ((seen and 0x8) == 0) null else currency,
        if ((seen and 0x10) == 0) null else upperBound
    )


    /**
     * A single object serves every TariffPrice. Indices 0 to 4 mean amount, prefix, suffix,
     * currency and upperBound throughout.
     */
    object Serializer : GeneratedSerializer<TariffPrice> {

        // Entry i is element i's serializer, made nullable because each field may be null; amount
        // and upperBound are Int, and the rest are String.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable , StringSerializer.nullable, IntSerializer.nullable)
        }

        override val descriptor: SerialDescriptor = run {
            // Five elements are declared, matching the addElement calls. Passing this lets the
            // descriptor reach childSerializers for per-element descriptors, and the true flag
            // marks each element optional.
            val generatedDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.model.TariffPrice", this, 5)

            generatedDescriptor.addElement("amount", true)
            generatedDescriptor.addElement("prefix", true)
            generatedDescriptor.addElement("suffix", true)
            generatedDescriptor.addElement("currency", true)
            generatedDescriptor.addElement("upperBound", true)

            generatedDescriptor
        }

        // Locals start as null, so an element missing from the input stays null; decodeCount
        // serves as a bitmask of read indices, not as a count.
        override fun deserialize(decoder: Decoder): TariffPrice {
            return decoder.beginStructure(descriptor).let { decodedValueComposite ->
                var amount: Int? = null
                var prefix: String? = null
                var suffix: String? = null
                var currency: String? = null
                var upperBound: Int? = null
                var shouldRead = true
                var decodeCount = 0
                // Formats that support sequential decoding supply all five elements in order, so
                // each is read by fixed index with null as the previous value.
                if (decodedValueComposite.decodeSequentially()) {
                    val decodedNullableIntSerializer = IntSerializer
                    amount = decodedValueComposite.decodeNullableSerializableElement(
                        descriptor, 0, decodedNullableIntSerializer, null
                    )
                    val decodedNullableStringSerializer = StringSerializer
                    prefix = decodedValueComposite.decodeNullableSerializableElement(
                        descriptor, 1, decodedNullableStringSerializer,
                        null
                    )
                    suffix = decodedValueComposite.decodeNullableSerializableElement(
                        descriptor, 2, decodedNullableStringSerializer,
                        null
                    )
                    currency = decodedValueComposite.decodeNullableSerializableElement(
                        descriptor, 3, decodedNullableStringSerializer,
                        null
                    )
                    upperBound = decodedValueComposite.decodeNullableSerializableElement(descriptor, 4, decodedNullableIntSerializer, null)

                    // 31 is 0x1F, all five bits, so the constructor keeps every decoded value.
                    decodeCount = decodeCount or 31
                } else {
                    // Otherwise indices arrive in any order until DECODE_DONE, and any index
                    // outside 0..4 throws UnknownFieldException. Example: input with amount 450
                    // and currency EUR yields indices 0 and 3, so decodeCount = 1 or 8 = 9, and
                    // prefix, suffix and upperBound stay null.
                    while (shouldRead) {
                        when (val decodedIndexValue = decodedValueComposite.decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> shouldRead = false
                            // Each branch reads its element with the current local as the previous
                            // value, then sets that element's bit: 1, 2, 4, 8 or 16 for indices 0
                            // to 4.
                            0 -> {
                                val decodedNullableIntSerializer = IntSerializer
                                amount =
                                    decodedValueComposite.decodeNullableSerializableElement(
                                        descriptor,
                                        0,
                                        decodedNullableIntSerializer, amount
                                    )
                                decodeCount = decodeCount or 1
                            }
                            1 -> {
                                prefix =
                                    decodedValueComposite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, prefix)
                                decodeCount = decodeCount or 2
                            }
                            2 -> {
                                suffix =
                                    decodedValueComposite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, suffix)
                                decodeCount = decodeCount or 4
                            }
                            3 -> {
                                currency =
                                    decodedValueComposite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, currency)
                                decodeCount = decodeCount or 8
                            }
                            4 -> {
                                val decodedNullableIntSerializer2 = IntSerializer
                                upperBound =
                                    decodedValueComposite.decodeNullableSerializableElement(
                                        descriptor,
                                        4,
                                        decodedNullableIntSerializer2, upperBound
                                    )
                                decodeCount = decodeCount or 16
                            }
                            else -> throw UnknownFieldException(
                                decodedIndexValue
                            )
                        }
                    }
                }
                // endStructure is called after the last element is read and before the object is
                // built.
                decodedValueComposite.endStructure(descriptor)
                // Passing decodeCount first selects the bitmask constructor rather than the
                // primary one.
                TariffPrice(
                    decodeCount,
                    amount,
                    prefix,
                    suffix,
                    currency,
                    upperBound
                )
            }
        }

        // An element is written when it is non-null, or when shouldEncodeElementDefault asks for
        // defaults. With amount 450 and currency EUR, only elements 0 and 3 are written; when
        // defaults are requested, all five are written, nulls included.
        override fun serialize(encoder: Encoder, value: TariffPrice) {
            descriptor.also { serialDesc ->
                encoder.beginStructure(serialDesc).also { output ->
                    val self: TariffPrice = value
                    if (output.shouldEncodeElementDefault(serialDesc, 0) || self.amount != null) {
                        output.encodeNullableSerializableElement<Int>(
                            serialDesc,
                            0,
                            IntSerializer,
                            self.amount
                        )
                    }

                    if (output.shouldEncodeElementDefault(serialDesc, 1) || self.prefix != null) {
                        output.encodeNullableSerializableElement<String>(
                            serialDesc,
                            1,
                            StringSerializer,
                            self.prefix
                        )
                    }
                    if (output.shouldEncodeElementDefault(serialDesc, 2) || self.suffix != null) {
                        output.encodeNullableSerializableElement<String>(
                            serialDesc,
                            2,
                            StringSerializer,
                            self.suffix
                        )
                    }
                    if (output.shouldEncodeElementDefault(serialDesc, 3) || self.currency != null) {
                        output.encodeNullableSerializableElement<String>(
                            serialDesc,
                            3,
                            StringSerializer,
                            self.currency
                        )
                    }
                    if (output.shouldEncodeElementDefault(serialDesc, 4) || self.upperBound != null) {
                        output.encodeNullableSerializableElement<Int>(
                            serialDesc,
                            4,
                            IntSerializer,
                            self.upperBound
                        )
                    }
                }.endStructure(descriptor)
            }
        }
    }
}
