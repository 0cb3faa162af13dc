/*
 * Wraps any Number as a SingleValue that holds its Float form.
 */
package talnolor

object NumberToFloatFunction : Function1<Number, SingleValue> {
    override fun invoke(number: Number) = SingleValue(number.toFloat())
}
