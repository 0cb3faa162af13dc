package talnolor

/**
 * Formatter that prints a sign before the output of [formatter]:
 * '-' if [e] is false and [allSubFormatsNegative] holds for the value, '+' otherwise.
 */
class SignedFormatter<F>(
        private val formatter: Formatter2<F>,
        private val allSubFormatsNegative: (IntermediateValue) -> Boolean
) : Formatter2<F> {
    override fun append(r: IntermediateValue, builder: StringBuilder, e: Boolean) {
        val char = if (!e && allSubFormatsNegative(r)) '-' else '+'
        builder.append(char)
        // After '-' the flag is passed as true, so nested SignedFormatters print '+' rather than a
        // second '-'.
        formatter.append(r, builder, e || (char == '-'))
    }
}
