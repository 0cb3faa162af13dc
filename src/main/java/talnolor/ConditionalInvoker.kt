/*
 * Invokes onChange with the flipped value, only when enabled and onChange isn't
 * KaTeXOptions2.emptyOnChange.
 */
package talnolor

class ConditionalInvoker(
    private val onChange: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val value: Boolean
) : () -> Unit {
    override fun invoke() {
        if (onChange != KaTeXOptions2.emptyOnChange && enabled) {
            onChange(!value)
        }
    }
}
