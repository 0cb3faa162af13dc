package talnolor

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A point in time, e.g. when a connection was calculated; stored as epoch milliseconds. */
@Serializable(with = Timestamp.MillisSerializer::class)
data class Timestamp(val instant: Instant) {
    fun toEpochMillis(): Long = instant.toEpochMilli()

    /** The instant in ISO form (2026-03-16T08:00:00.123Z): a logged request's id and time, which the log list reads back. */
    override fun toString(): String = instant.toString()

    object MillisSerializer : KSerializer<Timestamp> {
        override val descriptor = PrimitiveSerialDescriptor("Timestamp", PrimitiveKind.LONG)

        override fun deserialize(decoder: Decoder) = Timestamp(Instant.ofEpochMilli(decoder.decodeLong()))

        override fun serialize(encoder: Encoder, value: Timestamp) = encoder.encodeLong(value.toEpochMillis())
    }
}
