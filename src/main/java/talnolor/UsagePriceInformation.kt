/*
 * Carries a price line as two optional strings, text and value, with a hand-written
 * kotlinx.serialization serializer. Decoding leaves either string null when it is absent from the
 * input. Encoding omits a null one unless the format is set to encode defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = UsagePriceInformation.UsagePriceInformationSerializer::class)
data class UsagePriceInformation(

    @SerialName("text")
    val text: String? = null,

    @SerialName("value")
    val value: String? = null,

    ) {

    object UsagePriceInformationSerializer : GeneratedSerializer<UsagePriceInformation> {
        /**
         * Two optional elements, text at index 0 and value at index 1; these are the indices that
         * childSerializers, deserialize and serialize use.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.spf.service.UsagePriceInformation", UsagePriceInformationSerializer, 2).apply {
            addElement("text", true)
            addElement("value", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val nullableStringSerializer = StringSerializer.nullable
            return arrayOf(
                nullableStringSerializer, // text
                nullableStringSerializer, // value
            )
        }

        override fun deserialize(decoder: Decoder): UsagePriceInformation {
            val descriptor = UsagePriceInformationSerializer.descriptor

            var text: String? = null
            var value: String? = null

            // Reads both elements in fixed order when the format allows it, otherwise by index
            // until DECODE_DONE; an index other than 0 or 1 throws UnknownFieldException, and a
            // repeated key keeps its last value.
            decoder.beginStructure(descriptor).run {
                if (decodeSequentially()) {
                    text = decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
                    value = decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                } else {
                    while (true) {
                        when (val index = decodeElementIndex(descriptor)) {
                            0 -> text = decodeNullableSerializableElement(descriptor, 0, StringSerializer, text)
                            1 -> value = decodeNullableSerializableElement(descriptor, 1, StringSerializer, value)
                            CompositeDecoder.DECODE_DONE -> break
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }

                endStructure(descriptor)
            }

            // An input object with neither key gives UsagePriceInformation(null, null).
            return UsagePriceInformation(text, value)
        }

        override fun serialize(encoder: Encoder, value: UsagePriceInformation) {
            val descriptor = UsagePriceInformationSerializer.descriptor
            encoder.beginStructure(descriptor).run {
                if (shouldEncodeElementDefault(descriptor, 0) || value.text != null)
                    encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.text)
                // Here value is the instance being written and value.value is its field; the
                // parameter name of serialize shadows the property, so the two are easy to confuse
                // when editing.
                if (shouldEncodeElementDefault(descriptor, 1) || value.value != null) encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.value)
                endStructure(descriptor)
            }
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

}
