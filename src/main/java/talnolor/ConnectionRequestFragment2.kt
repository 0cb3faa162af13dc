/*
 * Trip planner request screen. newInstance stores the search trigger, the history-tab switch and
 * the header flag as arguments. onCreate reads them and builds the view model, the presenter and
 * the menu actions. onCreateView picks a layout and wires the header, drag and drop, the
 * take-me-there bar, the history tabs and the LiveData observers. Code that uses presenter or
 * connectionViewModel relies on onCreate having run first. Tab tracking is deduplicated through
 * trackedTab, which onStop clears so that each return to the screen reports the tab again.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.data.history.History
import de.talnolor.reviews.view.SmartReviewView
import de.talnolor.tracking.Webbug
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeEvent

class ConnectionRequestFragment2 : TalnolorFragment(), ConfigurableScreen {
    /**
     * Assigned in onCreateView; its drag listener is cleared again in onDestroyView.
     */
    @JvmField
    var dragAndDropLayout: DragAndDropLayout? = null
    @JvmField
    var mapViewModelHolder: MapViewModelHolder? = null
    /**
     * Created only when history tabs are enabled and the screen is not a result header, so callers
     * must handle null.
     */
    @JvmField
    var historyTabs: HistoryTabsPicker? = null
    /**
     * Null unless CONN_REQUEST_RESET_INPUT is on (default true); disabled while the view model
     * reports busy.
     */
    @JvmField
    var clearInputAction: MenuItemHandle? = null
    /**
     * Null unless MY_TRAIN_SHOW_USE_AS_DEPARTURE_ACTION_MENU is on; enabled only while the
     * location history holds a LiveTrip.
     */
    @JvmField
    var myTrainAction: MenuItemHandle? = null
    /**
     * Created in onCreate and then dereferenced with !!, so it may only be used from onCreate
     * onward.
     */
    @JvmField
    var connectionViewModel: ConnectionRequestViewModel2? = null
    /**
     * Assigned in onCreate; onSaveInstanceState checks isInitialized before reading its scope.
     */
    lateinit var presenter: ConnectionRequestFragment
    /**
     * Last tab key sent to tracking, used to skip repeat events for the same tab; reset in onStop.
     */
    @JvmField
    var trackedTab: String? = null
    /**
     * Read from arguments. When true, the screen skips the expanding map, history tabs, the
     * description and screen tracking, and a separate setting controls the take-me-there bar.
     */
    @JvmField
    var usedAsHeaderInResult = false

    /**
     * Null until onCreateView inflates it; the configuration block skips marking buttons while it
     * is null.
     */
    @JvmField
    var rootView: ViewGroup? = null

    /**
     * From REQUEST_COMPACT_STYLE; selects the compact content layout and theme style in
     * onCreateView.
     */
    @JvmField
    var compactStyle = false

    /**
     * Recomputed on every onCreateView; always false in header mode.
     */
    @JvmField
    var expandingMap: Boolean = false

    /**
     * Defers the configuration until the lifecycle's ON_CREATE event, which the fragment
     * dispatches after its onCreate has assigned presenter. A new observer is brought up to the
     * current state, so a screen that is already created applies the configuration straight away.
     */
    override fun applyConfiguration(arguments: TripPlannerConfiguration) {
        // Applied once the screen has been created
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Removing itself makes this a one-shot observer, so the configuration is not
                // applied twice.
                lifecycle.removeObserver(this)
                // A null identifier or -1 leaves the selected location unchanged.
                arguments.nextLocationIdentifier?.let { locationIdentifier ->
                    if (locationIdentifier != -1) {
                        presenter.locationSelector.selectedLocationIdentifier = locationIdentifier
                        presenter.updateLoadingState()
                    }
                }
                // Skipped while the view does not exist yet, for example when configuration
                // happens before onCreateView.
                if (rootView != null) {
                    AppUtils.runOnUiThread {
                        // listOfNotNull drops buttons missing from the current layout. The
                        // clear-input button is looked up through view rather than rootView.
                        listOfNotNull<View>(
                            rootView?.findViewById(R.id.button_options),
                            view?.findViewById(R.id.button_clear_input),
                            rootView?.findViewById(R.id.my_train_button)
                        ).forEach {
                            // Activated state plus a state description mark each present button as
                            // opened from the widget.
                            it.isActivated = true
                            ViewCompat.setStateDescription(
                                it, getString(R.string.description_tripplanner_opened_from_widget_toggle)
                            )
                        }
                    }
                }
                // Starts the search immediately, passing the offline flag from the configuration.
                if (arguments.isAutoStartSearch) {
                    presenter.startRequest(arguments.isOffline)
                }
            }
        })
    }

    override fun getNavigationAction(): ConnectionSearch = ConnectionSearch

    override fun getTripLocation(): TripLocation = TripLocation(TripLocationType.CONNECTION_REQUEST)

    override fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Any null link in the chain (validator or resolver) drops the permission result silently.
        presenter.requestValidator?.positionResolver?.onPermissionStateChange(permissions)
    }

    /**
     * Sends one tracking event per tab change. For example, selecting "a", then "a" again, then
     * "b" sends two events.
     */
    fun setTrackedTab(tabKey: String) {
        if (tabKey == trackedTab) return
        trackedTab = tabKey
        Webbug.trackEvent("tripplanner-tab-displayed", Webbug.ParamPair("type", TrackingUtils.getTrackingParamForTab(tabKey)))
    }

    companion object {
        /**
         * The argument keys written here must match the ones read in onCreate and onCreateView.
         */
        @JvmStatic
        fun newInstance(startTrigger: MainConfig.SearchTrigger, disableHistoryTabs: Boolean, usedAsHeader: Boolean): ConnectionRequestFragment2 {
            return ConnectionRequestFragment2().apply {
                arguments = Bundle().apply {
                    putString("ConnectionRequestScreen.ARG_SEARCH_TRIGGER", startTrigger.name)
                    putBoolean("ConnectionRequestScreen.ARG_HISTORY_TABS_DISABLED", disableHistoryTabs)
                    putBoolean("ConnectionRequestScreen.ARG_USED_AS_HEADER_IN_RESULT", usedAsHeader)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addScreenTask(DismissTopScreenTask(this))

        // requireArguments throws when the fragment was not given arguments, for example when it
        // was built without newInstance.
        val args = requireArguments()
        usedAsHeaderInResult = args.getBoolean("ConnectionRequestScreen.ARG_USED_AS_HEADER_IN_RESULT")
        // A missing trigger falls back to MANUAL_ONLY; an unknown name makes valueOf throw.
        val searchTrigger = MainConfig.SearchTrigger.valueOf(
            args.getString("ConnectionRequestScreen.ARG_SEARCH_TRIGGER", MainConfig.SearchTrigger.MANUAL_ONLY.name)
        )
        val context = requireContext()
        connectionViewModel = ConnectionRequestViewModel2(context)
        // Prefers the saved scope so it survives recreation. Otherwise it joins the previous
        // screen's tag and the back-stack size, so tag "home" with 3 entries gives "home.3".
        // Without a previous screen it uses "connections".
        val actionScope = savedInstanceState?.getString("ConnectionRequestScreen.ARG_ACTION_SCOPE")
            ?: ScreenNavigation.of(this).getPreviousScreen()?.let { previousDestination ->
                "${previousDestination.getTag()}.${ScreenNavigation.of(this).getBackStackSize()}"
            } ?: "connections"
        presenter = ConnectionRequestFragment(
            connectionViewModel!!,
            this,
            requireActivity().supportFragmentManager,
            searchTrigger,
            requireActivity(),
            ScreenNavigation.of(this),
            actionScope
        )
        setTitle(R.string.haf_nav_title_planner)

        compactStyle = AppSettings.instance.getBoolean(
            "REQUEST_COMPACT_STYLE", false
        )

        showsMenuActions = true
        // The clear action resets the request and then asks for an initial origin again.
        if (AppSettings.instance.getBoolean("CONN_REQUEST_RESET_INPUT", true)) {
            clearInputAction = addSimpleMenuAction(R.string.haf_action_clear_input, 20) {
                presenter.requestHolder.also { requestHolder ->
                    requestHolder.reset()
                    requestHolder.requestInitialOrigin()
                }
            }.setShowAsActionIfRoom(false)
        }
        if (AppSettings.instance.getBoolean("MY_TRAIN_SHOW_USE_AS_DEPARTURE_ACTION_MENU", false)) {
            myTrainAction = addSimpleMenuAction(R.string.haf_action_my_train_as_departure, 0) {
                presenter.useMyTrainAsDeparture()
            }.setShowAsActionIfRoom(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The expanding map needs the setting to be on and the screen not to be a result header.
        expandingMap = !usedAsHeaderInResult && AppSettings.instance.getBoolean("REQUEST_EXPANDING_MAP", false)
        val res = if (expandingMap) {
            R.layout.haf_request_screen_root_expanding_map
        } else {
            resources.let {
                // Screens shorter than the threshold dimension get the scrolling root layout;
                // taller ones get the non-scrolling one.
                if (it.displayMetrics.heightPixels < it.getDimensionPixelSize(R.dimen.haf_connection_request_scrolling_height_threshold)) {
                    R.layout.haf_root_layout_scrolling
                } else {
                    R.layout.haf_root_layout_non_scrolling
                }
            }
        }
        // Inflated without attaching to the container. The local val shadows the field so the rest
        // of the method works on a non-null view.
        rootView = inflater.inflate(res, container, false) as ViewGroup
        val rootView = rootView!!

        // In compact mode the theme style is applied before inflating, so the inflated views
        // resolve its attributes.
        rootView.findViewById<ViewGroup>(R.id.request_screen_container).let { container ->
            if (compactStyle) {
                requireContext().theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
                inflater.inflate(R.layout.haf_screen_connection_request_compact, container, true)
            } else {
                inflater.inflate(R.layout.haf_screen_connection_request, container, true)
            }
        }

        dragAndDropLayout = rootView.findViewById(R.id.drag_and_drop_container)

        // The header observes the view model on the view lifecycle and sends user actions to the
        // presenter.
        rootView.findViewById<ConnectionRequestHeaderView>(R.id.connection_request_header).apply {
            setViewModel(connectionViewModel!!, viewLifecycleOwner)
            setActions(presenter)
        }
        // The header shows the planner's request as it changes.
        presenter.requestHolder.liveData.observe(viewLifecycleOwner) { presenter.refresh() }
        // The description is shown only when the screen is not a result header.
        connectionViewModel!!.descriptionShown.value = !usedAsHeaderInResult
        connectionViewModel!!.viewAttached = true

        // Reorder gestures reach the view model as old and new indexes.
        dragAndDropLayout?.setDragAndDropEventListener { oldIndex, newIndex ->
            connectionViewModel!!.locationSwitchedDragAndDrop(oldIndex, newIndex)
        }

        // && binds tighter than || here. As a result, header mode needs
        // TAKEMETHERE_BAR_IN_UNIFIED_PLANNER, and standalone mode needs the bar position ABOVE.
        // For example, header mode with position ABOVE but the flag off hides the bar.
        val showTakeMeThere = AppSettings.instance.isTakeMeThereEnabled() &&
                (!usedAsHeaderInResult && AppSettings.instance.getTakeMeThereBarPosition() == MainConfig.TakeMeThereBarPosition.ABOVE ||
                usedAsHeaderInResult && AppSettings.instance.getBoolean("TAKEMETHERE_BAR_IN_UNIFIED_PLANNER", false))
        // The bar and its container share the same visibility; the listener is attached only when
        // the bar is shown.
        rootView.findViewById<TakeMeThereView>(R.id.list_take_me_there)?.let { takeMeThereView ->
            ViewUtils.setVisible(takeMeThereView, showTakeMeThere)
            ViewUtils.setVisible(rootView.findViewById(R.id.tmt_container), showTakeMeThere)
            if (showTakeMeThere) {
                takeMeThereView.setListener(
                    TakeMeThereActionHandler(
                        requireContext(),
                        parentFragmentManager,
                        ScreenNavigation.of(this),
                        this),
                    TakeMeThereStore(requireContext()),
                    "tripplanner")
            }
        }

        // History tabs need both the argument to allow them and non-header mode, and the stub may
        // be absent from the chosen layout.
        if (!requireArguments().getBoolean("ConnectionRequestScreen.ARG_HISTORY_TABS_DISABLED") && !usedAsHeaderInResult) {
            rootView.findViewById<ViewStub>(R.id.viewstub_history)?.let { historyTabsStub ->
                historyTabsStub.inflate().findViewById<View>(R.id.tabhost_history).setTag(R.id.tag_expanding_map_trans_part, true)
                historyTabs = HistoryTabsPicker(this)
                // The view model is scoped to this fragment, and the observers below receive
                // events from the history tabs.
                val requestViewModel = ViewModelProvider(this)[RequestViewModel::class]
                // Replays a stored request. Vias are set only when present, and the time mode
                // follows isArrivalTime. The last-future flag is only ever turned on, and for
                // origin entries the presenter then asks for an initial destination.
                observeEvent(requestViewModel.requestEvent, viewLifecycleOwner) { req ->
                    presenter.setLocations(req.origin, req.destination)
                    if (req.hasViaLocations) {
                        presenter.setVias(req.getVias())
                    }
                    req.departureTime?.let { dt ->
                        presenter.setTime(if (req.isArrivalTime) RequestPresenter.TimeMode.ARRIVE else RequestPresenter.TimeMode.DEPART, dt)
                    }
                    if (req.searchLastFuture) {
                        presenter.setLastFuture(true)
                    }
                    if (req.isOrigin) {
                        presenter.requestHolder.requestInitialDestination()
                    }
                }
                // Unlike the take-me-there bar handler, this one receives viewLifecycleOwner as
                // its last argument.
                val takeMeThereHandler = TakeMeThereActionHandler(
                    requireContext(),
                    parentFragmentManager,
                    ScreenNavigation.of(this),
                    viewLifecycleOwner)
                observeEvent(requestViewModel.takeMeThereEvent, viewLifecycleOwner) {
                    takeMeThereHandler.handle(it)
                }
                observeEvent(requestViewModel.searchEvent, viewLifecycleOwner) {
                    presenter.startRequest(false)
                }
                // Only the first via hint is passed on, along with the origin and destination
                // hints.
                observeEvent(requestViewModel.locationHintEvent, viewLifecycleOwner) { request ->
                    presenter.requestHolder.setLocationHint(
                        LocationOption.ORIGIN to request.originHint,
                        LocationOption.VIA to request.viaHintAt(0),
                        LocationOption.DESTINATION to request.destinationHint
                    )
                }
                // Tagging the change with COMING_FROM_HISTORY lets the request holder tell it
                // apart from other time changes.
                observeEvent(requestViewModel.timeEvent, viewLifecycleOwner) { newTime ->
                    presenter.requestHolder.setTime(
                        newTime,
                        RequestHolder.TimeChangeSource.COMING_FROM_HISTORY
                    )
                }

                // The tabs are populated after all event observers are registered, and they share
                // the presenter's request holder.
                historyTabs!!.populateTabs(viewLifecycleOwner, rootView, R.id.tabhost_history, requireActivity(), presenter, presenter.requestHolder)
                // Each selected tab goes through setTrackedTab, so repeated selections of the same
                // tab are not tracked twice.
                historyTabs!!.observeSelectedTab(viewLifecycleOwner) {
                    setTrackedTab(it)
                }
            }
        }

        // Hidden when reviews are configured as a dialog or the view disallows showing; the
        // display event is tracked only when it is visible.
        rootView.findViewById<SmartReviewView>(R.id.view_smartreview)?.let {
            it.visibility = if (AppSettings.instance.getBoolean("SMARTREVIEW_AS_DIALOG", false) || !it.isAllowedToShow) {
                View.GONE
            } else {
                View.VISIBLE
            }
            if (it.visibility == View.VISIBLE) {
                Webbug.trackEvent("smartratings-displayed")
            }
            // Positive events track feedback and negative events track an answer; any other event
            // is ignored.
            it.setStateChangedListener { event: ReviewWidgetStateListener.Event ->
                if (event === ReviewWidgetStateListener.Event.POSITIVE) {
                    Webbug.trackEvent(Webbug.EVENT_SMARTRATINGS_FEEDBACK)
                } else if (event === ReviewWidgetStateListener.Event.NEGATIVE) {
                    Webbug.trackEvent(Webbug.EVENT_SMARTRATINGS_ANSWER)
                }
            }
        }

        presenter.requestInitialPosition()

        // While busy, the clear action is disabled and the request button shows loading; a null
        // busy value counts as not busy.
        connectionViewModel!!.isBusy.observe(viewLifecycleOwner) { isBusy ->
            clearInputAction?.isEnabled = !isBusy
            rootView.findViewById<AbsLoadingButton>(R.id.button_request).loading = isBusy ?: false
        }

        // A trigger starts a search only when the pair's second value is true and both origin and
        // destination are filled.
        SearchTriggerEvents.instance.trigger.observe(viewLifecycleOwner) { wasTriggered ->
            val requestHolder = presenter.requestHolder
            if (wasTriggered.second && !requestHolder.isOriginEmpty && !requestHolder.isDestinationEmpty) {
                connectionViewModel!!.triggerSearch()
            }
        }

        // The my-train action is enabled only when some recent location is a LiveTrip.
        History.getLocationHistory().liveItems.observe(viewLifecycleOwner) { recentLocations: List<LocationHistoryTrackingItem> ->
            myTrainAction?.isEnabled = recentLocations.any { item: LocationHistoryTrackingItem -> item.location is LiveTrip }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the drag listener that onCreateView registered.
        dragAndDropLayout?.setDragAndDropEventListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking is skipped when the screen is embedded as a result header.
        if (!usedAsHeaderInResult) {
            Webbug.trackScreen(requireActivity(), "tripplanner-main")
        }
        // Because onStop cleared trackedTab, the current tab is reported again on every resume.
        historyTabs?.getTabKey()?.let { setTrackedTab(it) }
        getTooltipBuilder()?.let { builder ->
            rootView?.findViewById<View>(R.id.button_options)?.let { button ->
                val tooltipKey = getString(R.string.rejseplanen_tooltip_connection_options_key)
                // Posted so the tooltip is shown after the button has been laid out.
                button.post { builder.show(tooltipKey, button) }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // presenter is lateinit, so reading it before onCreate would throw.
        if (::presenter.isInitialized) {
            outState.putString("ConnectionRequestScreen.ARG_ACTION_SCOPE", presenter.scope)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the last tracked tab makes the next onResume report the tab again.
        trackedTab = null
    }
}
