/*
 * Builds its message only when invoked, appending parser.remaining() to the end-of-input text.
 */
package talnolor

class UnexpectedEndMessage(val parser: Parser<Any?>) : () -> String {

    override fun invoke() = "Unexpected end of input: yet to parse ${parser.remaining()}"
}
