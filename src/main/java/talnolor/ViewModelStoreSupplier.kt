/*
 * Supplies the owner's view model store, reading it anew on each call.
 */
package talnolor

class ViewModelStoreSupplier(
    val owner: ViewModelHost,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val viewModelStore = owner.viewModelStore
        return viewModelStore
    }
}
