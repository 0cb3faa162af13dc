/*
 * Hides the keyboard and the options menu first. Then, only when a current fragment exists, it
 * applies that fragment's support for the navigation banner, drawer and bottom navigation before
 * refreshing the title and toolbar.
 */
package talnolor

import de.talnolor.app.menu.NavigationDrawerManager
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ViewUtils

/**
 * Updates the user interface when the navigation status changes.
 */
class NavigationUiUpdater(val activity: NavigationHostActivity) :
    Updatable {
    override fun update() {
        // close keyboard if opened
        activity.contentFrame?.let { AppUtils.hideKeyboard(activity, it) }

        // close menu if opened
        activity.closeOptionsMenu()
        // Without a current fragment, only the keyboard and menu steps run.
        val currentFragment: TalnolorFragment = activity.ensureViewNavigation().currentFragment() ?: return

        activity.setNavigationBannerActivated(
            currentFragment.supportsNavigationBanner()
        )

        // update menu
        activity.invalidateOptionsMenu()

        // update drawer -- we need to disable or enable the drawer
        var drawerManager: NavigationDrawerManager? = activity.drawerManager
        val useDrawerAndAvailable =
            activity.hasNavigationDrawer() && drawerManager != null
        // If the activity uses a drawer but has no manager, the drawer is left alone. If it has no
        // drawer, an existing manager is disabled and swiping is turned off.
        if (useDrawerAndAvailable) {
            drawerManager!!.closeDrawer()
            drawerManager.setSwipeWhenDisabled(
                currentFragment
                    .supportsNavigationDrawer()
            )
            activity.updateDrawerState()
        } else if (!activity.hasNavigationDrawer()) {
            drawerManager = activity.drawerManager
            if (drawerManager != null) {
                drawerManager.setDrawerEnabled(false)
                drawerManager.setSwipeWhenDisabled(false)
            }
        }

        // update bottom navigation
        val bottomNavigationSupported = (activity.usesBottomNavigation()
                && currentFragment.supportsLegacyBottomNavigation())
        // Bottom navigation shows only when the activity uses it and the current fragment supports
        // it.
        ViewUtils.setVisible(activity.bottomNavigationView, bottomNavigationSupported)

        activity.updateTitleForStack()
        activity.updateToolbarVisibility()
    }
}
