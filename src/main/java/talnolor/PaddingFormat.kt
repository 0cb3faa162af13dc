/*
 * Converts between DateTimeOffsetWrapper and DateTimeOffsetValue around a fixed FormatSpec. Its
 * Builder turns each requested field into a structure and appends it to one FormatTarget. Date
 * fields go through addDateStructure, time fields through addParagraphStructure, offset fields
 * through addCharacterStructure, and name fields straight to addStructure. Every route ends in
 * actualBuilder.add, so structures appear in exactly the order the builder methods are called.
 */
package talnolor

class PaddingFormat(
    private val actualFormat: FormatSpec<DateTimeOffsetValue>
) : DateTimeConverterBase<DateTimeOffsetWrapper, DateTimeOffsetValue>() {
    override fun getFormat(): FormatSpec<DateTimeOffsetValue> {
        return actualFormat
    }

    /**
     * Supplies the shared TimeZoneSettings value used when no explicit value is given.
     */
    override fun getFallback(): DateTimeOffsetValue {
        return TimeZoneSettings.timeZoneSettings
    }

    override fun toIntermediate(value: DateTimeOffsetWrapper): DateTimeOffsetValue {
        return value.value
    }

    /**
     * Wrapping and unwrapping are inverse, so a value round-trips unchanged through the
     * intermediate form.
     */
    override fun fromIntermediate(intermediate: DateTimeOffsetValue): DateTimeOffsetWrapper {
        return DateTimeOffsetWrapper(intermediate)
    }

    class Builder(
        val actualBuilder: FormatTarget<DateTimeOffsetValue>
    ) : FormatBuilder,
        FormatBuilders.DateBuilder,
        PaddingBuilder,
        FormatBuilders.ZoneBuilder,
        FormatBuilders.TextBuilder,
        FormatBuilders.ParserContext {

        /**
         * Each read creates a new Builder over an empty FormatTarget. Structures added through it
         * land there, not in actualBuilder.
         */
        override val self: FormatBuilder
            get() = Builder(FormatTarget())

        override fun getSink(): FormatTarget<DateTimeOffsetValue> {
            return actualBuilder
        }

        override fun offsetHours(padding: PaddingType) {
            addCharacterStructure(SimpleStructure(OffsetHoursField(padding)))
        }

        override fun hours(padding: PaddingType) {
            addParagraphStructure(SimpleStructure(HoursField(padding)))
        }

        override fun minutes(padding: PaddingType) {
            addParagraphStructure(SimpleStructure(MinutesField(padding)))
        }

        override fun monthName(names: MonthNameList) {
            addStructure(SimpleStructure(MonthNameField(names)))
        }

        override fun year(padding: PaddingType) {
            addDateStructure(SimpleStructure(YearField(padding)))
        }

        override fun dayOfWeek(names: WeekdayNames) {
            addStructure(SimpleStructure(DayOfWeekField(names)))
        }

        override fun date(format: FormatDefinition<DateValue>) {
            // Only formats built by this library carry a reusable structure
            if (format is DateFormatImpl) {
                addDateStructure(format.actualFormat)
            }
        }

        override fun monthNumber(padding: PaddingType) {
            addDateStructure(SimpleStructure(MonthNumberField(padding)))
        }

        override fun addParagraphStructure(structure: DateStructure<TimeStructure>) {
            // This cast only relabels the generic type, which is erased at runtime. It lets time
            // structures share the one target.
            addStructure(structure as DateStructure<Any?>)
        }

        override fun seconds(padding: PaddingType) {
            addParagraphStructure(SimpleStructure(SecondsField(padding)))
        }

        /**
         * Offset seconds are wrapped as optional, unlike offset hours and minutes, which are
         * always present.
         */
        override fun offsetSeconds(padding: PaddingType) {
            addCharacterStructure(OptionalStructure(SimpleStructure(OffsetSecondsField(padding))))
        }

        override fun offsetMinutes(padding: PaddingType) {
            addCharacterStructure(SimpleStructure(OffsetMinutesField(padding)))
        }

        override fun time(format: TimeFormatImpl) {
            addParagraphStructure(format.actualFormat)
        }

        override fun dayOfMonth(padding: PaddingType) {
            // Day of month is described by PaddingDescriptor, whose widths depend on the padding
            // kind.
            addDateStructure(SimpleStructure(PaddingDescriptor(padding)))
        }

        override fun offset(format: OffsetFormatImpl) {
            addCharacterStructure(format.actualFormat)
        }

        fun addDateStructure(structure: DateStructure<DateTimeStructure>) {
            addStructure(structure as DateStructure<Any?>)
        }

        /**
         * This is the single sink for the casted routes, so call order here is the format's field
         * order.
         */
        fun addStructure(structure: DateStructure<Any?>) {
            actualBuilder.add(structure)
        }

        fun addCharacterStructure(structure: DateStructure<CharacterStructure>) {
            actualBuilder.add(structure)
        }
    }
}
