package talnolor

/**
 * Appends the UTC offset within an optional section.
 */
object ApplyDefaultsLambda : Function1<DateTimeParser.ParserContext, Unit> {
    /**
     * Uses the shared offset format; throws if it is not a UtcOffsetFormat.
     */
    override fun invoke(p1: DateTimeParser.ParserContext) {
        p1.appendOffset(NavigationFactories.offsetFormat.value as UtcOffsetFormat)
    }
}
