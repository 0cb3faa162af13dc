/*
 * Builds a HomeModuleItem from a configured module name. parse looks up the Type constant with
 * that name, and caption picks the type's string resource. The type name in lower case becomes the
 * tracking name.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.utils.Text

/**
 * Reads a home module's name as the configuration (HOME_MODULE) and the stored module lists
 * give it: the module of that type with its caption; its tracking name is the name in lower case.
 */
object ModuleParser {

    @JvmStatic
    fun parse(name: String): HomeModuleItem? {
        // The match is case-sensitive and exact after trimming. For example, " MAP " gives MAP,
        // while "map" or an unknown name returns null without building an item.
        val type = HomeModuleItem.Type.values().find { it.name == name.trim() } ?: return null
        // The caption is handed over as a resource reference and is resolved to text later. For
        // MAP the tracking name is "map".
        return HomeModuleItem(type, Text.FromResource(caption(type)), type.name.lowercase())
    }

    /**
     * As a when expression over the enum, it must cover every Type constant, so a new constant
     * fails to compile until it gets a caption here.
     */
    private fun caption(type: HomeModuleItem.Type): Int = when (type) {
        HomeModuleItem.Type.TAKE_ME_THERE -> R.string.haf_home_module_title_takeme
        HomeModuleItem.Type.MAP -> R.string.haf_home_module_title_map
        HomeModuleItem.Type.CUSTOMER_LINK -> R.string.haf_home_module_title_customerlink
        HomeModuleItem.Type.NEARBY_DEPARTURES -> R.string.haf_home_module_title_nearby_departures
        HomeModuleItem.Type.FAVORITE_CONNECTIONS -> R.string.haf_home_module_title_favorite_connections
        HomeModuleItem.Type.CONNECTION_REQUEST -> R.string.haf_home_module_title_connection_request
        HomeModuleItem.Type.PLANNED_CONNECTIONS -> R.string.haf_home_module_title_planned_connections
        // Both search variants share one caption.
        HomeModuleItem.Type.SEARCH, HomeModuleItem.Type.SIMPLE_SEARCH -> R.string.haf_home_module_title_search
        HomeModuleItem.Type.TICKETLINK -> R.string.haf_home_module_title_ticketlink
        HomeModuleItem.Type.ACTIVE_CONNECTION -> R.string.haf_home_module_title_active_connection
        HomeModuleItem.Type.SHORTCUTS -> R.string.haf_home_module_title_shortcuts
        // The tabbed news module and the four numbered news modules all show the same news
        // caption.
        HomeModuleItem.Type.RSS_TABS, HomeModuleItem.Type.RSS_0, HomeModuleItem.Type.RSS_1,
        HomeModuleItem.Type.RSS_2, HomeModuleItem.Type.RSS_3 -> R.string.haf_home_module_title_news
        HomeModuleItem.Type.NEARBY_POI -> R.string.haf_home_module_title_nearby_poi
        HomeModuleItem.Type.EOS_TICKETS -> R.string.haf_home_module_title_tickets
    }
}
