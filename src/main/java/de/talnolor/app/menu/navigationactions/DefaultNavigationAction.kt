/*
 * Base that stores tag, title, icon and key from the constructor (icon 0 and key null by default);
 * it never shows a badge.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.app.menu.NavigationAction

abstract class DefaultNavigationAction(
    override val tag: String,
    override val title: Int,
    override val icon: Int = 0,
    override val key: String? = null
) : NavigationAction {
    override val hasBadge: Boolean
        get() = false
}
