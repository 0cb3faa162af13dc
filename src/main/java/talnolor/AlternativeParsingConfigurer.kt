/*
 * Applies the date-time parser's setup to a parser context when invoked as a function.
 */
package talnolor

object AlternativeParsingConfigurer : (ParserContext) -> Unit {
    override fun invoke(parserContext: ParserContext) {
        DateTimeParser.configure(parserContext)
    }
}
