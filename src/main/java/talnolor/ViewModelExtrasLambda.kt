/*
 * Supplies CreationExtras for a lazily resolved ViewModelStoreOwner: the owner's default extras
 * when it also implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
 */
package talnolor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasLambda constructor(val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        var factoryOwner: HasDefaultViewModelProviderFactory? = null
        // Reading value forces the lazy, so the owner is obtained on invocation, not at
        // construction.
        val viewModelStoreOwner = viewModelLazy.value
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            factoryOwner = viewModelStoreOwner
        }
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
