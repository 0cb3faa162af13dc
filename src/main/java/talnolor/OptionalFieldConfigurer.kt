/*
 * Configures a parser builder by first appending a field and then an optional section built by
 * InnerOptionalConfigurer.
 */
package talnolor

object OptionalFieldConfigurer : Function1<DateTimeParser.Builder, Unit> {
    override fun invoke(dateTimeParser: DateTimeParser.Builder) {
        dateTimeParser.appendField()

        dateTimeParser.optional("", InnerOptionalConfigurer)
    }
}
