package de.talnolor.utils

import de.talnolor.app.menu.MoreScreenBuilderKt.buildMoreScreenItems
import de.talnolor.app.menu.navigationactions.MoreScreenAction

/**
 * Rebuilds the full item list on every call and matches the items of every group by action equality.
 */
public object MoreScreenUtils {
    /**
     * Returns true if the screen is present in the current more screen configuration
     */
    @JvmStatic
    public fun isScreenConfiguredInMoreScreen(action: MoreScreenAction): Boolean =
        buildMoreScreenItems()
            .asSequence()
            .flatMap { it.itemList }
            .any { it.action == action }
}
