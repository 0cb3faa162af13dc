/*
 * Writes a ConnectionTime as one string through its toString, and reads it back as an optional
 * integer prefix, an underscore and a LocalTime.
 */
package talnolor

import kotlinx.datetime.LocalTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RelativeLocalDateTimeSerializer : KSerializer<ConnectionTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RelativeLocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ConnectionTime) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): ConnectionTime {
        val str = decoder.decodeString()
        val delimiterIndex = str.indexOf('_')

        val time = LocalTime.parse(str.substring(delimiterIndex + 1))
        // "2_10:30" gives index 1, time 10:30 and limit 2; "10:30" has no underscore, so index -1
        // parses the whole string as the time with limit 0; "_10:30" also gives 0. A non-numeric
        // prefix makes toInt throw.
        val limit = if (delimiterIndex > 0) str.substring(0, delimiterIndex).toInt() else 0

        return ConnectionTime(
            time,
            limit
        )
    }
}
