package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/**
 * Encodes through LocalDateSerializer unchanged, but tolerates a trailing time part when decoding.
 */
object QuotedStringSerializer : KSerializer<LocalDate> {
    val format = LocalDateSerializer

    /**
     * Shares the LocalDateSerializer descriptor, so the schema reads as a plain date.
     */
    override val descriptor = format.descriptor

    // Keeps only the part before 'T' and decodes it as a JSON string
    override fun deserialize(decoder: Decoder): LocalDate = Json.decodeFromString(format, "\"" + decoder.decodeString().substringBefore('T') + "\"")

    /**
     * Writes only the date form, so a time part read in is not written back.
     */
    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeSerializableValue(format, value)
    }
}
