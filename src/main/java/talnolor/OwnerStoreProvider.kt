/*
 * Returns the provider's screen, typed as a HasViewModelStore.
 */
package talnolor

class OwnerStoreProvider(private val ownerProvider: OwnerProvider) : () -> HasViewModelStore {

    override fun invoke(): HasViewModelStore {
        return ownerProvider.invoke()
    }
}
