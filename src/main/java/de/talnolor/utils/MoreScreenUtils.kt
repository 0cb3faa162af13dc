package de.talnolor.utils

import de.talnolor.app.menu.buildMoreScreenItems
import de.talnolor.app.menu.navigationactions.MoreScreenAction
import de.talnolor.data.more.MoreScreenItem

/**
 * Rebuilds the full item list on every call and matches only click items by action equality.
 */
public object MoreScreenUtils {
    /**
     * Returns true if the screen is present in the current more screen configuration
     */
    @JvmStatic
    public fun isScreenConfiguredInMoreScreen(action: MoreScreenAction): Boolean =
        buildMoreScreenItems()
            .asSequence()
            .filterIsInstance<MoreScreenItem.ClickItem>()
            .any { it.action == action }
}
