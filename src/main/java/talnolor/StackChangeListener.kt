package talnolor

/**
 * Brings the main activity's chrome (keyboard, banner, menu, drawer, bottom bar, title and toolbar)
 * in line with the shown stack, through [NavigationUiUpdater].
 */
class StackChangeListener(private val activity: NavigationHostActivity) : NavigationListener {
    private val updater = NavigationUiUpdater(activity)

    override fun onStackChanged() {
        updater.update()
    }
}
