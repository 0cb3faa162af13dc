package de.talnolor.app.menu

import de.talnolor.app.MainConfig

import java.util.HashMap

object NavigationActionProvider {
    /**
     * Built once when the object is first touched, so MainConfig flags are read at that moment;
     * call resetActions to pick up later changes.
     */
    private val actionsByTag = buildActionMap()

    private fun buildActionMap(): HashMap<String, NavigationAction> {
        val actionsById: HashMap<String, NavigationAction> = HashMap()
        val builder = NavigationMenuBuilder()

        // The More screen's actions, which a route by tag opens as well
        for (entry in MoreScreenBuilder().apply { moreScreen() }.groups.flatMap { it.entries }) {
            entry.action?.let { actionsById[it.tag] = it }
        }

        // Add side drawer if enabled
        if(MainConfig.me.getBoolean("USE_NAVIGATION_DRAWER", true)) {
                builder.sideDrawer()
        }

        // Add bottom navigation if enabled
        if(MainConfig.me.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
                builder.bottomNavigation()
        }
        for (entry in builder.items) {
            (entry as? NavigationMenuBuilder.ActionBuilder)?.let {
                // Later entries with the same tag overwrite earlier ones, so bottom navigation
                // wins over the side drawer for a shared tag.
                actionsById[it.tag] = it.action
            }
        }
        return actionsById
    }

    @JvmStatic
    fun getActionByKey(key: String?): NavigationAction? = actionsByTag.values.find {
        it.key == key
    }

    /**
     * Retrieves a NavigationAction based on a provided navigation tag
     *
     * @param navigationTag the navigation tag of the action
     * @return the NavigationAction that is associated with the provided navigation tag, can be null
     */
    @JvmStatic
    fun getActionByTag(navigationTag: String?): NavigationAction? = actionsByTag[navigationTag]

    fun addAvailableAction(action: NavigationAction) {
        // Replaces any existing action with the same tag; the next resetActions drops it again.
        actionsByTag[action.tag] = action
    }

    fun resetActions() {
        // Cleared and refilled in place rather than reassigned, because the map is a val.
        actionsByTag.clear()
        actionsByTag.putAll(buildActionMap())
    }
}
