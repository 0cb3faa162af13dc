package talnolor

/**
 * A class which support the state restoration of [CloseableViewModel]s
 */
object SavedStateVmSupport {

    /**
     * A [SavedStateRegistry.AutoRecreated] which restores the saved state of the view models.
     */
    class ViewModelRecreator : SavedStateRegistry.AutoRecreated {
        override fun onRecreate(owner: SavedStateRegistryOwner) {
            // This recreator must only be registered on owners that also implement
            // ViewModelStoreOwner; any other owner fails here with an internal error.
            check(owner is ViewModelStoreOwner) {
                "Internal error: OnRecreation should be registered only on components " +
                    "that implement ViewModelStoreOwner"
            }
            val viewModelStore = (owner as ViewModelStoreOwner).viewModelStore

            val savedStateRegistry = owner.savedStateRegistry
            // The keys are copied into a new set before the loop, so iteration does not run over
            // the store's own key collection.
            val keys: Set<String> = HashSet(viewModelStore.keys())
            for (key in keys) {
                val viewModel = viewModelStore[key]!!
                restoreSavedState(viewModel, savedStateRegistry, owner.lifecycle)
            }
            // Recreation is scheduled again only when the store still holds view models, so later
            // owners restore them too.
            if (HashSet<String>(viewModelStore.keys()).isNotEmpty()) {
                savedStateRegistry.scheduleRecreation()
            }
        }
    }

    /**
     * Attaches the view model's [SavedStateHandleAttacher] if it is not attached yet and schedules the
     * recreation once the lifecycle is initialized or at least started.
     */
    @JvmStatic
    fun restoreSavedState(
        viewModel: CloseableViewModel,
        savedStateRegistry: SavedStateRegistry,
        lifecycle: Lifecycle
    ) {
        (viewModel.getCloseable("androidx.lifecycle.savedstate.vm.tag") as? SavedStateHandleAttacher)?.let {
            // Attaching happens only once per attacher, so restoring the same view model again
            // does nothing.
            if (!it.attached) {
                it.attach(lifecycle, savedStateRegistry)

                val currentState = lifecycle.currentState
                // An owner that is still INITIALIZED, or already at least STARTED, can schedule
                // recreation at once; any state in between defers it to an observer.
                if (currentState == Lifecycle.State.INITIALIZED ||
                    currentState.isAtLeast(Lifecycle.State.STARTED)
                ) {
                    savedStateRegistry.scheduleRecreation()
                } else {
                    lifecycle.addObserver(RestoreStateObserver(lifecycle, savedStateRegistry))
                }
            }
        }
    }
}
