/*
 * Serializes a TimePeriod as one string through its toString form, and rebuilds it on decoding by
 * parsing that string with TimePeriod.parse.
 */
package talnolor

object DateTimePeriodSerializer : ValueSerializer<TimePeriod> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptors.create(
        "kotlinx.datetime.DateTimePeriod",
        PrimitiveTypeKind.Text,
    )

    override fun serialize(encoder: ValueEncoder, value: TimePeriod) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: ValueDecoder): TimePeriod {
        return TimePeriod.parse(decoder.decodeString())
    }
}
