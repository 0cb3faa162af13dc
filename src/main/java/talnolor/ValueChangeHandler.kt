package talnolor

/**
 * Passes a new value on to [onChange] only when it differs from [current].
 */
public class ValueChangeHandler(
    private val current: kjc,
    private val onChange: (kjc) -> Unit,
) : (kjc) -> Unit {
    /**
     * Comparison uses equals, so a value equal to current but not identical still produces no
     * callback.
     */
    override fun invoke(newValue: kjc) {
        if (current != newValue) {
            onChange(newValue)
        }
    }
}
