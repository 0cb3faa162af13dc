/*
 * Serializes GisPoint through a Surrogate class, so the wire format is the surrogate's fields
 * rather than GisPoint's own. Decoding reads a Surrogate and rebuilds a GisPoint from its style,
 * encoded polyline string and locations. Encoding does the reverse, taking the string value out of
 * the encoded polyline.
 */
package talnolor

import kotlinx.serialization.Contextual
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNames

public class GisPolylineSerializer : KSerializer<GisPoint> {

    override val descriptor: SerialDescriptor = GisPolylineSerializer.Surrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): GisPoint {
        val surrogate : Surrogate = decoder.decodeSerializableValue(GisPolylineSerializer.Surrogate.serializer())
        // Absent locations are passed on as an empty map rather than null.
        return GisPoint(surrogate.style, surrogate.poly, surrogate.locations ?: emptyMap())
    }

    override fun serialize(encoder: Encoder, value: GisPoint) {
        val surrogate = GisPolylineSerializer.Surrogate(
            style = value.origin,
            poly = value.encodedPolyline.value,
            locations = value.locations
        )
        encoder.encodeSerializableValue(GisPolylineSerializer.Surrogate.serializer(), surrogate)
    }

    /**
     * The serial name and field names fix the encoded shape; `poly` can also be read from the
     * alternate JSON key listed in JsonNames, while style and locations may be absent and then
     * default to null.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    @SerialName("de.talnolor.model.GisPolylineGoogleCodingSerializer.GisPolylineSurrogate")
    public class Surrogate(
        public val style: StyledLine? = null,
        public val locations: Map<Int, @Contextual Location>? = null,
        @JsonNames(names = ["googleCoddedPoly"])
        public val poly: String
    )
}
