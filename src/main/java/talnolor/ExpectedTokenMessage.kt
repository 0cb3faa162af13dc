/*
 * Builds, only when invoked, a message naming the expected token and a slice of input starting at
 * position.
 */
package talnolor

class ExpectedTokenMessage(
    val token: ExpectedToken<*>,
    val input: String,
    val position: Int,
    val line: Int
): Function0<Any> {
    override fun invoke(): Any {
        return "Expected ${token.name} but got ${input.subSequence(position, position + line + 1)}"
    }
}
