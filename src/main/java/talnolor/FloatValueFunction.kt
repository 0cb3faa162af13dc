/*
 * Unwraps a SingleValue to its value as a Number.
 */
package talnolor

object FloatValueFunction : Function1<SingleValue, Number> {
    override fun invoke(single: SingleValue) = single.value
}
