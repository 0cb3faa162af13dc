/*
 * Adds to the builder a year, a hyphen, a zero-padded month, a hyphen and a zero-padded day, in
 * that order.
 */
package talnolor

object ZeroDurationBuilder : Function1<DateTimeParser.Builder, Unit> {
    override fun invoke(builder: DateTimeParser.Builder) {
        DateTimeParser.Builder.Fields.appendYear(builder)
        appendChar(builder, '-')
        builder.appendMonth(PaddingType.ZERO)
        appendChar(builder, '-')
        builder.appendDay(PaddingType.ZERO)
    }

}
