/*
 * Returns the provider's current value after passing it through Objects2.convert.
 */
package talnolor

class ProviderLambda3(
    private val provider: ProviderSource
) : Function0<Any?> {
    override fun invoke(): Any? =
        Objects2.convert(provider.get())
}
