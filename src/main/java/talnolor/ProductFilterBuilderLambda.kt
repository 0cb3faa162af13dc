/*
 * Configures a date-time parser builder with a primary format and one alternative format.
 */
package talnolor

object ProductFilterBuilderLambda : Function1<DateTimeParser.Builder, Unit> {
    override fun invoke(it: DateTimeParser.Builder) {
        formatWithAlternatives(
            it,
            arrayOf(AlternativeFormatLambda),
            PrimaryFormatLambda
        )
    }
}
