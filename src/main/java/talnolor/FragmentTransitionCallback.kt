package talnolor

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager

/**
 * Reacts to changes of the fragment back stack: updates the back handling and notifies the navigation listeners.
 */
class FragmentTransitionCallback(private val controller: OnBackPressedCallback, private val state: NavigationState) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val fragmentManager = state.fragmentManager
        val navState = state.state
        // Back handling is enabled only when one entry is left and the current stack is not the main stack.
        val wasPoppedOverStackBoundary =
            fragmentManager.backStackEntryCount == 1 && navState.currentStack != navState.mainStack

        controller.isEnabled = wasPoppedOverStackBoundary
        // An emptied main stack is no longer kept among the existing stacks.
        if (navState.currentStack == navState.mainStack && fragmentManager.backStackEntryCount == 0) {
            navState.existingStacks.remove(navState.currentStack)
        }
        // Listeners are notified last, so they see the updated back setting and the existing
        // stacks.
        for (listener in state.navigationListener) {
            listener.onStackChanged()
        }
    }
}
