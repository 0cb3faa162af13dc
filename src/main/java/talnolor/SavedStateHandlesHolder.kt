/*
 * Merges saved state for a set of handles. restoreState pulls the bundle registered under the
 * SavedStateHandlesProvider key once and keeps it in savedBundle. saveState combines that bundle
 * with each handle's own saved bundle. The restored flag makes further restoreState calls no-ops
 * until saveState clears it.
 */
package talnolor

import android.os.Bundle

internal class SavedStateHandlesHolder(
    @JvmField val savedStateRegistry: StateRegistry,
    viewModelStoreOwner: HasViewModelStore
) : StateRegistry.StateProvider {
    @JvmField
    var restored = false
    @JvmField
    var savedBundle: Bundle? = null
    @JvmField
    val handlesProvider: Lazy<HandlesViewModel> = lazy {
        getHandlesProvider(viewModelStoreOwner)
    }

    override fun saveState(): Bundle {
        val bundle = Bundle()
        savedBundle?.let {
            bundle.putAll(it)
        }
        handlesProvider.value.handles.forEach { (key, value) ->
            val savedData = value.stateProvider.saveState()
            // Handles whose provider returns Bundle.EMPTY are left out, and a handle's key
            // overwrites the same key copied from savedBundle.
            if (savedData != Bundle.EMPTY) {
                bundle.putBundle(key, savedData)
            }
        }
        restored = false
        return bundle
    }

    fun restoreState() {
        if (restored) {
            return
        }
        val restoredState = savedStateRegistry.consumeRestoredStateForKey(
            "androidx.lifecycle.internal.SavedStateHandlesProvider",
        )
        savedBundle = Bundle().apply {
            savedBundle?.let {
                putAll(it)
            }
            if (restoredState != null) {
                putAll(restoredState)
            }
        }
        restored = true
        // To make sure the handles view model is instantiated
        handlesProvider.value
    }
}
