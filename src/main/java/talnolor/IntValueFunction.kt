package talnolor

/**
 * Truncates the float toward zero, so 2.9 gives 2 and -2.9 gives -2.
 */
object IntValueFunction : Function1<SingleValue, Number> {
    override fun invoke(single: SingleValue): Number {
        return single.value.toInt()
    }
}
