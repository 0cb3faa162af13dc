/*
 * Enables a ToggleState only if unchecked and provider yields true; when checked, provider is
 * never called.
 */
package talnolor

internal class CheckedLambda(private val provider: Function0<Boolean>, private val checked: Boolean) : Function1<ToggleState, Unit> {
    override fun invoke(p1: ToggleState) {
        p1.setEnabled(!checked && provider.invoke())
    }
}
