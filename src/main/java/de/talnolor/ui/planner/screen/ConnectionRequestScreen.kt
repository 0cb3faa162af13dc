/*
 * Builds the trip-planner request screen and wires its views to a view model, a presenter and
 * several observers. onCreate reads the arguments, creates the view model and presenter, and adds
 * optional menu actions. onCreateView picks and inflates a root layout, then hooks up the header,
 * the take-me-there bar, the history tabs, the smart review view and the observers for request
 * params, request options and location history. onCreate must run first, because onCreateView
 * dereferences the lateinit presenter and view model and relies on flags set there.
 * applyRequestState defers its work to the lifecycle create event, and permission results are
 * passed on to the presenter's position resolver.
 */
package de.talnolor.ui.planner.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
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
import haf.BaseScreen
import haf.ClearInputListener
import haf.ConfigHolder
import haf.ConnectionRequestHost
import haf.ConnectionRequestPresenter
import haf.ConnectionRequestViewModel
import haf.ConnectionSelectedObserver
import haf.EditRequestObserver
import haf.HistoryEventObserver
import haf.HistoryTabsHelper
import haf.HistoryTabsViewModel
import haf.LifecycleHost
import haf.LocationHistoryObserver
import haf.LocationSelectedObserver
import haf.MenuAction
import haf.OptionsTooltipRunnable
import haf.PermissionResultReceiver
import haf.RequestDragAndDropListener
import haf.RequestOptionsObserver
import haf.RequestOptionsRepository
import haf.RequestParamsObserver
import haf.RequestScreenState
import haf.RequestSelectedObserver
import haf.RequestViewRefresher
import haf.ScreenLifecycleObserver
import haf.ScreenMenuListener
import haf.SharedRequestState
import haf.SmartReviewStateListener
import haf.TabChangedListener
import haf.TakeMeThereEditHandler
import haf.TitleViewModel
import haf.ViewNavigationProvider

class ConnectionRequestScreen : BaseScreen(), PermissionResultReceiver {

    /**
     * A new TitleViewModel is built on every read, so callers never share one instance.
     */
    override val titleViewModel: TitleViewModel
        get() = TitleViewModel(1)

    /**
     * Null until onCreateView inflates the root, and later callbacks dereference it with !!, so
     * they assume the view exists.
     */
    @JvmField
    var rootView: ViewGroup? = null
    /**
     * Both lateinit fields are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ConnectionRequestPresenter
    lateinit var viewModel: ConnectionRequestViewModel

    /**
     * When true, the input is hidden, the expanding map and history tabs are skipped, and onResume
     * does not track the screen.
     */
    @JvmField
    var usedAsHeaderInResult = false
    @JvmField
    var compactStyle = false
    @JvmField
    var expandingMap = false

    @JvmField
    var dragAndDropLayout: DragAndDropLayout? = null

    // menu actions

    @JvmField
    var clearInputAction: MenuAction? = null
    @JvmField
    var myTrainDepartureAction: MenuAction? = null

    // tab helper

    @JvmField
    var sharedState: SharedRequestState? = null
    @JvmField
    var tabbedHelper: HistoryTabsHelper? = null
    /**
     * Last tab reported by trackTabDisplayed; onStop clears it so the tab is tracked again after
     * the screen returns.
     */
    @JvmField
    var currentTab: String? = null

