/*
 * Writes the target's number, truncated to an Int, into the builder, left-padded with zeros to at
 * least minDigits characters.
 */
package talnolor

class PaddedNumberFormatter<T>(
    val number: (FormatTarget) -> Number,
    val minDigits: Int
) : TextFormatter<T> {

    init {
        require(minDigits >= 0) { "The minimum number of digits ($minDigits) is negative" }
        require(minDigits <= 9) { "The minimum number of digits ($minDigits) exceeds the length of an Int" }
    }

    override fun appendTo(obj: FormatTarget, builder: StringBuilder, absoluteValue: Boolean) {
        val s = number(obj).toInt().toString()
        // With minDigits 3, 7 gives 007, while 1234 gives a negative count, so no zeros.
        val missingDigits = minDigits - s.length

        var i = 0
        while (i < missingDigits) {
            builder.append('0')
            i++
        }
        builder.append(s)
    }
}
