/*
 * Returns the provider's screen, typed as a HasViewModelStore.
 */
package talnolor

class FragmentStoreProvider(private val fragmentProvider: FragmentProvider) : () -> HasViewModelStore {

    override fun invoke(): HasViewModelStore {
        return fragmentProvider.invoke()
    }
}
