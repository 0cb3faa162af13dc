/*
 * Shows a station's departure, arrival and station-info tabs in a swipeable pager. Around the
 * pager sit a location header, an options overlay, a product filter bar and an optional embedded
 * live map. onAttach reads the arguments and the StationTableViewModel to build the tab list, the
 * tab-to-position map, the initial selection and the menu actions. onCreateView then passes that
 * tab list to the pager helper and binds the views to the view model's LiveData. The selected tab
 * survives view recreation through selectedTabPosition, which onDestroyView writes back. The map
 * callbacks and a lifecycle observer on the map screen share mapLocation.
 */
package de.talnolor.location

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.app.MainConfig
import de.talnolor.app.screennavigation.ScreenNavigation
import de.talnolor.data.Location
import de.talnolor.location.stationtable.StationTableOverviewOptions
import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.spf.R
import de.talnolor.trm.TrmLocationType
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.ui.view.LocationView
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.ui.view.TabbedViewPagerHelper
import de.talnolor.utils.AppUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.awaitDeferred
import de.talnolor.utils.isItTrue
import de.talnolor.utils.livedata.BindingUtils
import haf.BaseScreen
import haf.LiveDataUtils
import haf.LocationScreenFactory
import haf.LocationTab
import haf.LocationTabs
import haf.MapScreenHost
import haf.MenuAction
import haf.ScreenVisibilityTracker
import haf.StationInfoScreen
import haf.StationTableConfig
import haf.StationTableListScreen
import haf.StationTableRequest
import haf.StationTableScreen
import haf.StationTableViewModel
import haf.TabDefinition
import haf.TrmLocationData
import haf.TrmUtils
import java.util.Hashtable

open class LocationScreen : BaseScreen(), MapScreenHost {

    /**
     * Menu entry that toggles the options overlay. It exists only when showFilterMenu is true, and
     * the overlay's visibility callback hides it while the overlay is shown.
     */
    private var filterMenuAction: MenuAction? = null
    /**
     * Stays null until onCreateView, so the mapVisible observer set up in onAttach does nothing
     * before the view exists.
     */
    private var overviewContainer: View? = null

    /**
     * Set only when the embedded live map is created in onCreateView.
     */
    private var mapViewModel: MapViewModel? = null
    /**
     * Location currently placed on the map, read by lifecycleObserver on start and on destroy.
     */
    private var mapLocation: Location? = null

    private val pendingFlag = false
    private lateinit var tabHelper: TabbedViewPagerHelper
    private var overviewOptions: StationTableOverviewOptions? = null
    private lateinit var tabDefinitions: List<TabDefinition>
    private var mapScreen: MapScreen? = null
    private lateinit var viewModel: StationTableViewModel
    private var productFilterBar: ProductFilterBar? = null
    private val overlayProductFilter =
        "OVERLAY" == StationTableConfig.instance.properties.getString("STATION_TABLE_PRODUCT_FILTER_TYPE", null)
    /**
     * Maps each requested tab to its index in tabDefinitions, filled in argument order. For
     * example, tabs [ARRIVAL, INFO] give ARRIVAL→0 and INFO→1, and DEPARTURE has no entry.
     */
    private val tabPositions: MutableMap<LocationTab, Int> = Hashtable()
    /**
     * -1 means no position has been saved, so onAttach falls back to the initial tab from the
     * arguments.
     */
    private var selectedTabPosition = -1

