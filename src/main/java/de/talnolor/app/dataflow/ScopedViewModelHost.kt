/*
 * Keeps named scopes, each pairing a set of lifecycle owners with one ViewModelStore, and clears a
 * scope's store once none of its owners remain. Owners leave a scope in two ways:
 * updateLifecycleObservers drops those missing from the living list, and a
 * LifecycleScopedSubscriber drops its owner on ON_DESTROY. Both paths lock on the host, and
 * onCleared clears every store when the host itself ends.
 */
package de.talnolor.app.dataflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import haf.LifecycleAwareComponent
import haf.LivingObserversAware
import haf.removeMatching
import java.util.Objects

class ScopedViewModelHost : ViewModel(), LivingObserversAware {

    private val scopes = mutableMapOf<String, Scope>()

    @Synchronized
    override fun updateLifecycleObservers(livingObservers: ArrayList<*>) {
        // A scope is dropped once its last living owner is gone; its store is cleared here,
        // as in onDestroy.
        scopes.entries.removeMatching { (_, scope) ->
            scope.owners.removeMatching {
                // An owner stays only if it is in the living list; for example, owners {A, B} with
                // living [A] leave {A}, so the scope is kept.
                it !in livingObservers
            }
            // The result is whether the scope is now empty, and the store is cleared before the
            // entry is removed, so a dropped scope's view models are cleared rather than just
            // forgotten.
            scope.owners.isEmpty().also { if (it) scope.store.clear() }
        }
    }

    override fun onCleared() {
        super.onCleared()
        scopes.values.forEach {
            it.store.clear()
        }
        scopes.clear()
    }

    /**
     * An inner class, so it edits the enclosing host's scopes; each subscriber removes one owner
     * from one scope key.
     */
    inner class LifecycleScopedSubscriber(
        private val lifecycleOwner: LifecycleOwner,
        private val scopeKey: String
    ) : LifecycleAwareComponent {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            synchronized(this@ScopedViewModelHost) {
                Objects.toString(lifecycleOwner)

                // A scope that was already pruned leaves nothing to do.
                val scope = scopes[scopeKey] ?: return

                scope.owners -= lifecycleOwner
                // Only the last owner's destruction clears the shared store; earlier ones just
                // shrink the set.
                if (scope.owners.isEmpty()) {
                    scope.store.clear()
                    scopes -= scopeKey
                }
            }
        }

    }

    data class Scope(
        val owners: MutableSet<LifecycleOwner> = mutableSetOf(),
        val store: ViewModelStore = ViewModelStore()
    )

}
