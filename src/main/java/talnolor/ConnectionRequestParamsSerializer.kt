/*
 * Stores TalnolorConnectionRequestParams as one string: serialize writes its parameter string, and
 * deserialize parses that string with RequestParams.parse and casts the result back.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConnectionRequestParamsSerializer : KSerializer<TalnolorConnectionRequestParams> {
    /**
     * A primitive STRING descriptor, so formats such as JSON hold the value as a single string
     * field.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TalnolorConnectionRequestParams", PrimitiveKind.STRING)

    /**
     * The cast throws ClassCastException if the parsed string yields another RequestParams type.
     */
    override fun deserialize(decoder: Decoder): TalnolorConnectionRequestParams =
            RequestParams.parse(decoder.decodeString()) as TalnolorConnectionRequestParams

    override fun serialize(encoder: Encoder, value: TalnolorConnectionRequestParams) {
        encoder.encodeString(value.toParamString(0))
    }
}