    /**
     * Attached to the embedded map screen. On start, it zooms to mapLocation and adds the location
     * once the zoom's deferred result completes. On destroy, it removes the location and
     * unregisters itself.
     */
    private val lifecycleObserver: LifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_START) {
                mapLocation?.let { loc ->
                    mapViewModel!!.zoomToLocation(loc).awaitDeferred({
                        // mapLocation is read again when the zoom completes, so if it has become
                        // null by then, nothing is added.
                        mapLocation?.let { location -> mapViewModel?.addLocation(location, true) }
                    }, viewLifecycleOwner)
                }
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
                mapLocation?.let { loc ->
                    mapViewModel?.removeLocation(loc)
                }
                source.lifecycle.removeObserver(this)
            }
        }
    }

    /**
     * Takes the view model's location out of the given map model by deselecting and removing it. A
     * null model makes both calls no-ops.
     */
    override fun applyLocationToModel(model: MapViewModel?) {
        val selectedLocation = viewModel.location
        model?.deselectLocation(selectedLocation)
        model?.removeLocation(selectedLocation)
    }

    /**
     * The station's location is removed before being added again, so it appears only once. It is
     * stored in mapLocation so the lifecycle observer can restore it on the next start. Always
     * returns true.
     */
    override fun onLocationSelected(model: MapViewModel?): Boolean {
        val selectedLocation = viewModel.location
        model?.deselectLocation(selectedLocation)
        model?.removeLocation(selectedLocation)
        val location = viewModel.location.also { mapLocation = it }
        model?.addLocation(location, true)
        model?.zoomToLocation(location)
        return true
    }

    /**
     * Requires the ARGS_TRM_NAME argument, converted through TrmUtils, and always uses the
     * DEPARTURE location type.
     */
    override fun createLocationRequest(): TrmLocationData? {
        val trmName = requireArguments().getString("ARGS_TRM_NAME")
        val originalTrm = TrmUtils.toTrmName(trmName)
        return TrmLocationData(originalTrm, TrmLocationType.DEPARTURE, viewModel.location)
    }

    /**
     * If this screen has an info tab, clicking the header switches the pager to it. Otherwise it
     * opens a new location screen with only the INFO tab, for the same request and journey
     * context. The navigation must be a ScreenNavigation, or the cast throws.
     */
    inner class InfoTabClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val position = tabPositions[LocationTab.INFO]
            if (position != null) {
                tabHelper.selectTab(position)
                return
            }
            LocationScreenFactory.create(LocationTabs(null, LocationTab.INFO), viewModel.request, viewModel.journeyContext).also {
                (requireNavigation() as ScreenNavigation).showScreen(it, 7)
            }
        }
    }

    /**
     * Must run before onCreateView, which reads the lateinit tabDefinitions. The arguments must
     * contain ARG_TABS, or the !! throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        viewModel = StationTableViewModel.provide(activity, this)
        val tabParams = requireArguments().getParcelable<LocationTabs>("ARG_TABS")!!
        val tabs = ArrayList<TabDefinition>(LocationTab.values().count())

        val request = viewModel.request
        // When feeder labels are configured and the request has a connecting journey, the
        // departure and arrival tabs get the fetcher and feeder titles instead of the usual ones.
        val haveFeeder = MainConfig.instance.showFeederLabels() &&
                request.connectingJourney() != null
        for (tab in tabParams.tabs) {
            when (tab) {
                LocationTab.DEPARTURE -> {
                    val fragment = createTabFragment(request, true)
                    val title = if (haveFeeder) R.string.haf_title_stationtable_fetcher else R.string.haf_title_stationtable_dep
                    val item = TabDefinition("DEPARTURE", title, fragment)
                    // The position is recorded before add, so it equals the index the new item
                    // receives.
                    tabPositions[tab] = tabs.size
                    tabs.add(item)
                }

                LocationTab.ARRIVAL -> {
                    val fragment = createTabFragment(request, false)
                    val title = if (haveFeeder) R.string.haf_title_stationtable_feeder else R.string.haf_title_stationtable_arr
                    val item = TabDefinition("ARRIVAL", title, fragment)
                    tabPositions[tab] = tabs.size
                    tabs.add(item)
                }

                LocationTab.INFO -> {
                    tabPositions[tab] = tabs.size
                    // The info tab reuses this screen's own argument bundle.
                    val fragment = StationInfoScreen().apply { arguments = this@LocationScreen.arguments }
                    val item = TabDefinition("INFO", R.string.haf_title_station_info, fragment)
                    tabs.add(item)
                }
            }
        }
        tabDefinitions = tabs
        // The initial tab must be one of the requested tabs, or the !! on the lookup throws.
        val defPosition = tabParams.initialTab
        if (selectedTabPosition < 0) {
            // Use the initial tab if no position was saved
            selectedTabPosition = tabPositions[defPosition]!!
        }

        // Pull-to-refresh reloads through the view model.
        refreshEnabled = true
        setRefreshAction { viewModel.refresh() }

        // showFilterMenu is a class-wide flag computed once from MainConfig.
        if (showFilterMenu) {
            filterMenuAction = addSimpleMenuAction(
                R.string.haf_options,
                de.talnolor.android.R.drawable.haf_action_stationtable_filter,
                0,
                { overviewOptions?.let { ViewUtils.setVisible(it, !it.isShown) } }
            )
        }

        // The map and list actions both start hidden. Only the view model's mapActionVisible and
        // listActionVisible observers reveal them.
        val mapAction = addSimpleMenuAction(
            R.string.haf_show_map,
            R.drawable.haf_action_map,
            5,
            { viewModel.setMapVisible(true) }
        ).setVisible(false)

        val listAction = addSimpleMenuAction(
            R.string.haf_show_list,
            de.talnolor.android.R.drawable.haf_action_connection,
            5,
            { viewModel.setMapVisible(false) }
        ).setVisible(false)

        // Switch menu items to match current view
        viewModel.mapActionVisible.observe(this) { mapAction.setVisible(it) }
        viewModel.listActionVisible.observe(this) { listAction.setVisible(it) }

        // A null value counts as "map not shown", so the overview stays visible.
        viewModel.mapVisible.observe(this) { showMap ->
            overviewContainer?.let { ViewUtils.setVisible(it, showMap != true) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(de.talnolor.android.R.layout.haf_screen_location_overview, container, false)
        overviewContainer = root.findViewById(R.id.location_overview_container)

        // The pager is built fresh for each view, from the tab list prepared in onAttach.
        tabHelper = TabbedViewPagerHelper(this)
        tabHelper.swipeEnabled = true // we want the swipe gesture

        tabHelper.setup(root, R.id.tabHost_view_stationtable, tabDefinitions)

        // Smooth scrolling is turned off before restoring the selection, so the pager jumps
        // straight to the saved or initial tab. The observer registered afterwards keeps
        // selectedTabPosition in step with later swipes.
        tabHelper.smoothScroll = false
        tabHelper.selectTab(selectedTabPosition)
        tabHelper.observeSelection(viewLifecycleOwner) { position -> selectedTabPosition = position }

        ScreenVisibilityTracker.of(this).update()

        // A single tab supplies its own title. Several tabs share the generic result title and
        // show the divider above the product subitems.
        if (tabDefinitions.size == 1) {
            setTitle(tabDefinitions[0].titleResId)
        } else {
            ViewUtils.setVisible(root.findViewById<View>(R.id.divider_top_of_product_subitems), true)
            setTitle(R.string.haf_title_stationtable_result)
        }

        // The live map is created only when configured, only on non-tablet layouts, and only once.
        // mapScreen outlives view recreation, so later onCreateView calls skip this block.
        if (StationTableConfig.instance.getBoolean("STATIONTABLE_LIVEMAP_COMMAND", false) &&
            !AppUtils.isTabletLayout &&
            mapScreen == null) {
            mapScreen = MapScreen.newInstance("livemapdepstation")
            mapScreen!!.lifecycle.addObserver(lifecycleObserver)
            val loc = viewModel.location.also {
                mapLocation = it
                // An empty icon name is replaced on the same Location object that mapLocation now
                // holds.
                if (TextUtils.isEmpty(it.iconName)) {
                    it.iconName = "default"
                }
            }

            mapViewModel = MapViewModel.forScreen(requireActivity(), mapScreen, this)
            // Seeds the map view model's initial location with the station.
            LiveDataUtils.update(mapViewModel!!.initialLocation, loc)
        }

        // init station table overview options
        overviewOptions = root.findViewById(R.id.opts_overlay)
        overviewOptions?.also { options ->
            viewModel.groupingEnabled.observe(viewLifecycleOwner) { overviewOptions?.setGroupingEnabled(it == true) }
            viewModel.countdownEnabled.observe(viewLifecycleOwner) { overviewOptions?.setCountdownEnabled(it == true) }

            // The overlay's callback just hides the overlay.
            options.setCallback { ViewUtils.setVisible(options, false) }
            options.setCountdownVisibility(MainConfig.instance.getBoolean("STATIONTABLE_COUNTDOWN_SWITCH", true))
            options.setGroupVisibilty(MainConfig.instance.getBoolean("GROUPED_DEPARTURES", false))
            // The filter menu entry is hidden while the overlay is visible, and shown again when
            // the overlay closes.
            options.setVisibilityCallback { visible -> filterMenuAction?.setVisible(!visible) }
        }

        root.findViewById<LocationView>(R.id.root_location_head).also { locationHead ->
            // set click listener
            val infoTabClickListener = InfoTabClickListener()
            locationHead.setOnClickListener(infoTabClickListener)

            // observe viewModel
            BindingUtils.bindVisibleOrGone(locationHead, this, viewModel.locationHeadVisible)
            viewModel.headLocation.observe(viewLifecycleOwner) { locationHead.setLocation(it) }
            viewModel.locationDetails.observe(viewLifecycleOwner) { locationHead.setDetails(it) }
            // A null title is ignored, so the title set above stays in place.
            viewModel.title.observe(viewLifecycleOwner) { if (it != null) setTitle(it) }
        }

        root.findViewById<OptionDescriptionView>(R.id.options_description)?.also {
            BindingUtils.bindVisibleOrGone(it, this, viewModel.optionsDescriptionVisible)
            viewModel.optionsDescription.observe(viewLifecycleOwner) { description -> it.setDescription(description) }
        }

        productFilterBar = root.findViewById(R.id.check_products_filter)
        val productFilter: View? = root.findViewById(R.id.divider_top_of_product_subitems)

        val filterVis = viewModel.productFilterVisible
        // With several tabs, the divider was already made visible above and is not tied to the
        // filter bar.
        productFilterBar?.let { BindingUtils.bindVisibleOrGone(it, this, filterVis) }
        // for one "tab" the divider above the filter bar follows the filter bar's visibility
        if (tabDefinitions.size == 1) {
            productFilter?.let { BindingUtils.bindVisibleOrGone(it, this, filterVis) }
        }

        // Both the filter bar and the options overlay are required here; the overlay's own product
        // filter is shown only when the overlay filter type is configured.
        overviewOptions!!.setProductFilterVisibilty(overlayProductFilter)
        // A null product selection is skipped, leaving the bar's current state.
        viewModel.availableProducts.observe(viewLifecycleOwner) { productFilterBar?.setAvailableProducts(it) }
        viewModel.selectedProducts.observe(viewLifecycleOwner) { if (it != null) productFilterBar?.setSelectedProducts(it) }
        productFilterBar!!.setStretchItems(true)
        // Applies a selection already held by the view model right away. The observers registered
        // on viewLifecycleOwner only deliver once that lifecycle has started.
        if (viewModel.selectedProducts.value != null) {
            productFilterBar!!.setSelectedProducts(viewModel.selectedProducts.value!!.toInt())
        }
        // Both the filter bar and the options overlay report their changes to the same view-model
        // method.
        productFilterBar!!.setSelectionChangedListener(viewModel::selectProducts)
        overviewOptions!!.setOnSelectionChangedListener(viewModel::selectProducts)

        root.findViewById<JourneyDirectionView>(R.id.journey_details_head)?.also { journeyDetails ->
            val journey = viewModel.journey
            // The journey header is hidden when there is no journey.
            ViewUtils.setVisible(journeyDetails, journey != null)
            journeyDetails.setJourney(journey, false)

            val request = viewModel.request
            val context = requireContext()
            val stop = request.stop
            // For example, arrival 10:02 and departure 10:05 give the arrival text, then ", ",
            // then the departure text. When neither time is present, the pass-through text is
            // used. When there is no stop, depArrTimes is null.
            val depArrTimes = if (stop != null) {
                val sb = StringBuilder()

                val arrTime = StringUtils.getStopTime(context, stop.arrivalTime, false)
                val depTime = StringUtils.getStopTime(context, stop.departureTime, false)
                if (arrTime.isNotEmpty()) {
                    sb.append(context.getString(de.talnolor.android.stationtable.R.string.haf_stationtable_journey_arr_time, arrTime))
                }
                if (depTime.isNotEmpty()) {
                    if (sb.isNotEmpty()) sb.append(", ")
                    sb.append(context.getString(de.talnolor.android.stationtable.R.string.haf_stationtable_journey_dep_time, depTime))
                }
                if (sb.isEmpty()) {
                    sb.append(context.getString(de.talnolor.android.stationtable.R.string.haf_stationtable_journey_pass_through))
                }

                sb.toString()
            } else
                null
            journeyDetails.depArrTimes = depArrTimes
        }

        return root
    }

    /**
     * Listeners are cleared only while a view still exists.
     */
    override fun onDestroyView() {
        if (view != null) {
            overviewOptions?.setOnSelectionChangedListener(null)
            productFilterBar?.setSelectionChangedListener(null)
        }
        super.onDestroyView()

        // After the view is gone, the pager's current item is kept for the next onCreateView. It
        // becomes -1 when there is no view pager, which onAttach treats as no saved position.
        selectedTabPosition = tabHelper.viewPager?.currentItem ?: -1
    }

    /**
     * Builds one departure or arrival list tab. It captures the view model's current countdown and
     * grouping values at creation, and copies this screen's ScopedViewModels.scopeName argument
     * into the tab's arguments.
     */
    fun createTabFragment(request: StationTableRequest, isDeparture: Boolean): StationTableScreen {
        val fragment = StationTableListScreen()
        fragment.arguments = StationTableScreen.createArguments(
            isDeparture, viewModel.location, request.requestParams,
            viewModel.countdownEnabled.value.isItTrue(), viewModel.groupingEnabled.value.isItTrue(),
            viewModel.journeyContext
        )
        fragment.requireArguments().putString(
            "ScopedViewModels.scopeName",
            requireArguments().getString("ScopedViewModels.scopeName")
        )
        return fragment
    }

    companion object {

        /**
         * Every default here is true. The menu is therefore shown unless both switches are set to
         * false in MainConfig and the product filter type there is not OVERLAY.
         */
        private val showFilterMenu = MainConfig.instance.getBoolean("GROUPED_DEPARTURES", true) ||
                MainConfig.instance.getBoolean("STATIONTABLE_COUNTDOWN_SWITCH", true) ||
                "OVERLAY" == MainConfig.instance.properties.getString("STATION_TABLE_PRODUCT_FILTER_TYPE", null)

    }
}
