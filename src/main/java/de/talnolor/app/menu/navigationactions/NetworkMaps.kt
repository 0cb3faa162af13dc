/*
 * Network map stack entry, configured by the keys passed to BaseNetworkMapAction.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TalnolorFragment

object NetworkMaps : BaseNetworkMapAction(
    tag = "networkmaps",
    title = R.string.haf_nav_title_network_map,
    icon = R.drawable.haf_menu_netzplan,
    key = "networkmaps",
    groupFilterKey = "NETWORKMAP_GROUP_FILTER_NET",
    showGroupKey = true
), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        // Both supertypes supply createScreen, so this override picks the BaseNetworkMapAction
        // version over the interface's null default.
        return super<BaseNetworkMapAction>.createScreen(activity)
    }
}
