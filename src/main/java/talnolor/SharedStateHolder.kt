/*
 * This is a top-level state holder whose initial value wraps ColorValues.DEFAULT_VALUE in a new
 * ColorValues.
 */
package talnolor

@JvmField
val SharedStateHolder: StateHolder<ColorValues> = createMutableStateHolder {
    val value = ColorValues.DEFAULT_VALUE
    ColorValues(value)
}
