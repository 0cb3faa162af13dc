/*
 * Reads one sign character at the given index. '-' or '+' records the sign through the setter and
 * advances by one, and any other character yields a MessageHolder with an expected-character
 * message.
 */
package talnolor

class NegativeFlagParser<Output: Any>(
    private val isNegativeSetter: OptionsProvider,
    private val whatThisExpects: String
) : ParseOperation<Output> {

    override fun consume(
        intermediate: IntermediateValue,
        input: String,
        index: Int
    ): Any {
        // At the end of input the same index is returned without calling the setter.
        if (index >= input.length) {
            return index
        }
        val c = input[index]
        return when (c) {
            '-' -> {
                isNegativeSetter(intermediate, true)
                index + 1
            }

            '+' -> {
                isNegativeSetter(intermediate, false)
                index + 1
            }

            else -> {
                MessageHolder(index, ExpectedCharMessage(this, c))
            }
        }
    }

    override fun toString() = whatThisExpects
}
