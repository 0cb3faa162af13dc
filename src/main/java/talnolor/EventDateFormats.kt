package talnolor

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A text form of a date value. */
interface TemporalFormat<T> {
    fun format(value: T): String

    fun parse(input: CharSequence): T
}

/** The date formats of [EventDate]; the default one is the ISO-8601 text, such as 2024-03-05. */
object EventDateFormatDefinitions {
    val defaultFormat: Lazy<TemporalFormat<EventDate>> = lazy {
        object : TemporalFormat<EventDate> {
            override fun format(value: EventDate) = value.date.toString()

            override fun parse(input: CharSequence) = EventDate(LocalDate.parse(input))
        }
    }
}

/** Stores an [EventDate] as its ISO-8601 text in a string primitive, as [LocalDateSerializer] does. */
object EventDateSerializer : KSerializer<EventDate> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("talnolor.EventDate", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): EventDate = EventDateFormatDefinitions.defaultFormat.value.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: EventDate) {
        encoder.encodeString(EventDateFormatDefinitions.defaultFormat.value.format(value))
    }
}
