package talnolor

import de.talnolor.utils.Text

/**
 * One module of the home screen: its kind, its caption and the name it is tracked under.
 */
data class HomeModuleItem(val type: Type, val title: Text, val trackingName: String) {

    enum class Type {
        TAKE_ME_THERE, MAP, CUSTOMER_LINK, NEARBY_DEPARTURES, FAVORITE_CONNECTIONS, CONNECTION_REQUEST,
        PLANNED_CONNECTIONS, SEARCH, SIMPLE_SEARCH, TICKETLINK, ACTIVE_CONNECTION, SHORTCUTS, RSS_TABS,
        RSS_0, RSS_1, RSS_2, RSS_3, NEARBY_POI, EOS_TICKETS
    }

    enum class ModuleState { VISIBLE, INVISIBLE }
}
