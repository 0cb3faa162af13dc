/*
 * Formats and parses UTC offsets. It converts a SerializableZoneOffset into a sign plus hours,
 * minutes and seconds, and back again through build. The nested Builder appends one field
 * structure per directive and wraps only the hours field in a signed structure.
 */
package talnolor

import kotlin.math.abs

class UtcOffsetFormat(override val actualFormat: FormatSpec<UtcOffsetFields>) :
    FormatBase<SerializableZoneOffset, UtcOffsetIntermediate>() {

    override val emptyIntermediate: UtcOffsetIntermediate
        get() = UtcOffsetDefaults.EMPTY_INTERMEDIATE

    override fun intermediateFactory(value: SerializableZoneOffset): UtcOffsetIntermediate =
        UtcOffsetIntermediate(null, null, null, null).also {
            val offset = value.offset
            val offsetSeconds = offset.totalSeconds
            it.isNegative = offsetSeconds < 0
            val absSeconds = abs(offsetSeconds)
            // The fields come from the absolute seconds: for -5400, isNegative is true, 5400 /
            // 3600 gives 1 hour, 5400 / 60 % 60 gives 30 minutes and 5400 % 60 gives 0 seconds.
            it.hours = absSeconds / 3600
            it.minutes = absSeconds / 60 % 60
            it.seconds = absSeconds % 60
        }

    override fun resultFactory(intermediate: UtcOffsetIntermediate): SerializableZoneOffset =
        intermediate.build()

    class Builder(override val actualBuilder: StructureBuilder<UtcOffsetFields>) :
        FormatBuilder, DateTimeParser.OffsetBuilder {

        override fun offsetMinutesOfHour(padding: Padding) {
            addStructure(FieldStructure(OffsetMinutesDirective(padding)))
        }

        // the hours part carries the sign of the offset
        override fun offsetHours(padding: Padding) {
            addStructure(SignedStructure(FieldStructure(OffsetHoursDirective(padding))))
        }

        override fun offsetSecondsOfMinute(padding: Padding) {
            addStructure(FieldStructure(OffsetSecondsDirective(padding)))
        }

        // Returns a fresh Builder with its own StructureBuilder, so structures added to it do not
        // reach this builder.
        override fun createEmpty(): FormatBuilder = Builder(StructureBuilder())

        // Each directive method adds through here, so structures keep the order in which the
        // directives were called.
        fun addStructure(structure: FormatStructure<UtcOffsetFields>) {
            actualBuilder.add(structure)
        }

    }

}
