/*
 * Wraps the provider's getSelectedItem call as a no-argument function.
 */
package talnolor

internal class ProviderInvokeLambda(private val provider: TextFieldState) : Function0<Any?> {

    override fun invoke(): Any? {
        return provider.getSelectedItem()
    }
}
