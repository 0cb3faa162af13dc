/*
 * Builds the end-of-input error message only when invoked, quoting the parser's text.
 */
package talnolor

class UnexpectedEndOfInputMessage(private val parser: ParserInput<Any?>) : () -> String {
    override fun invoke() = buildString {
        append("Unexpected end of input: yet to parse '")
        append(parser.text)
        append('\'')
    }
}
