package talnolor

import androidx.fragment.app.l

/**
 * Reacts to changes of the fragment back stack: updates the back handling and notifies the navigation listeners.
 */
class FragmentTransitionCallback(private val controller: BackNavigationController, private val state: NavigationState) :
    l.p {
    override fun a() {
        val fragmentManager = state.fragmentManager
        val navState = state.state
        // Back handling is enabled only when K() is 1 and the current stack is not the main stack.
        val wasPoppedOverStackBoundary =
            fragmentManager.K() == 1 && navState.currentStack != navState.mainStack

        controller.setBackEnabled(wasPoppedOverStackBoundary)
        // An emptied main stack is no longer kept among the existing stacks.
        if (navState.currentStack == navState.mainStack && fragmentManager.K() == 0) {
            (navState.existingStacks as MutableCollection<NavigationStack>).remove(navState.currentStack)
        }
        // Listeners are notified last, so they see the updated back setting and the existing
        // stacks.
        for (listener in state.navigationListeners) {
            listener.onNavigationChanged()
        }
    }
}
