package talnolor

/**
 * Empty function which does nothing
 */
object EmptyAlternativeParsingBlock : Function1<DateTimeParser.FormatBuilder, Unit> {
    /**
     * Passing this where an alternative parsing block is expected adds no alternative formats.
     */
    override fun invoke(alternativeParsing: DateTimeParser.FormatBuilder) {
        // does nothing
    }

}
