/*
 * Tab host for history screens: an optional map tab plus static helpers that add history list
 * tabs. Each list tab is a HistoryListFragment set up through argument keys for data source, TMT
 * bar and texts. The map tab ties three members together: mapArguments supplies both the
 * fragment's arguments and the view model, mapViewModel is built from them, and attachMapSource
 * wires mapSource into that view model. The tab style is read from app settings once, when the
 * host is constructed.
 */
package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.StationSetterLocationListener

open class HistoryTabs(owner: TalnolorFragment) :
    PushCenterTabHost(owner, tabStyle(), 4) {

    /**
     * Read only when attachMapSource runs, so it must be set before addMapTab for it to reach the
     * map's listener.
     */
    var mapSource: LocationResultTarget? = null

    var stateHolder: LifecycleOwner? = null

    /** Where a location picked in one of the tabs goes. */
    var locationTarget: LocationResultTarget? = null

    /**
     * Used by both mapViewModel and addMapTab, so the map fragment and its view model are built
     * from the same arguments.
     */
    val mapArguments = LazyFactory.create(MapArgumentsProvider(0, this))

    /** The map tab's view model, held by the tabs' screen, as the tab's map screen finds it (MapViewModel.forMapScreen). */
    @Suppress("unchecked_cast")
    val mapViewModel = LazyFactory.create<MapViewModel> { MapViewModel.forParentFragment(owner, mapArguments.value) }

    open fun getTabKey(): String = "picker"

    /**
     * Mask of the overview buttons on the map input, read from the main config.
     */
    open fun getOverviewButtonsMask(): Int {
        // Falls back to 0 when the key is absent from the store.
        return MainConfig.instance.store.getInt("MAP_INPUT_OVERVIEW_BUTTONS_MASK", 0)
    }

    /**
     * The list is cast to ArrayList before adding, so callers must pass an ArrayList or the call
     * throws ClassCastException.
     */
    open fun addMapTab(
        tabs: List<TalnolorViewTag>,
        @Suppress("unused") context: FragmentActivity
    ) {
        val mapFragment = MapScreenFragment().apply {
            arguments = this@HistoryTabs.mapArguments.value
            // Reading mapViewModel.value here creates the view model if no earlier access has done
            // so.
            attachMapSource(this@HistoryTabs.mapViewModel.value)
        }
        (tabs as ArrayList<TalnolorViewTag>).add(
            TalnolorViewTag("map", R.string.haf_title_stationlist_map, R.drawable.haf_ic_map, mapFragment)
        )
    }

    final override fun bindView(talnolorView: TalnolorFragment) {
        super.bindView(talnolorView)

        // When the fragment has no view yet, only the base binding runs.
        val view = talnolorView.view ?: return
        // Views tagged tag_pass_touches_through keep their existing background; all others get the
        // window background color.
        if (view.getTag(R.id.tag_pass_touches_through) == null) {
            view.setBackgroundColor(
                talnolorView.requireContext().getColor(R.color.haf_background_window)
            )
        }
    }

    open fun attachMapSource(mapView: MapViewModel) {
        val source = mapSource
        // A null mapSource sets the listener to null, which removes any listener attached earlier.
        mapView.mapListener = source?.let { StationSetterLocationListener(it) }
    }

    companion object {

        private fun tabStyle(): PushCenterTabHost.TabStyle {
            // Any value other than ICON or CUSTOM, including a missing key, yields TEXT.
            return when (AppSettings.instance.store.getString("HISTORY_TAB_STYLE", "TEXT")) {
                "ICON" -> PushCenterTabHost.TabStyle.ICON
                "CUSTOM" -> PushCenterTabHost.TabStyle.CUSTOM
                else -> PushCenterTabHost.TabStyle.TEXT
            }
        }

        @JvmStatic
        fun addLocationHistoryTab(tabs: MutableList<TalnolorViewTag>, toMainActivity: Boolean) {
            // toMainActivity picks REGULAR_ACCESS over LOCATION as the data source and also turns
            // on the TMT bar.
            val dataSource = if (toMainActivity) HistoryDataSource.REGULAR_ACCESS else HistoryDataSource.LOCATION
            val fragment = HistoryListFragment()
            val bundle = Bundle()
            bundle.putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", dataSource)
            bundle.putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", toMainActivity)
            bundle.putInt("de.talnolor.arguments.EMPTY_TEXT", R.string.haf_history_locations_hint)
            bundle.putInt("de.talnolor.arguments.ADD_TEXT", 0)
            fragment.arguments = bundle
            tabs.add(
                TalnolorViewTag(
                    "loc",
                    titleResId = R.string.haf_history_title_locations,
                    icon = R.drawable.haf_ic_spot,
                    fragment
                )
            )
        }

        @JvmStatic
        fun addConnectionHistoryTab(tabs: MutableList<TalnolorViewTag>, toMainActivity: Boolean) {
            // The data source is fixed here; toMainActivity only controls the TMT bar.
            val dataSource = HistoryDataSource.CONNECTION_REQUEST
            val fragment = HistoryListFragment()
            val bundle = Bundle()
            bundle.putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", dataSource)
            bundle.putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", toMainActivity)
            bundle.putInt("de.talnolor.arguments.EMPTY_TEXT", R.string.haf_history_connections_hint)
            bundle.putInt("de.talnolor.arguments.ADD_TEXT", 0)
            fragment.arguments = bundle
            tabs.add(
                TalnolorViewTag(
                    "cr",
                    titleResId = R.string.haf_history_title_connections,
                    icon = R.drawable.haf_ic_connection,
                    fragment
                )
            )
        }

        @JvmStatic
        fun addStoredConnectionsTab(tabs: MutableList<TalnolorViewTag>) {
            // Adds nothing unless ENABLE_STORED_CONNECTIONS is true; an unset flag counts as
            // false.
            if (!AppSettings.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
                return
            }
            val dataSource = HistoryDataSource.CONNECTION
            val fragment = HistoryListFragment()
            val bundle = Bundle()
            bundle.putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", dataSource)
            bundle.putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", false)
            bundle.putInt("de.talnolor.arguments.EMPTY_TEXT", R.string.haf_no_saved_trips)
            bundle.putInt("de.talnolor.arguments.ADD_TEXT", 0)
            fragment.arguments = bundle
            tabs.add(
                TalnolorViewTag(
                    "st",
                    titleResId = R.string.haf_history_title_conndetails,
                    icon = R.drawable.haf_ic_journey,
                    fragment
                )
            )
        }

        @JvmStatic
        fun addStationHistoryTab(tabs: MutableList<TalnolorViewTag>) {
            // Like the stored connections tab, this tab never shows the TMT bar.
            val dataSource = HistoryDataSource.STATION
            val fragment = HistoryListFragment()
            val bundle = Bundle()
            bundle.putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", dataSource)
            bundle.putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", false)
            bundle.putInt("de.talnolor.arguments.EMPTY_TEXT", R.string.haf_history_stations_hint)
            bundle.putInt("de.talnolor.arguments.ADD_TEXT", 0)
            fragment.arguments = bundle
            tabs.add(
                TalnolorViewTag(
                    "st",
                    titleResId = R.string.haf_history_title_stations,
                    icon = R.drawable.haf_ic_spot,
                    fragment
                )
            )
        }
    }
}
