/*
 * Wraps the value of a SingleValue in a Dp.
 */
package talnolor

object SingleToFloatFunction : Function1<SingleValue, Dp> {
    override fun invoke(single: SingleValue) = Dp(single.value)
}