    /**
     * Tracks each tab change only once: with currentTab "A", calling with "A" returns early, while
     * "B" stores "B" and sends one event.
     */
    fun trackTabDisplayed(tab: String) {
        if (tab == currentTab) {
            // tab was already displayed
            return
        }
        currentTab = tab
        Webbug.trackEvent(
            "tripplanner-tab-displayed",
            Webbug.ParamPair("type", TrackingUtils.getTrackingParamForTab(tab))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHostActivity(ConnectionRequestHost(this))
        val args = requireArguments()
        usedAsHeaderInResult =
            args.getBoolean(ARG_USED_AS_HEADER_IN_RESULT, false)
        // valueOf throws IllegalArgumentException if the stored string is not a constant name;
        // "MANUAL_ONLY" is used when the argument is missing.
        val searchTrigger = MainConfig.SearchTrigger.valueOf(
            args.getString(ARG_SEARCH_TRIGGER, "MANUAL_ONLY")
        )
        viewModel = ConnectionRequestViewModel(requireContext())
        // The presenter takes the view model created just above, so this order is required.
        presenter =
            ConnectionRequestPresenter(
                viewModel,
                this,
                searchTrigger,
                requireActivity(),
                ViewNavigationProvider.getViewNavigation(this)
            )
        setTitle(R.string.haf_nav_title_planner)
        compactStyle = ConfigHolder.config.getBoolean("REQUEST_COMPACT_STYLE", false)
        showMenu = true
        // Defaults to true, so the clear-input action is added unless the config turns it off;
        // otherwise the field stays null.
        if (ConfigHolder.config.getBoolean("CONN_REQUEST_RESET_INPUT", true)) {
            clearInputAction = addSimpleMenuAction(R.string.haf_action_clear_input, 20, ClearInputListener(this))
                .setShowAsActionIfRoom(false)
        }
        if (ConfigHolder.config.getBoolean("MY_TRAIN_SHOW_USE_AS_DEPARTURE_ACTION_MENU", false)) {
            myTrainDepartureAction =
                addSimpleMenuAction(R.string.haf_action_my_train_as_departure, 0, ScreenMenuListener(this, 1))
                    .setShowAsActionIfRoom(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Never enabled when the screen is a result header, whatever the config says.
        expandingMap =
            !usedAsHeaderInResult && ConfigHolder.config.getBoolean("REQUEST_EXPANDING_MAP", false)
        // For example, a 1200 px display with a 1400 px threshold gets the scrolling layout, and a
        // 1600 px display gets the non-scrolling one; the expanding-map layout takes precedence
        // over both.
        val layoutResId =
            if (expandingMap)
                R.layout.haf_request_screen_root_expanding_map
            else
                if (resources.displayMetrics.heightPixels < resources
                        .getDimensionPixelSize(
                            R.dimen.haf_connection_request_scrolling_height_threshold
                        )
                )
                    R.layout.haf_root_layout_scrolling
                else
                    R.layout.haf_root_layout_non_scrolling

        // The content layouts below are inflated into request_screen_container, which every root
        // layout is expected to contain.
        rootView = inflater.inflate(layoutResId, container, false) as ViewGroup
        val contentContainer =
            rootView!!.findViewById<ViewGroup>(R.id.request_screen_container)

        if (compactStyle) {
            // The theme style is applied with force=true before inflating, so the compact
            // attributes override the theme's values in the inflated views.
            requireContext().theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
            inflater.inflate(
                R.layout.haf_screen_connection_request_compact, contentContainer, true
            )
        } else {
            inflater.inflate(R.layout.haf_screen_connection_request, contentContainer, true)
        }

        dragAndDropLayout = rootView!!.findViewById(R.id.drag_and_drop_container)

        val connectionRequestHeaderView =
            rootView!!.findViewById<ConnectionRequestHeaderView>(R.id.connection_request_header)
        connectionRequestHeaderView.setViewModel(viewModel, this)
        connectionRequestHeaderView.setActions(presenter)

        // The input is hidden when the screen serves as a result header; viewCreated tells the
        // view model that views now exist.
        viewModel.inputVisible.value = !usedAsHeaderInResult
        viewModel.viewCreated = true

        dragAndDropLayout?.setDragAndDropEventListener(RequestDragAndDropListener(this))
        // The bar needs take-me-there enabled, and then either the unified-planner flag for a
        // header or mode 2 otherwise.
        val showTakeMeThere =
            ConfigHolder.config.isTakeMeThereEnabled() && if (usedAsHeaderInResult)
                ConfigHolder.config.getBoolean("TAKEMETHERE_BAR_IN_UNIFIED_PLANNER", false)
            else
                ConfigHolder.config.getTakeMeThereMode() == 2
        val takeMeThereView =
            rootView!!.findViewById<TakeMeThereView>(R.id.list_take_me_there)
        val takeMeThereContainer = rootView!!.findViewById<View>(R.id.tmt_container)
        // The bar and its container are only updated when the chosen layout contains the bar.
        if (takeMeThereView != null) {
            ViewUtils.setVisible(takeMeThereView, showTakeMeThere)
            ViewUtils.setVisible(takeMeThereContainer, showTakeMeThere)
            if (showTakeMeThere) {
                takeMeThereView.setListener(
                    de.talnolor.ui.history.listener.TakeMeThereListener(
                        requireContext(), ViewNavigationProvider.getViewNavigation(this), this, 1
                    ),
                    TakeMeThereEditHandler(requireContext()),
                    "tripplanner"
                )
            }
        }

        // History tabs need both the argument to allow them and a non-header screen; the stub must
        // also exist in the layout.
        if (!requireArguments().getBoolean(
                ARG_HISTORY_TABS_DISABLED, false
            ) && !usedAsHeaderInResult
        ) {
            val stub = rootView!!.findViewById<View>(R.id.viewstub_history) as ViewStub?
            if (stub != null) {
                // The tag on the inflated tab host marks it for the expanding-map layout.
                stub.inflate().findViewById<View>(R.id.tabhost_history)
                    .setTag(R.id.tag_expanding_map_trans_part, true)
                tabbedHelper = HistoryTabsHelper(this)

                // The view model is scoped to the screen, while the observers use
                // viewLifecycleOwner, so they are dropped when the view is destroyed and added
                // again on recreation.
                val vm = ViewModelProvider(this).get(
                    HistoryTabsViewModel::class.java
                )
                vm.requestSelectedEvent.observeEvent(viewLifecycleOwner, RequestSelectedObserver(this))

                val takeMeThereListener = de.talnolor.ui.history.listener.TakeMeThereListener(
                    requireContext(), ViewNavigationProvider.getViewNavigation(this), viewLifecycleOwner, 1
                )
                vm.locationSelectedEvent.observeEvent(viewLifecycleOwner, LocationSelectedObserver(this, takeMeThereListener))
                vm.connectionSelectedEvent.observeEvent(viewLifecycleOwner, ConnectionSelectedObserver(this))
                vm.editRequestEvent.observeEvent(viewLifecycleOwner, EditRequestObserver(this))
                vm.deleteItemEvent
                    .observeEvent(viewLifecycleOwner, HistoryEventObserver(1, this))
                // setup runs after the event observers are registered and receives the presenter
                // and its history actions.
                tabbedHelper!!.setup(
                    viewLifecycleOwner,
                    rootView!!,
                    R.id.tabhost_history,
                    requireActivity(),
                    presenter,
                    presenter.historyActions
                )
                tabbedHelper!!.addTabChangedListener(viewLifecycleOwner, TabChangedListener(1, this))
            }
        }

        // set smartreview handler, if we have it
        val smartReviewView =
            rootView!!.findViewById<SmartReviewView>(R.id.view_smartreview)
        if (smartReviewView != null) {
            // As a dialog, the inline view is always hidden; otherwise it shows only if the Play
            // Store is available, a database exists, its conditions are met and the view's
            // requested visibility is not GONE.
            val asDialog =
                ConfigHolder.config.getBoolean("SMARTREVIEW_AS_DIALOG", false)
            val isSmartReviewActiveFlag: Boolean
            if (asDialog) {
                isSmartReviewActiveFlag = false
            } else {
                val repo = smartReviewView.repository
                val database = repo.database
                val isActive = AppUtils.isPlayStoreAvailable(repo.context) && database != null && repo.conditions.areMet(
                    database
                )
                isSmartReviewActiveFlag =
                    isActive && smartReviewView.requestedVisibility != View.GONE
            }
            smartReviewView.visibility =
                if (isSmartReviewActiveFlag) View.VISIBLE else View.GONE
            // The display event fires only when the view actually became visible.
            if (smartReviewView.visibility == View.VISIBLE) {
                Webbug.trackEvent("smartratings-displayed")
            }
            smartReviewView.setStateChangedListener(SmartReviewStateListener(smartReviewView))
        }
        // Views are bound only after the header, tabs and bars above are set up.
        presenter.bindViews()
        viewModel.requestParams.observe(viewLifecycleOwner, RequestParamsObserver(this))
        // The options come from the shared repository instance, but the observer follows this
        // view's lifecycle.
        RequestOptionsRepository.instance.options.observe(viewLifecycleOwner, RequestOptionsObserver(this))

        // Observe the location history
        val locHistory = History.getLocationHistory()
        locHistory.liveItems.observe(
            viewLifecycleOwner,
            LocationHistoryObserver(this, 1)
        )

        return rootView
    }

    /**
     * Clears the drag listener so the layout no longer holds a listener that refers to this
     * screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dragAndDropLayout?.setDragAndDropEventListener(null)
    }

    override fun onResume() {
        super.onResume()
        if (!usedAsHeaderInResult) {
            // Verbindungsuche
            Webbug.trackScreen(requireActivity(), "tripplanner-main")
        }
        // The tab is re-tracked here because onStop reset currentTab.
        presenter.resumeHandler.onResume()
        tabbedHelper?.getCurrentTab()?.let(::trackTabDisplayed)

        // The tooltip is posted to the options button, so it runs after the view is laid out; it
        // is skipped when there is no builder or no button.
        tooltipBuilder?.let { optionsTooltipBuilder ->
            (rootView!!.findViewById<View>(
                R.id.button_options
            ))?.let { anchorView ->
                anchorView.post(OptionsTooltipRunnable(this, optionsTooltipBuilder, anchorView))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        currentTab = null
    }

    override fun getNavigationActionForScreenTitle(): ConnectionSearch {
        return ConnectionSearch
    }

    /**
     * The state is applied on the next create event. The observer removes itself first so it runs
     * only once. A null or -1 index leaves the options unchanged.
     */
    override fun applyRequestState(q: RequestScreenState) {
        lifecycle.addObserver(object : ScreenLifecycleObserver {
            override fun onCreate(owner: LifecycleHost) {
                lifecycle.removeObserver(this)
                val state = q.getSelectedIndex()
                if (state != null && state != -1) {
                    presenter.searchOptions.selectedIndex = state
                    presenter.applySearchOptions()
                }

                // Views are refreshed only if they already exist; otherwise onCreateView builds
                // them from the current state.
                if (rootView != null) {
                    AppUtils.runOnUiThread(RequestViewRefresher(this@ConnectionRequestScreen))
                }

                // The search starts after the options and views are updated, using the state's
                // silent flag.
                if (q.shouldStartSearch()) {
                    presenter.startSearch(q.isSilentSearch())
                }
            }
        })
    }

    /**
     * The results are ignored when the presenter has no position helper or resolver.
     */
    override fun onPermissionsResult(changedPermissions: Map<String, Boolean>) {
        val currentPositionResolver = presenter.positionHelper?.currentPositionResolver
        currentPositionResolver?.onPermissionStateChange(changedPermissions)
    }

    /**
     * Argument keys are prefixed with the class name to keep them apart from other screens' bundle
     * entries.
     */
    companion object {
        const val ARG_SEARCH_TRIGGER = "ConnectionRequestScreen.ARG_SEARCH_TRIGGER"

        const val ARG_HISTORY_TABS_DISABLED =
            "ConnectionRequestScreen.ARG_HISTORY_TABS_DISABLED"

        const val ARG_USED_AS_HEADER_IN_RESULT =
            "ConnectionRequestScreen.ARG_USED_AS_HEADER_IN_RESULT"

        const val unsetValue = 0

        /**
         * Creates a new instance of ConnectionRequestScreen with the given arguments.
         *
         * @param searchTrigger
         * Determines when a new search is automatically triggered.
         * The default is a manual search only.
         * @param disableHistoryTabs
         * Disable the tabs that display the history.
         * The default is allow the user to see it.
         * @param resultFromActivity
         * The ConnectionRequestScreen is used as header in the ResultScreen.
         * The default is not to use it as header.
         * @return
         * A new instance of ConnectionRequestScreen.
         */
        @JvmStatic
        fun newInstance(
            searchTrigger: MainConfig.SearchTrigger,
            disableHistoryTabs: Boolean,
            resultFromActivity: Boolean
        ): ConnectionRequestScreen {
            // The trigger is stored by its enum name and read back with valueOf in onCreate.
            return ConnectionRequestScreen().apply {
                arguments = Bundle().apply {
                    putString(
                        ARG_SEARCH_TRIGGER,
                        searchTrigger.name
                    )
                    putBoolean(ARG_HISTORY_TABS_DISABLED, disableHistoryTabs)
                    putBoolean(ARG_USED_AS_HEADER_IN_RESULT, resultFromActivity)
                }
            }
        }
    }
}
