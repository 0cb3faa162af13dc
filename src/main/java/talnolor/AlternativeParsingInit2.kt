/*
 * Invoking this function adds chars("z") to a DateTimeParser.FormatBuilder.
 */
package talnolor

object AlternativeParsingInit2 : (DateTimeParser.FormatBuilder) -> Unit {
    override fun invoke(builder: DateTimeParser.FormatBuilder) {
        builder.chars("z")
    }
}
