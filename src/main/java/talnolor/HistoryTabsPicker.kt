/*
 * Builds the picker screen's history tabs from the ordered CONN_REQUEST_HISTORY_TABS setting,
 * adding tabs for each recognized entry in list order, then hands the list to the base tab setup.
 * The station proxy and lifecycle owner are stored on inherited fields before any tab is created.
 * Null and unrecognized entries are skipped.
 */
package talnolor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R

/**
 * HistoryTabsPicker is a sub-class of HistoryTabs
 * which is used for loading the station picker history tab layout.
 */

class HistoryTabsPicker(owner: TalnolorFragment) : HistoryTabs(owner) {
    override fun getTabKey(): String = "picker"

    fun populateTabs(viewLifecycleOwner: LifecycleOwner, parent: View, numColumns: Int, activity: FragmentActivity, stationProxy: StationProxy, holder: RequestHolder<NavigationConfig>) {
        mapSource = stationProxy
        stateHolder = viewLifecycleOwner

        val tabs = ArrayList<TalnolorViewTag>()

        // Both ticket modes use a ticket list fragment; the mode extra is 0 for top sellers and 1
        // for favorites, and the tab key and title differ to match.
        fun addTicketTab(tabs: ArrayList<TalnolorViewTag>, topseller: Boolean) {
            val bundle = Bundle()
            val ticketListFragment = TicketListFragment()
            bundle.putInt("de.talnolor.ticketing.TicketListFragment.EXTRA_MODE", if (!topseller) 1 else 0)
            ticketListFragment.arguments = bundle
            if (topseller) {
                tabs.add(TalnolorViewTag("htd_topseller", R.string.haf_ticket_topseller, R.drawable.haf_ic_ticket, ticketListFragment))
            } else {
                tabs.add(TalnolorViewTag("htd_favorites", R.string.haf_ticket_favorites, R.drawable.haf_ic_ticket, ticketListFragment))
            }
        }

        val supportedTypes = AppSettings.instance.getStringList("CONN_REQUEST_HISTORY_TABS", "")

        for (item in supportedTypes) {
            when (item) {
                null -> {}
                "STORED_CONNECTION" -> addStoredConnectionsTab(tabs)
                "CONNECTION" -> addConnectionHistoryTab(tabs, true)
                "LOCATION" -> addLocationHistoryTab(tabs, true)
                "MAP" -> {
                    // When the expanding map setting is off, the base class builds the map tab;
                    // otherwise an expanding map fragment is added under the key map.
                    if(!AppSettings.instance.getBoolean("REQUEST_EXPANDING_MAP", false) ) {
                        super.addMapTab(tabs, activity)
                    } else {
                        tabs.add(TalnolorViewTag(
                            "map",
                            tab = R.string.haf_title_stationlist_map,
                            icon = R.drawable.haf_ic_map,
                            content = ExpandingMapFragment()
                        ))
                    }
                }
                "TICKET_FAVORITES" -> addTicketTab(tabs, false)
                "TICKET_TOPSELLER" -> addTicketTab(tabs, true)
                "DRAG_AND_DROP" -> {
                    // When the flag is on (default true), dragged locations go to a prompt action
                    // that may offer them as a via; otherwise they go to a plain location update
                    // listener.
                    val action = if (FeatureFlags.instance.getBoolean("HISTORY_PROMPT_LOCATION_ACTION", true))
                        ConnectionLaunchAction(holder, viewLifecycleOwner, activity, stationProxy)
                    else
                        LocationUpdateListener(stationProxy)
                    val dnd = DragAndDropController(action)
                    tabs.add(TalnolorViewTag("drag_and_drop", R.string.haf_history_title_drag_and_drop, R.drawable.haf_ic_drag_and_drop, DragAndDropListFragment().apply { controller = dnd }))
                }
            }
        }
        setupTabs(parent, numColumns, tabs, false)
    }
}
