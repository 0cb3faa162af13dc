/*
 * Builds and shows the station board picker's history tabs, and wires the nearby-stations result
 * back to a location target. setupTabs turns the configured tab names into tab views once and
 * caches them, then on each call re-registers the fragment result listener and shows the cached
 * tabs. onViewCreated sets up the optional product filter bar; it binds that bar only when
 * stateHolder is already set, which setupTabs does, so the two calls are order dependent.
 */
package talnolor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.putLocation

class HistoryTabsController(
    owner: StationTableRequestFragment,
    val listener: MapMaskListener?
) : HistoryTabs(owner) {

    /**
     * Filled on the first setupTabs call and reused afterwards, so the same fragment instances
     * back the tabs on every later call.
     */
    private var tabs: List<TalnolorViewTag> = emptyList()

    /**
     * Starts with every product selected, for station board requests.
     */
    private val productFilter = ProductFilter(
        ProductMask.ALL,
        ProductFilterUseCase.Type.STB_REQUEST
    )

    fun setupTabs(
        mapLifeCycleOwner: androidx.lifecycle.LifecycleOwner?,
        parent: View,
        type: Int,
        activity: FragmentActivity,
        fragmentResultOwner: FragmentManager,
        mapViewModel: LocationResultTarget?,
        configTabs: Array<String>
    ) {
        // Recorded on every call, even when the tabs are already cached, so the listener and
        // filter binding use the latest values.
        locationTarget = mapViewModel
        stateHolder = mapLifeCycleOwner

        // Later calls skip building entirely, even if configTabs differ, so a changed tab
        // configuration needs a new controller.
        if(this.tabs.isEmpty()) {
            val views = ArrayList<TalnolorViewTag>()
            // Tabs follow the order of configTabs, and unknown names are ignored. Each NEARBY or
            // MAP entry adds another tab.
            for (tabName in configTabs) {
                when (tabName) {
                    "STATION" -> HistoryTabs.addStationHistoryTab(views)

                    "NEARBY" -> if (mapLifeCycleOwner != null) {
                        // NEARBY is skipped without a lifecycle owner, because its results could
                        // not be delivered without the listener registered below.
                        val location = Location()
                        // same location, but marked as the current position
                        val currentPosition = location.copy(type = LocationType.CURRENT_POS)
                        currentPosition.attachment = location.attachment
                        val arguments = Bundle()
                        // The nearby fragment reports its selection under this request key, which
                        // the listener registered further down receives.
                        arguments.putLocation("ARG_LOCATION_KEY", currentPosition)
                        arguments.putString("ARG_REQUEST_KEY", "STATION_REQUEST_KEY")
                        val nearbyFragment = NearbyStationsFragment()
                        nearbyFragment.arguments = arguments
                        views.add(
                            TalnolorViewTag(
                                "nearby",
                                R.string.haf_history_title_nearby,
                                R.drawable.haf_ic_nearby,
                                nearbyFragment
                            )
                        )
                    }

                    "LOCATION" -> HistoryTabs.addLocationHistoryTab(views, false)

                    "MAP" ->
                        if (!FeatureFlags.instance.getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false)) {
                            // With the expanding map flag off, the base class adds its standard
                            // map tab.
                            super.addMapTab(views, activity)
                        } else {
                            val mapTab = TalnolorViewTag(
                                "map",
                                R.string.haf_title_stationlist_map,
                                R.drawable.haf_ic_map,
                                ExpandingMapFragment()
                            )
                            views.add(mapTab)
                        }
                }
            }
            this.tabs = views
        }

        // Any earlier listener is cleared first, so the new one is bound to the current lifecycle
        // owner and mapViewModel.
        if (this.tabs.any { it.tag == "nearby" } && mapLifeCycleOwner != null) {
                fragmentResultOwner.clearFragmentResultListener("STATION_REQUEST_KEY")
                fragmentResultOwner.setFragmentResultListener(
                    "STATION_REQUEST_KEY",
                    mapLifeCycleOwner,
                    LocationResultListener(mapViewModel)
                )
            }

            showTabs(
                parent,
                type,
                this.tabs,
                true
            )
    }

    override fun getTabKey(): String {
        return "picker_station_board"
    }

    /**
     * Defaults to 0 when the config property is absent.
     */
    override fun getOverviewButtonsMask(): Int {
        return MainConfig.instance.properties.getInt("MAP_STATIONTABLE_OVERVIEW_BUTTONS_MASK", 0)
    }

    private var mapViewModel2: MapViewModel? = null

    override fun attachMapSource(mapViewModel: MapViewModel) {
        // Only stored here.
        mapViewModel2 = mapViewModel
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val alternateLocation = view.findViewById<ProductFilterBar>(R.id.check_products_filter)
        // The layout may lack the filter bar, in which case nothing is configured.
        if (alternateLocation != null) {
            val featureFlag =
                FeatureFlags.instance.getBoolean(
                    "STATIONTABLE_HISTORY_PRODUCT_FILTER_ENABLED",
                    false
                )
            if (!featureFlag) {
                alternateLocation.visibility = View.GONE
            } else {
                alternateLocation.setStretchItems(true)
                // Without a stateHolder the bar stays visible and gets its listeners, but it is
                // not bound to productFilter.
                stateHolder?.let { productFilter.bind(it, alternateLocation) }
                alternateLocation.setSelectionChangedListener(
                    ProductFilterSelectionListener(
                        this
                    )
                )
                alternateLocation.setOnItemClickListener(SmartFilterClickListener())
            }
        }
    }
}
