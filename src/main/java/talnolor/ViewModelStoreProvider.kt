/*
 * Returns the view model store of the lazily held owner, casting the holder's value on every call;
 * a value that is not a ViewModelStoreOwner throws.
 */
package talnolor

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    val lazyOwner: LazyHolder
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val owner = lazyOwner.value as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
