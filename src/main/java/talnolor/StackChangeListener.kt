package talnolor

/**
 * Brings the main activity's title, toolbar, drawer and menu in line with the shown stack.
 */
class StackChangeListener(private val activity: NavigationHostActivity) : NavigationListener {
    override fun onStackChanged() {
        activity.updateTitleForStack()
        activity.updateToolbarVisibility()
        activity.updateDrawerState()
        activity.invalidateOptionsMenu()
    }
}
