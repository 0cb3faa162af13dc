/*
 * Once the overview launcher reports ready, launches a coroutine in the activity's tracker scope
 * that tries to show the overview, using the launcher and the fragment's navigation.
 */
package talnolor

class ActivityNavigationCallback2(private val fragment: OverviewHostFragment) : OverviewLauncher.Callback {

    override fun onReady() {
        val launcher = fragment.overviewLauncher
        val activity = fragment.requireActivity()
        val navigation = FragmentNavigator.getNavigation(fragment)
        CoroutineLauncher.launch(WebbugTracker.scopeOf(activity), null, null, TryShowOverviewCoroutine(activity, launcher, null, navigation, null), 3)
    }
}
