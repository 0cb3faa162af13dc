/*
 * Once the push action flow finishes, this tries to show the overview in a coroutine tied to the
 * host activity's lifecycle, using the fragment's navigator.
 */
package talnolor

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActivityNavigationCallback3(
    private val fragment: PushCenterMainScreen,
    private val callback: PushAboActions
) : PushAboActions.Callback {
    override fun onFinished() {
        val activity = fragment.requireActivity()
        val navigation = FragmentNavigator.getNavigator(fragment)
        activity.lifecycleScope.launch {
            callback.tryShowOverview(activity, null, navigation)
        }
    }
}
