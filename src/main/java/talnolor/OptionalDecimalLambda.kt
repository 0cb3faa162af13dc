package talnolor

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char

/**
 * Content of an optional format section: a '.' followed by
 * one to nine digits of a second's fraction.
 */
object OptionalDecimalLambda :
    Function1<DateTimeFormatBuilder.WithTime, Unit> {
    /**
     * Adds '.' and a fraction of one to nine digits to the builder; for example ".5" or
     * ".123456789".
     */
    override fun invoke(builder: DateTimeFormatBuilder.WithTime) {
        with(builder) {
            char('.')
            secondFraction(1, 9)
        }
    }
}
