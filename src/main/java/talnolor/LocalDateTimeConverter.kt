/*
 * Converts between DateTime values and a mutable DateTimeState intermediate for a given format
 * spec, and provides a builder that collects date and time format structures into one
 * StructureConsumer. toIntermediate copies the date and time fields into a fresh state, and
 * fromIntermediate rebuilds a DateTime from them. The nested builder's append methods wrap each
 * padding choice in a BasicStructure and route it, through add or addStructure, to
 * addRawStructure, which drops the type bound and stores it in the shared sink.
 */
package talnolor

internal class LocalDateTimeConverter(private val builder: FormatSpec<Any>) : DateTimeConverterBase() {
    override fun getFormat(): FormatSpec<Any> = builder

    override val placeholder: IntermediateValue
        get() = DateTimeFormats.emptyIntermediate

    override fun toIntermediate(value: Comparable<*>): IntermediateValue {
        // A value that is not a DateTime throws ClassCastException here.
        val other : DateTime = value as DateTime
        val src = DateTimeState(0)
        src.date.setDate(other.date)
        src.time.setTime(other.time)
        return src
    }
    override fun fromIntermediate (intermediate: IntermediateValue): Any {
        val state : DateTimeState = intermediate as DateTimeState
        return DateTime(state.date.date, state.time.value)
    }

    class DateTimeStructureBuilder(val builder: StructureConsumer<Any>) : FormatBuilder, FormatBase.DateFields, PaddingBuilder, FormatBase.TimeFields {
        override fun appendFormat(format: FormatHolder<EventDate>) {
            // Formats that are not a PaddingFormat are ignored without error.
            if (format is PaddingFormat) {
                add(format.format)
            }
        }

        override fun appendSecondPadding(padding: PaddingType) {
            addStructure(BasicStructure(PaddingModifierBase(padding)))
        }

        /**
         * Each read yields a new builder with its own empty consumer, not this instance.
         */
        override val self: FormatBuilder
            get() = DateTimeStructureBuilder(StructureConsumer())

        fun add(structure: FormatStructure<in DateTimeStructure>) {
            addRawStructure(structure as FormatStructure<Any>)
        }

        /**
         * Both typed add paths end here; the unchecked cast lets date and time structures share
         * one list.
         */
        fun addRawStructure(structure: FormatStructure<Any>) {
            builder.add(structure)
        }

        override fun getSink(): StructureConsumer<Any> {
            return builder
        }

        override fun appendDayPadding(pad: PaddingType) {
            add(BasicStructure(DayPadding(pad)))
        }

        override fun appendTimeFormat(format: TextFormatSpec) {
            if (format != null) {
                addStructure(format.builder)
            }
        }

        override fun appendHourPadding(pad: PaddingType) {
            addStructure(BasicStructure(PaddingStructure(pad)))
        }

        override fun appendMonthPadding(pad: PaddingType) {
            add(BasicStructure(PaddingSpacing(pad)))
        }

        override fun appendYearPadding(pad: PaddingType) {
            addStructure(BasicStructure(PaddingDescriptor(pad)))
        }

        override fun addStructure(structure: FormatStructure<in TimeStructure>) {
            addRawStructure(structure as FormatStructure<Any>)
        }

        override fun appendMinutePadding(pad: PaddingType) {
            add(BasicStructure(MinutePadding(pad)))
        }
    }
}
