/*
 * Ignores the creation extras and builds a ScopeRegistry from lazyFactory's value on each call.
 */
package talnolor

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactoryInitializer(private val lazyFactory: sfd<ScopeSource>) : (CreationExtras) -> Any {
    override fun invoke(p1: CreationExtras) = ScopeRegistry(lazyFactory.value)
}
