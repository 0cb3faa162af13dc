package talnolor

/**
 * Truncates a Number to Int and stores that as a float, so 3.7 becomes 3.0.
 */
object NumberToIntFunction : Function1<Number, SingleValue> {
    override fun invoke(number: Number): SingleValue {
        return SingleValue(number.toInt().toFloat())
    }
}
