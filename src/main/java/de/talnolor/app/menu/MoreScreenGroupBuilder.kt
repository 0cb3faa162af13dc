package de.talnolor.app.menu

import de.talnolor.app.menu.navigationactions.MoreScreenAction

/**
 * A zero title means the group has no title.
 */
class MoreScreenGroupBuilder(val title: Int) {
    private val itemBuilders = arrayListOf<MoreScreenItemBuilder>()

    val entries: List<MoreScreenItemBuilder>
        get() = itemBuilders

    /**
     * @param action The action that the menu item should execute.
     * @param configure You can use this block to customize the title, icon and description of the menu item.
     */
    fun action(action: MoreScreenAction, configure: MoreScreenItemBuilder.() -> Unit = { }) {
        // Items keep the order in which they are declared; configure runs before the item is
        // added.
        itemBuilders += MoreScreenItemBuilder(action)
            .apply(configure)
    }

    /**
     * Adds a menu item that represents an external app.
     *
     * @param appIdKey The key of the app shown by this entry.
     * @param configure You can use this block to customize the menu item.
     */
    fun app(appIdKey: String, configure: MoreScreenItemBuilder.() -> Unit = { }) {
        // App items carry no action, only an appId.
        itemBuilders += MoreScreenItemBuilder(appId = appIdKey)
            .apply(configure)
    }
}
