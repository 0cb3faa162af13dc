/*
 * Adds a colon, then seconds, then a formatIfZero step with OptionalDecimalPart to the parser
 * builder.
 */
package talnolor

object AlternativeParsingConfig : Function1<DateTimeParser.Builder, Unit> {
    override fun invoke(builder: DateTimeParser.Builder) {
        DateTimeParsing.appendChar(builder, ':')
        builder.appendSecond()
        DateTimeParsing.formatIfZero(builder, "", OptionalDecimalPart)
    }
}
