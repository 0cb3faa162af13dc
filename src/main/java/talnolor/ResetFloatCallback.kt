package talnolor

/**
 * Hands the accumulated value of [target] to [onValueChange] and resets it to zero.
 */
class ResetFloatCallback(
    val target: FloatHolder,
    val onValueChange: Function1<Float, Unit>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        (value as Number).toLong()
        // The value is read and reset before the callback runs, so a callback that adds to target
        // is kept for the next call.
        val pending = target.value
        target.value = 0.0F
        onValueChange.invoke(pending)
    }
}
