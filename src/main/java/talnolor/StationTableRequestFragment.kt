/*
 * Departure board request screen: it picks and inflates a layout from feature flags and display
 * height, wires its buttons to listeners, binds views to a RequestParamsViewModel, and starts a
 * station table request on a background thread. Call order matters: onAttach builds uiState and
 * registers result listeners, onCreate builds requestViewModel, requestController and historyTabs,
 * and onCreateView uses all of them, so moving those assignments later fails on uninitialized
 * lateinit properties. The shared departure settings hold the request params that onStart and
 * startRequest read and that a successful request writes back. A child map fragment is attached or
 * removed depending on the selected history tab and the expanding-map flag.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.history.History
import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class StationTableRequestFragment : BaseScreenFragment() {
    override fun createNavigationBanner(): TripLocation {
        return TripLocation(TripLocationType.DEPARTURE_REQUEST)
    }

    /**
     * Permission results are forwarded to the resolver; while no resolver is set they are dropped.
     */
    override fun onPermissionsResult(permissions: MutableMap<String, Boolean>) {
        currentPositionResolver?.onPermissionStateChange(permissions)
    }

    /**
     * Read once per fragment instance and defaulting to off; it picks the expanding-map root
     * layout and gates attaching the map picker on the map tab.
     */
    val expandingMapEnabled =
        FeatureFlags.instance.getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false)

    lateinit var rootLayout: ViewGroup
    var nearbyLocationsButton: ImageButton? = null
    var currentPositionButton: ImageButton? = null
    var stationInput: TextView? = null
    var nowButton: TextView? = null
    var directionButton: Button? = null
    @JvmField var optionsButton: Button? = null
    var dateTimeButton: DateTimeButton? = null
    lateinit var searchButton: OnlineOfflineSearchButton
    @JvmField var optionDescription: OptionDescriptionView? = null
    lateinit var historyTabs: HistoryTabsController
    /**
     * Assigned in updateMapFragment when the map picker is attached; the back callback reads it to
     * collapse the map.
     */
    var mapController: MapViewModelHolder? = null
    var locationPermissionChecker: LocationPermissionChecker? = null
    var mapPicker: MapPicker? = null
    var currentPositionResolver: CurrentPositionResolver? = null

    /**
     * Created disabled, so it does not intercept back presses while disabled; when enabled, a back
     * press collapses the map, and nothing happens when no map controller is set.
     */
    val backPressCallback: androidx.activity.OnBackPressedCallback =
        object : androidx.activity.OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                mapController?.mapViewModel?.setExpanded(false)
            }
        }

    /** Set once the screen is attached: it is the root screen of its navigation stack. */
    var isFragmentRoot = false

    /**
     * onAttach seeds uiState from these settings, onStart and startRequest cast their request
     * params to TripRequestParams, and a successful request writes back through
     * updateRequestParams.
     */
    @JvmField val sharedSettings = AppSettings2.departureRequest
    lateinit var uiState: RequestParamsViewModel
    lateinit var requestViewModel: RequestViewModel
    lateinit var requestController: StationTableLocationHandler

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built here so it already exists when onCreateView binds views to it.
        uiState = RequestParamsViewModel(sharedSettings.settings)
        // All three result keys go to a FragmentResultListener on this fragment; with this
        // fragment as lifecycle owner, the listeners are tied to its lifecycle.
        parentFragmentManager.setFragmentResultListener(
            "stationBoardLocation",
            this,
            FragmentResultListener(this)
        )
        parentFragmentManager.setFragmentResultListener(
            "stationBoardDirection",
            this,
            FragmentResultListener(this)
        )
        parentFragmentManager.setFragmentResultListener(
            "StationTableLocationProxyNearbyLocation",
            this,
            FragmentResultListener(this)
        )
        locationPermissionChecker = LocationPermissionChecker(requireContext())

        isFragmentRoot = true
        // Registered with this fragment as owner, the callback is only active while the fragment
        // is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        // The clear-input action is added unless the flag is explicitly false.
        if (FeatureFlags.instance.getBoolean("STATIONTABLE_REQUEST_RESET_INPUT", true)) {
            addSimpleMenuAction(
                R.string.haf_action_clear_input,
                5,
                ResetStateRunnable(this)
            ).setShowAsActionIfRoom(false)
        }
        setTitle(R.string.haf_nav_title_timetable)
        // Without request history an empty flow is observed instead.
        val flow = if (MainConfig.instance.isRequestHistoryEnabled()) {
            AppStartup.instance.historyStore.lastSearchedConnections
        } else {
            SingleValueFlow(emptyList<Any?>())
        }
        // Either flow reaches SwitchingObserver through LiveData observed with this fragment as
        // owner, so values arrive only while the fragment is at least started.
        FlowLiveData.create(flow, 0L, 3).observe(this, SwitchingObserver(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes for as long as the fragment does.
        requestViewModel = ViewModelProvider(this)[RequestViewModel::class]
        val navigation = FragmentNavigator.create(this)
        // Changes made through the handler are written back with sharedSettings::update, the same
        // settings object uiState was seeded from.
        requestController =
            StationTableLocationHandler(
                this,
                navigation,
                SettingsProvider(1, sharedSettings),
                sharedSettings::update
            )
        historyTabs = HistoryTabsController(this, MapMaskListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The expanding-map flag wins; otherwise a display shorter than the threshold dimension
        // gets the scrolling layout. E.g. with a 1200 px threshold, a 1100 px tall display scrolls
        // and a 1920 px one does not.
        val rootLayoutRes = when {
            expandingMapEnabled -> R.layout.haf_screen_stationtable_request_root_expanding_map
            requireContext().resources.let {
                it.displayMetrics.heightPixels < it.getDimensionPixelSize(R.dimen.haf_station_table_request_scrolling_height_threshold)
            } -> R.layout.haf_root_layout_scrolling

            else -> R.layout.haf_root_layout_non_scrolling
        }
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view.
        rootLayout = inflater.inflate(
            rootLayoutRes,
            container,
            false
        ) as ViewGroup
        val requestScreenContainer =
            rootLayout.findViewById<ViewGroup>(R.id.request_screen_container)
        // The compact style is applied to the context theme before inflating, so the compact
        // layout resolves its attributes from it; force=true overrides values already set.
        if (uiState.compactStyle) {
            requireContext().theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
            inflater.inflate(
                R.layout.haf_screen_stationtable_request_compact,
                requestScreenContainer,
                true
            )
        } else {
            inflater.inflate(R.layout.haf_screen_stationtable_request, requestScreenContainer, true)
        }

        stationInput = rootLayout.findViewById(R.id.input_station)
        nearbyLocationsButton = rootLayout.findViewById(R.id.button_nearby_locations)
        GraphicUtils.invalidateVectorCache(nearbyLocationsButton)
        currentPositionButton = rootLayout.findViewById(R.id.button_current_position)
        GraphicUtils.invalidateVectorCache(currentPositionButton)
        // Only one of the two location buttons is made visible here, chosen by multi-departure
        // mode.
        if (FeatureFlags.instance.isMultiDepartureMode()) {
            currentPositionButton?.visibility = View.VISIBLE
        } else {
            nearbyLocationsButton?.visibility = View.VISIBLE
        }
        dateTimeButton = rootLayout.findViewById(R.id.button_datetime)
        nowButton = rootLayout.findViewById(R.id.button_now)
        // The options slot is a ViewStub that may be absent. With ANAB_OPT_DIRECTION_ONLY the
        // inflated toggle serves as both optionsButton and directionButton, so the two fields hold
        // the same view.
        val optionsButtonHolder = rootLayout.findViewById<ViewStub?>(R.id.button_options)
        if (optionsButtonHolder != null) {
            if (FeatureFlags.instance.getBoolean("ANAB_OPT_DIRECTION_ONLY", false)) {
                optionsButtonHolder.layoutResource = R.layout.haf_view_togglebutton_options
                val button =
                    optionsButtonHolder.inflate().findViewById<Button>(R.id.button_options)
                optionsButton = button
                directionButton = button
                button.setText(R.string.haf_title_stationlist_direction)
            } else {
                optionsButtonHolder.layoutResource = R.layout.haf_view_imagebutton_options
                // In this branch directionButton stays null, so the visibility logic below treats
                // it as a plain options button.
                optionsButton = optionsButtonHolder.inflate() as Button
            }
        }
        searchButton = rootLayout.findViewById(R.id.button_search)
        optionDescription =
            rootLayout.findViewById(R.id.options_description)
        // Remove option description if it shouldn't be shown.
        if (optionDescription != null && (!FeatureFlags.instance.getBoolean(
                "REQUEST_SHOW_OPTION_DESCRIPTION",
                false
            ) || FeatureFlags.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false))
        ) {
            // Reached when the show-description flag is off or options are disabled; e.g. show on
            // and disable on still hides it.
            optionDescription?.visibility = View.GONE
        }
        // Without the direction-only flag the reset control is hidden; the !! requires the layout
        // to contain options_description.
        if (!FeatureFlags.instance.getBoolean("ANAB_OPT_DIRECTION_ONLY", false)) {
            optionDescription!!.setResetButtonVisibility(View.GONE)
        }
        // A direction button is shown or hidden by the options-disabled flag both ways; a plain
        // options button is only ever hidden here, and is left as inflated when options are
        // enabled.
        if (directionButton != null) {
            if (!FeatureFlags.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)) {
                directionButton?.visibility = View.VISIBLE
            } else {
                directionButton?.visibility = View.GONE
            }
        } else if (optionsButton != null && FeatureFlags.instance.getBoolean(
                "DISABLE_STATIONTABLE_REQUEST_OPTIONS",
                false
            )
        ) {
            optionsButton?.visibility = View.GONE
        }

        // The spacer is visible exactly when options are disabled.
        ViewUtils.setVisible(
            rootLayout.findViewById(R.id.spacer),
            FeatureFlags.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)
        )
        searchButton.setOnSearchListener(SearchListener(this))
        stationInput?.setOnClickListener(StationBoardClickListener(this))
        nearbyLocationsButton?.setOnClickListener(NearbyClickListener(this, 1))
        currentPositionButton?.setOnClickListener(CurrentPositionClickListener(this, 1))
        nowButton?.setOnClickListener(RequestTimeClickListener(this, 1))
        dateTimeButton?.setOnClickListener(DateTimeClickListener(this, FeatureFlags.instance))
        // One listener instance serves options, direction and description clicks; in
        // direction-only mode the two buttons are the same view, so it is set on that view twice.
        val optionsListener = OptionsClickListener(this, 1)
        optionsButton?.setOnClickListener(optionsListener)
        directionButton?.setOnClickListener(optionsListener)
        optionDescription?.setOnClickListener(optionsListener)
        optionDescription?.setResetClickListener(ResetClickListener(this, 1))
        optionDescription?.setOnSwipeListener(SwipeListener(this))
        // Observed with the view lifecycle, so events stop when the view is destroyed and resume
        // with a new view.
        requestViewModel.events.observeEvent(viewLifecycleOwner, ObserverDispatcher(3, this))
        val tabHostHolder =
            rootLayout.findViewById<ViewStub?>(R.id.viewstub_history)
        // When the layout has the history stub, the inflated tab host is tagged with
        // tag_expanding_map_trans_part set to true.
        if (tabHostHolder != null) {
            val tabs = tabHostHolder.inflate().findViewById<View>(R.id.tabhost_history)
            tabs.setTag(R.id.tag_expanding_map_trans_part, true)
        }
        // Tab keys in the fragment arguments take precedence over the STATIONTABLE_HISTORY_TABS
        // flag.
        val tabsKeys = arguments?.getStringArray("ARG_TABS_KEYS")
            ?: FeatureFlags.instance.getStringArray("STATIONTABLE_HISTORY_TABS", "")
        historyTabs.setupTabs(
            viewLifecycleOwner,
            rootLayout,
            R.id.tabhost_history,
            requireActivity(),
            requireActivity().supportFragmentManager,
            requestController,
            tabsKeys
        )
        historyTabs.observeTabSelection(viewLifecycleOwner, HistoryTabListener(this))
        // Placed after setupTabs because updateMapFragment decides by historyTabs.currentTabKey().
        updateMapFragment()
        // The !! calls require the layout to contain input_station.
        stationInput!!.setHint(if (FeatureFlags.instance.isMultiDepartureMode()) R.string.haf_hint_station_multi_departure else R.string.haf_hint_station)
        stationInput!!.isSelected = true
        // databinding start
        bindText(stationInput, uiState.timeText)
        stationInput?.let {
            BindingUtils.bindFocussed(it, viewLifecycleOwner, uiState.expandedState)
        }
        nearbyLocationsButton?.let {
            BindingUtils.bindFocussed(it, viewLifecycleOwner, uiState.selectedState)
        }
        stationInput?.let {
            BindingUtils.bindContentDescription(it, viewLifecycleOwner, uiState.summary)
        }
        bindLabel(nowButton, uiState.dateText)
        // The description is bound when either the show-description or the direction-only flag is
        // on.
        if (optionDescription != null && (FeatureFlags.instance.getBoolean(
                "REQUEST_SHOW_OPTION_DESCRIPTION",
                false
            ) || FeatureFlags.instance.getBoolean("ANAB_OPT_DIRECTION_ONLY", false))
        ) {
            bindLabel(optionDescription, uiState.hasDetails)
            uiState.header.observe(viewLifecycleOwner, DescriptionObserver(this, 1))
        }
        // The extended-search observer is attached only when an options button exists.
        if (optionsButton != null) {
            uiState.isVisible.observe(viewLifecycleOwner, ExtendedSearchOptionObserver(this))
        }
        uiState.text.observe(viewLifecycleOwner, JourneyEventObserver(this, 1))
        dateTimeButton?.let {
            BindingUtils.bindContentDescription(it, viewLifecycleOwner, uiState.subtitle)
        }
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map child fragment goes away together with the view hierarchy that holds its
        // container.
        removeMapFragment()
    }

    /**
     * Last tab reported by trackTab; onStop resets it, so the tab is tracked again after the
     * screen comes back.
     */
    var currentTab: String? = null
    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "stationboard-main")
        // trackTab skips the event when the tab equals currentTab.
        historyTabs.currentTabKey()?.let {
            trackTab(it)
        }
        // The location buttons are enabled again on every resume.
        nearbyLocationsButton?.isEnabled = true
        currentPositionButton?.isEnabled = true
        // Execute search if argument ARG_STATION_TABLE_START_SEARCH is true.
        arguments?.let { arguments ->
            if (arguments.getBoolean(
                    "ARG_STATION_TABLE_START_SEARCH",
                    false
                )
            ) {
                // The flag is removed before searching, so the same arguments do not start another
                // search on the next resume.
                arguments.remove("ARG_STATION_TABLE_START_SEARCH")
                startRequest(
                    arguments.getBoolean(
                        "ARG_STATION_TABLE_OFFLINE",
                        false
                    )
                )
            }
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Covers arguments set while already resumed; before that, onResume reads the same flag.
        // Both paths remove it, so one flag starts one search.
        if (isResumed) {
            arguments?.let { arguments ->
                if (arguments.getBoolean(
                        "ARG_STATION_TABLE_START_SEARCH",
                        false
                    )
                ) {
                    arguments.remove("ARG_STATION_TABLE_START_SEARCH")
                    startRequest(
                        arguments.getBoolean(
                            "ARG_STATION_TABLE_OFFLINE",
                            false
                        )
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast requires the shared request params to be TripRequestParams and throws
        // ClassCastException otherwise.
        val startLocation = (sharedSettings.requestParams as TripRequestParams).startLocation
        // With a current-position start, a location update is requested each time the screen
        // starts.
        if (startLocation != null && startLocation.type == LocationType.CURRENT_POS) {
            LocationServiceFactory.getLocationService(requireContext())
                .requestLocation(LocationRequests.create())
        }
    }

    override fun onStop() {
        super.onStop()
        currentTab = null
        // A pending current-position resolution does not outlive the visible screen.
        currentPositionResolver?.cancel()
    }

    /**
     * Does nothing unless a map picker was attached; commitAllowingStateLoss lets the removal run
     * even after state has been saved, as can happen in onDestroyView.
     */
    fun removeMapFragment() {
        if (this.mapPicker != null) {
            val fragmentManager = childFragmentManager
            val mapFragment =
                fragmentManager.findFragmentById(R.id.container_map)
            if (mapFragment != null) {
                fragmentManager.beginTransaction().disallowAddToBackStack()
                    .remove(mapFragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Returns early when the layout has no map container.
     */
    fun updateMapFragment() {
        if (rootLayout.findViewById<View?>(R.id.container_map) == null) {
            return
        }
        // The picker is attached only on the map tab with the expanding-map flag on; any other tab
        // removes the map fragment. Comparing from the literal side also handles a null tab key.
        if ("map" == historyTabs.currentTabKey() && expandingMapEnabled) {
            val mapPicker =
                MapPicker(
                    this,
                    rootLayout.findViewById<View?>(R.id.request_screen_container),
                    "picker_station_board"
                )
            mapPicker.init()
            val controller = mapPicker.attach(childFragmentManager, R.id.container_map)
            mapController = controller
            this.mapPicker = mapPicker
            MapLiveDataUtils.update(
                controller.mapViewModel.expandingMode,
                expandingMapEnabled
            )
            // Geometry is observed with the view lifecycle, so the observer ends with the view.
            controller.mapViewModel.mapGeometry.observe(viewLifecycleOwner, MapGeometryObserver(this, 1))
        } else {
            removeMapFragment()
        }
    }

    /**
     * Builds a RequestTask from the shared request params and runs it; the outcome comes back
     * through RequestCallback, which carries the offline flag into the result arguments.
     */
    fun startRequest(offline: Boolean) {
        val activity = requireActivity()
        val navigation = FragmentNavigator.create(this)
        Webbug.trackEvent(
            "stationboard-request-triggered",
            Webbug.ParamPair(
                "type",
                "initial"
            )
        )
        val runnable = RequestTask(
            activity,
            this,
            navigation,
            permissionsRequest,
            this.parentFragmentManager,
            sharedSettings.requestParams as TripRequestParams,
            RequestCallback(activity, navigation, offline)
        )
        // Each call starts its own thread, so two quick calls run two tasks.
        Thread(runnable).start()
    }

    /**
     * Sends the event only on a change; e.g. map then map sends one event, map then history sends
     * two.
     */
    fun trackTab(tab: String) {
        if (tab == currentTab) {
            return
        }
        currentTab = tab
        Webbug.trackEvent(
            "stationboard-tab-displayed",
            Webbug.ParamPair("type", TrackingUtils.getTrackingParamForTab(tab))
        )
    }

    /**
     * Inner class, so it reads this fragment's visibility and shared settings.
     */
    inner class RequestCallback(
        val activity: FragmentActivity, val scope: TalnolorViewNavigation,
        val offline: Boolean
    ) : LocationResolver.ResolutionCallback {
        override fun onError(m: TalnolorRequestParams, e: ValidationError?, a: Location?) {
            val errorMessage =
                ErrorMessageFormatter.formatErrorForOutput(activity, e, a)
            // A toast appears only while the fragment is visible and the formatted message is
            // non-empty.
            if (this@StationTableRequestFragment.isVisible
                && !TextUtils.isEmpty(errorMessage)
            ) {
                UiUtils.showToast(activity, errorMessage, 1)
            }
        }

        /**
         * Navigates to the results first, then stores the request in the shared settings and
         * history, then records usage without waiting for it.
         */
        override fun onSuccess(m: TalnolorRequestParams) {
            val request = m as TripRequestParams
            val result = ResultArgsFactory.create(null, request, false, offline)
            scope.navigateTo(result, null, 7)
            sharedSettings.updateRequestParams(request)
            History.add(request)
            val historyRecorder = SearchClusterContext(activity)
            // This scope is bound to no lifecycle, so the usage report continues even after the
            // screen goes away.
            CoroutineScope(AppDispatchers.background).launch {
                reportUsageForJVM(historyRecorder, request)
            }
        }
    }

    // Holds the controller and the triggering button weakly so a pending lookup does not leak them.
    open class ViewLocationListener(requestController: StationTableLocationHandler, button: ImageButton) :
        CancelableTask2 {
        val viewModelRef: WeakReference<StationTableLocationHandler> = WeakReference(requestController)
        @JvmField val viewRef: WeakReference<View> = WeakReference(button)
        /**
         * Either weak reference may already be cleared; a collected controller just skips the
         * selection. Re-enabling is posted to the UI thread with this listener.
         */
        override fun onResult(taskId: Int, location: Location?) {
            viewModelRef.get()?.onLocationSelected(taskId, location)
            AppUtils.runOnUiThread(ViewEnableTask(this))
        }
    }

    class ContextLocationListener(
        requestController: StationTableLocationHandler,
        button: ImageButton,
        context: Context
    ) :
        ViewLocationListener(requestController, button) {
        val contextRef: WeakReference<Context>

        init {
            contextRef = WeakReference(context)
        }

        /**
         * A found location is renamed to the nearby-stations label while the context is still
         * alive. A null location or a collected context passes through unchanged. The parent
         * always receives task id 500, whatever taskId arrived.
         */
        override fun onResult(taskId: Int, location: Location?) {
            val c = contextRef.get()
            var result = location
            if (location != null && c != null) {
                result = location.copy(name = c.getString(R.string.haf_nearby_stations))
            }
            super.onResult(500, result)
        }
    }
}
