/*
 * Wraps the value of a Dp in a SingleValue.
 */
package talnolor

object FloatToSingleFunction : Function1<Dp, SingleValue> {
    override fun invoke(dp: Dp) = SingleValue(dp.value)
}
