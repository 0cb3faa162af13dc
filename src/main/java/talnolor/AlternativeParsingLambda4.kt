/*
 * Calls formatIfZero on a DateTimeParser builder with "Z" and ZeroText.
 */
package talnolor

object AlternativeParsingLambda4 : Function1<DateTimeParser.Builder, Unit> {
    override fun invoke(builder: DateTimeParser.Builder) {
        builder.formatIfZero("Z", ZeroText)
    }
}
