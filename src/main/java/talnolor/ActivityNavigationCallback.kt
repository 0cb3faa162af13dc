/*
 * Opens navigation for the callback owner's fragment by giving the helper the fragment's activity
 * and the navigation controller found for that fragment.
 */
package talnolor

class ActivityNavigationCallback(
    val callbackOwner: BaseAlarmCallbacks,
    val navigationHelper: NavigationHelper,
) : NavigationHelper.Callback {

    override fun openNavigation() {
        val fragment = callbackOwner.fragment
        val requireActivity = fragment.requireActivity()
        val nc = FragmentNavigator.navigationOf(fragment)
        val navigationHelper = navigationHelper

        // Runs in the activity's lifecycle scope
        navigationHelper.startNavigation(requireActivity, nc)
    }

}
