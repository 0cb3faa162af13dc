/*
 * Sets a menu item's enabled flag to whether the received list is non-empty and refilters groups
 * only when that flag changes; a null list throws.
 */
package talnolor

import de.talnolor.data.more.MoreScreenItem

internal class MoreItemEnabledUpdater(private val menuItem: MoreScreenItem, private val callback: MoreScreenFactory) : Function1<MutableList<*>?, Unit> {
    override fun invoke(mutableList: MutableList<*>?) {
        if (menuItem.enabled != mutableList!!.isNotEmpty()) {
            menuItem.enabled = mutableList.isNotEmpty()
            callback.filterEnabledGroups()
        }
    }
}
