/*
 * Syncs the activity's chrome with the screen identified by tag. With a drawer manager, it marks
 * the drawer item and copies the current screen's title. Without one, it sets the activity title
 * and may toggle the up arrow. In both cases the bottom menu, if present, selects the tag.
 */
package talnolor

import de.talnolor.app.menu.NavigationActionProvider

class NavigationTitleUpdater(
    val activity: NavigationHostActivity,
    val tag: String,
) : Runnable {
    override fun run() {
        val navigationView = activity.getViewNavigation().getCurrentScreen()
        val drawerManager = activity.drawerManager
        if (drawerManager != null) {
            drawerManager.setActiveItem(tag)
            if (navigationView != null) {
                drawerManager.setTitle(navigationView.title)
            }
        } else {
            var mapViewTitle: CharSequence? = null
            if (navigationView != null) {
                mapViewTitle = navigationView.title
            }
            // A missing current screen or a null or empty title falls back to the title of the
            // action registered for the tag.
            if (!mapViewTitle.isNullOrEmpty()) {
                activity.setTitle(mapViewTitle)
            } else {
                val action = NavigationActionProvider.getActionByTag(tag)
                // If the tag has no action, the activity title is left unchanged.
                if (action != null) {
                    activity.setTitle(action.title)
                }
            }
            activity.getSupportActionBar()?.let { supportActionBar ->
                if (activity.bottomMenuProvider != null) {
                    // The up arrow shows whenever more than one screen is on the back stack.
                    supportActionBar.setDisplayHomeAsUpEnabled(activity.getViewNavigation().size() > 1)
                }
            }
        }
        val menuProvider = activity.bottomMenuProvider
        menuProvider?.onItemSelected(activity, tag)
    }
}
