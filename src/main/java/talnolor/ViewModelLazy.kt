/*
 * Lazily obtains a ViewModel of viewModelClass from a ViewModelProvider built from the store,
 * factory and extras that the producers return, then caches it. The producers are not called again
 * once a value is cached, and isInitialized reports whether one is.
 */
package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelLazy<VM : ViewModel>(
    val viewModelClass: KClass<VM>,
    val storeProducer: () -> ViewModelStore,
    val factoryProducer: () -> ViewModelProvider.Factory,
    val extrasProducer: () -> CreationExtras,
) : Lazy<VM> {
    /**
     * This variant uses empty creation extras.
     */
    constructor(
        viewModelClass: KClass<VM>,
        storeProducer: AppViewModelStore,
        factoryProducer: AppViewModelProvider,
    ) : this(viewModelClass, storeProducer, factoryProducer, { CreationExtras.Empty })

    var cached: VM? = null

    override fun isInitialized(): Boolean = cached != null

    override val value: VM
        get() {
            val viewModel = cached
            return if (viewModel == null) {
                val resultViewModel = ViewModelProvider(
                    storeProducer(),
                    factoryProducer(),
                    extrasProducer()
                ).get(viewModelClass)
                cached = resultViewModel
                resultViewModel
            } else {
                viewModel
            }
        }
}
