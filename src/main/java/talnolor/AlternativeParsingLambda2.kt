/*
 * Hands the parser context to DateTimeParsing.char with the character 'T'.
 */
package talnolor

object AlternativeParsingLambda2 : (DateTimeParser.ParserContext) -> Unit {
    override fun invoke(context: DateTimeParser.ParserContext) {
        DateTimeParsing.char(context, 'T')
    }
}
