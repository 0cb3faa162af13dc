/*
 * Supplies a CloseableViewModel for a fragment: each call gets the fragment-scoped
 * SubscribingViewModel, built on the activity-scoped ViewModelStoreHolder, and asks it for a view
 * model under the current key and factory.
 */
package talnolor

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

class SubscribingViewModelGetter(
    private val storeOwner: TalnolorFragment,
    private val keyProvider: () -> String?,
    private val factoryProvider: () -> ViewModelProvider.Factory
) : () -> CloseableViewModel {

    override fun invoke(): CloseableViewModel {
        // The scoped stores live in the activity, so they outlast this fragment
        val storeHolder = storeOwner.activityViewModels<ViewModelStoreHolder>()
        val viewModels = storeOwner.viewModels<SubscribingViewModel>(factoryProducer = {
            viewModelFactory { initializer { SubscribingViewModel(storeHolder.value) } }
        }).value
        // Key and factory are fetched on every call, so provider changes apply on the next call; a
        // null key is passed through unchanged.
        val key = keyProvider()
        val factory = factoryProvider()
        return viewModels.getViewModel(CloseableViewModel::class.java, key, factory)
    }
}
