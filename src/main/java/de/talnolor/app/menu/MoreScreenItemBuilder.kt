package de.talnolor.app.menu

import de.talnolor.app.menu.navigationactions.MoreScreenAction

/**
 * Normally exactly one of action or appId is set, depending on which group method created the
 * item.
 */
class MoreScreenItemBuilder(

    /**
     * see [MoreScreenGroupBuilder.action]
     */
    val action: MoreScreenAction? = null,

    /**
     * see [MoreScreenGroupBuilder.app]
     */
    val appId: String? = null
) {
    /**
     * Title resource of the menu item, 0 if not set.
     */
    var title: Int = 0

    /**
     * Icon resource of the menu item, 0 if not set.
     */
    var icon: Int = 0

    /**
     * Description resource of the menu item, 0 if not set.
     */
    var description: Int = 0
}
