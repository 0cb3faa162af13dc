/*
 * Builds an hour-minute-second time format; when padded, a literal "00" stands in for the seconds
 * field.
 */
package talnolor

class PaddedFormatAction(private val padded: Boolean) :
    Function1<DateTimeParser.TimeFormatBuilder, Unit> {
    override fun invoke(format: DateTimeParser.TimeFormatBuilder) {
        format.appendHour()
        format.appendMinute()
        if (padded) {
            format.appendLiteral("00")
        } else {
            format.appendSecond()
        }
    }
}
