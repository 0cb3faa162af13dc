/*
 * Lazily builds an error text from the token's expectation and the character found.
 */
package talnolor

class ExpectedCharMessage(
    val expectedToken: NegativeFlagParser<Any>,
    val actualChar: Char
) : Function0<Any> {
    override fun invoke(): Any {
        return "Expected ${expectedToken.expectation} but got $actualChar"
    }
}
