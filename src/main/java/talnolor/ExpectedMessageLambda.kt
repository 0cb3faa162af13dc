/*
 * Builds an "Expected X but got Y" message on demand, where Y is the text from start to the end
 * index read from the shared IntRef at call time.
 */
package talnolor

import kotlin.jvm.internal.Ref

class ExpectedMessageLambda(
    val expected: Lazy2<Any>,
    val text: String,
    val start: Int,
    val endRef: Ref.IntRef
) : () -> String {
    override fun invoke(): String {
        val expected = expected.description
        val end = endRef.element
        val sliceString = text.subSequence(start, end).toString()

        return "Expected $expected but got $sliceString"
    }
}
