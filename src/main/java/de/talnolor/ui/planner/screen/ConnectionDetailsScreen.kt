/*
 * Shows the details of one connection and the actions a user can take on it. onCreate reads the
 * arguments and obtains the view models, ConnectionHolder, menu actions and permission launchers.
 * onCreateView inflates the layout and registers the LiveData observers that fill it, and the
 * click listeners that the view holds. onDestroyView and onDestroy release those again. The
 * current connection is always read from ConnectionHolder's connectionData, so every quick action
 * follows the page selected in the head pager. The inner click listeners save the connection to
 * History, subscribe to pushes, export it, or open maps and other screens. An embedded map can
 * also be swapped in as a child fragment, and isMapActive, transitioning and the two menu actions
 * track that swap.
 */
package de.talnolor.ui.planner.screen

import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.dataflow.ScopedViewModels
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.data.ConnectionPushAbo
import talnolor.GeoPoint
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushSubscription
import de.talnolor.data.Section
import de.talnolor.data.SectionDetails
import de.talnolor.data.Stop
import de.talnolor.data.Timestamp
import de.talnolor.data.history.History
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssRepository
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postIfChanged
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.navigation.NavigationManagerProvider
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffListScreen
import de.talnolor.tracking.Webbug
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.ui.view.ConnectionView
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.QuickactionView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.HafaslibUtils
import de.talnolor.utils.PushUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.async
import de.talnolor.utils.awaitDeferred
import de.talnolor.utils.enrichAsync
import de.talnolor.utils.getRequestParams
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SnackbarUtils
import de.talnolor.utils.material.SwipeRefreshLayoutUtils

import haf.AppConfig
import haf.BaseScreen
import haf.BlockingCalls
import haf.CalendarExportTask
import haf.CalendarPermissionCallback
import haf.CloseStackObserver
import talnolor.Connection
import de.talnolor.ui.planner.screen.ConnectionAdapterListener
import haf.ConnectionCalendarExport
import haf.ConnectionDetailsAdapter
import haf.ConnectionDetailsViewModel
import haf.ConnectionEnrichedCallback
import haf.ConnectionHolder
import haf.ConnectionHolderObserver
import haf.ConnectionList
import haf.ConnectionMapStyle
import haf.ConnectionOverviewScreen
import haf.ConnectionRequestParams
import haf.ContentDefinitions
import haf.DetailsController
import haf.DetailsScreenViewModel
import haf.DismissListener
import haf.ExportPermissionCallback
import haf.ExternalLinkHandler
import haf.InfoboxGroupsObserver
import haf.JourneyDetailsScreen
import haf.MapFlyoutCallback
import haf.MessageClickListener
import haf.MessageListAdapter
import haf.NavigationBannerHelper
import haf.NavigationEvent
import haf.NavigationManagerCallback
import haf.NavigationMapScreen
import haf.NavigationObserver
import haf.NavigationPermissionCallback
import haf.NavigationPermissions
import haf.NavigationPrepareTask
import haf.NavigationRefreshTask
import haf.NavigationSession
import haf.NavigationState
import haf.OpenConnectionEventObserver
import haf.PagerIndicatorSync
import haf.PermissionResultCallback
import haf.PushAboFactory
import haf.PushCancelListener
import haf.PushErrorTask
import haf.PushManager
import haf.PushProgressDialog
import haf.PushProgressTask
import haf.PushService
import haf.PushSetupScreen
import haf.PushSubscriptionCallback
import haf.PushSuccessTask
import haf.PushToggleJob
import haf.PushTooltipTask
import haf.PushUserIds
import haf.PushViewModel
import haf.QuickActionsUpdateTask
import haf.ReactivePushTask
import haf.RealtimeConnectionObserver
import haf.RefreshRequest
import haf.RefreshStateObserver
import haf.ReminderPush
import haf.RequestParamsParser
import haf.RssChannelList
import haf.ScreenEvents
import haf.ScreenNavigation
import haf.ScreenNotifications
import haf.ShareDialogBuilder
import haf.ShowListAction
import haf.SotHintController
import haf.StationTableMode
import haf.StationTableRequest
import haf.StationTableScreens
import haf.StorableConnection
import haf.StoreDialogTask
import haf.SubscribeTask
import haf.SubscriptionResultListener
import haf.TabSelectionHandler
import haf.TariffOverviewObserver
import haf.TariffUtils
import haf.TariffViewModel
import haf.TrmDefinition
import haf.TrmProvider
import haf.UpdateEventObserver
import haf.UsageCounter
import haf.ValuePair

import java.util.ArrayList

/**
 * A Screen to show the details for a certain connection.
 */
open class ConnectionDetailsScreen : BaseScreen() {
    /**
     * Fragment-scoped view model; it is fetched in onCreate.
     */
    var viewModel: DetailsScreenViewModel? = null
    /**
     * Scope under which PushViewModel is shared with the activity. It comes from the arguments or
     * is derived from this fragment. It is passed on to PushSetupScreen so that screen reads the
     * abo set here.
     */
    var scopeName: String? = null

    /** @return the view where map and content are displayed  */
    var contentContainer: ViewGroup? = null

    /** @return the map if one is set or created, `null` otherwise  */
    var mapScreen: MapScreen? = null

    /** @return `true` if map screen is active, `false` otherwise  */
    var isMapActive = false

    /**
     * Set to true by showMapScreen only when the switch is animated. It is cleared 300 ms after a
     * fade animation ends, or in onPause. Being volatile, a write made on one thread is visible to
     * reads on any other.
     */
    @Volatile
    var transitioning = false

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, so
     * getConnection and everything built on it requires onCreate to have run.
     */
    lateinit var connectionHolder: ConnectionHolder
    var connectionDetailsViewModel: ConnectionDetailsViewModel? = null
    /**
     * The connection currently drawn on the map. It is passed as the old value to showConnection
     * and removeFromMap, so the map view model can replace or remove the previous drawing instead
     * of adding a second one.
     */
    var mapConnection: Connection? = null

    /** @return reqParams for caching requests in detail screen  */
    var requestParams: ConnectionRequestParams? = null
    /**
     * Created in onCreateView and set back to null in onDestroyView. That is why the listeners and
     * lifecycle callbacks check it for null before use.
     */
    var connectionAdapter: ConnectionDetailsAdapter? = null
    /**
     * Built once in onCreate from the "ConnectionDetailsHeader" content definition. It is attached
     * to the upper message list each time the view is created.
     */
    var headerAdapter: MessageListAdapter<Connection>? = null
    /**
     * Footer counterpart built from "ConnectionDetailsFooter". It is attached to the lower message
     * list.
     */
    var footerAdapter: MessageListAdapter<Connection>? = null
    var tariffViewModel: TariffViewModel? = null
    /**
     * Holder of the sticky external-content button. Its visibility is bound to
     * tariffViewModel.stickyVisible, and showMapScreen hides it.
     */
    var externalContentStickyContainer: View? = null
    /**
     * Passed to History.add whenever this screen stores a connection.
     */
    var defaultTimeFilter: Timestamp? = null
    /**
     * Nullable so that onCreate only reads the argument when no value was set before the fragment
     * was created.
     */
    var forOfflineConnection: Boolean? = null
    var rootView: ViewGroup? = null
    /**
     * Non-null only when the content container inflated from the layout is itself a
     * SwipeRefreshLayout. Pull to refresh is wired only in that case.
     */
    var swipeRefresh: SwipeRefreshLayout? = null
    var headView: ConnectionView? = null
    var headPager: ViewPager2? = null
    var headPagerIndicator: TabLayout? = null
    var connectionListView: CustomListView? = null
    var tariffProgress: ProgressBar? = null
    var quickActions: QuickactionView? = null
    var offlineText: TextView? = null
    var alternativesButton: View? = null
    var upperMessageList: CustomListView? = null
    var lowerMessageList: CustomListView? = null
    var soTHintView: SotHintController? = null
    /**
     * Section details waiting for a refresh. openSectionDetail sets this when the journey has no
     * details, so repeated taps do not start extra refreshes until it is cleared.
     */
    var pendingInterval: SectionDetails? = null
    var detailsController: DetailsController? = null
    /**
     * Receives headPager in onCreateView. It is created with the fragment, so it outlives
     * individual views.
     */
    val pagerSyncHelper: PagerIndicatorSync = PagerIndicatorSync()
    var lastRequestId: String? = null
    /**
     * When true, subscribeConnection builds the subscription-disabled alert and returns before any
     * subscription work.
     */
    var subscriptionsDisabled = false
    /**
     * Observer of the navigation state. onStop detaches it from its state and clears it.
     */
    var navigationListener: NavigationStateListener? = null
    /**
     * Read once in onCreate. HeadPageChangeListener uses it to map pager positions onto the
     * reversed page order.
     */
    var isRtl = false
    var quickActionFlags: QuickactionFlagsImpl? = null
    /**
     * The menu action that opens the map. updateMenuVisibility makes it and listMenuAction
     * mutually exclusive, depending on isMapActive.
     */
    var mapMenuAction: SimpleMenuAction? = null
    var listMenuAction: SimpleMenuAction? = null
    /**
     * Last value computed by canNavigate in NavigationStateListener. It mirrors the navigate
     * button's state.
     */
    var navigateEnabled = false
    /**
     * From ARG_MAP_ACTION_AS_BACK. When true, navigateToMap and startNavigation go back in the
     * navigation stack instead of pushing a new NavigationMapScreen.
     */
    var mapActionAsBack = false
    var wasResumed = false
    var refreshPending = false
    var navigationState: NavigationState? = null
    /**
     * All three launchers are registered in onCreate and unregistered in onDestroy. They share the
     * multiple-permissions contract but use different result callbacks.
     */
    var exportLauncher: ActivityResultLauncher<Array<String>>? = null
    var calendarLauncher: ActivityResultLauncher<Array<String>>? = null
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Reassigned each time a map screen is created, whether embedded, pushed or used for
     * navigation. It therefore always refers to the most recently created map's view model.
     */
    var mapViewModel: MapViewModel? = null
    /**
     * Explicit subscription id from ARG_ABO_ID. aboForConnection uses it only when the push store
     * contains it.
     */
    var aboId: String? = null
    var pushViewModel: PushViewModel? = null
    /**
     * A single observer attached to every map screen this fragment creates. ON_CREATE draws the
     * current mapConnection, and ON_DESTROY clears the map state again. mapConnection and
     * mapViewModel are read when the event fires, not when the observer is added.
     */
    val mapLifecycleObserver: LifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // On destroy, the connection drawing, flyout data, selection and flyout are cleared,
            // so the next map screen sharing the view model starts empty.
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Reset map flyout state
                val finalMapViewModel = mapViewModel
                if (finalMapViewModel != null) {
                    finalMapViewModel.removeFromMap(mapConnection)
                    postIfChanged(mapViewModel!!.flyoutData, null)
                    mapViewModel!!.setSelection(null)
                    mapViewModel!!.showFlyout(null)
                }
                // Detaches itself from the destroyed screen's lifecycle. The same observer can
                // then be added to a later map screen without keeping the old one referenced.
                source.lifecycle.removeObserver(this)
            } else if (event == Lifecycle.Event.ON_CREATE) {
                // Connection sections are enriched asynchronously, the map is updated again afterwards
                val finalConnection = mapConnection
                val finalMapViewModel = mapViewModel
                if (finalMapViewModel != null) {
                    if (finalConnection != null) {
                        awaitDeferred(
                            enrichAsync(finalConnection, requireContext(), source),
                            ConnectionEnrichedCallback(this@ConnectionDetailsScreen, finalConnection),
                            source
                        )
                    }
                    // Draws the connection right away, before enrichment finishes. With a null
                    // connection, showConnectionOnMap removes the previous drawing.
                    showConnectionOnMap(finalConnection)
                }
            }
        }
    }

    /**
     * Returns null until connectionData holds a value, and when that value has no connection.
     */
    fun getConnection(): Connection? {
        return connectionHolder.connectionData.value?.connection
    }

    /**
     * The list the current connection was taken from. Paging, hybrid-mode checks and interval ids
     * depend on it.
     */
    fun getConnectionList(): ConnectionList? {
        return connectionHolder.connectionData.value?.connectionList
    }

    /**
     * The push subscription that belongs to this screen. With a connection, an aboId that is set
     * and present in the store wins; otherwise the store is searched by connection. For example,
     * an aboId that is not in store.contains falls back to findForConnection(connection).
     */
    val aboForConnection: PushSubscription?
        get() {
            val connection = getConnection()
            val pushdata = PushRepository.getInstance()
            if (connection != null) {
                val id = aboId
                // use explicitly set aboId only if it has an associated data item
                return if (id == null || !pushdata.store.contains(id)) {
                    // else search by the connection
                    pushdata.findForConnection(connection)
                } else {
                    pushdata.findById(aboId)
                }
            }
            // With no connection, the lookup uses aboId alone, even when it is null.
            return pushdata.findById(aboId)
        }

    /**
     * Final, so subclasses cannot change the banner definition that showTrmBanners requests with.
     */
    final override fun getTrmDefinition(): TrmDefinition {
        return TrmDefinition(3)
    }

    /**
     * The order matters here. The view models and connectionHolder must exist before onCreateView
     * observes them, and both menu actions must be assigned before updateMenuVisibility
     * dereferences them.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_title_conn_details)
        hasOptionsMenu = true
        val args = requireArguments()
        // The default scope name is derived from this fragment, so without the argument the push
        // view model is scoped to this screen alone.
        scopeName = args.getString("ScopedViewModels.scopeName", ScopedViewModels.getScopeName(this))
        mapActionAsBack = args.getBoolean(ARG_MAP_ACTION_AS_BACK)
        if (forOfflineConnection == null) {
            forOfflineConnection = args.getBoolean(ARG_FOR_OFFLINECONNECTION)
        }
        aboId = args.getString(ARG_ABO_ID)
        // Scoped through the activity under scopeName, so another screen that uses the same scope
        // name gets the same PushViewModel instance.
        pushViewModel = ScopedViewModels.forScope(requireActivity(), this, scopeName)
            .get(PushViewModel::class.java)
        viewModel = ScopedViewModels.forFragment(this)
            .get(DetailsScreenViewModel::class.java)
        tariffViewModel = ScopedViewModels.forFragment(this)
            .get(TariffViewModel::class.java)
        // Listens for results posted under KEY_SUBSCRIPTION_RESULT, which are delivered to
        // SubscriptionResultListener.
        FragmentResultManager.registerListener(
            KEY_SUBSCRIPTION_RESULT,
            this,
            SubscriptionResultListener(this)
        )
        connectionHolder = ConnectionHolder.get(requireActivity(), this)
        connectionDetailsViewModel = ScopedViewModels.forFragment(this).get(ConnectionDetailsViewModel::class.java)
        // Parses the request parameters only when the argument string exists, so requestParams
        // stays null without it.
        if (args.getString(ARG_REQPARAMS) != null) {
            requestParams = getRequestParams(args, ARG_REQPARAMS) as ConnectionRequestParams?
        }
        isRtl = AppUtils.isRtl(requireContext())
        // Header and footer definitions are looked up by fixed names in the shared content
        // definitions.
        val detailsCD = ContentDefinitions.getInstance(context)
        val header = detailsCD.getDefinition("ConnectionDetailsHeader")
        headerAdapter = MessageListAdapter(context, header, null)
        val footer = detailsCD.getDefinition("ConnectionDetailsFooter")
        footerAdapter = MessageListAdapter(context, footer, null)

        // The refresh icon requires both the global refresh action and isRefreshEnabled. For
        // example, in offline request mode isRefreshEnabled returns false, so no icon is added.
        if (AppConfig.instance.hasRefreshAction()) { // show refresh icon
            if (isRefreshEnabled()) addMenuAction(
                RefreshMenuAction(
                    10
                ) { refreshConnectionData() })
        }
        // With DETAILS_EXPORT_COMMAND set, sharing appears in the menu. isExportEnabled then hides
        // the share quick action, so only one of the two places offers it.
        if (AppConfig.instance.getBoolean("DETAILS_EXPORT_COMMAND", false)) addSimpleMenuAction(
            R.string.haf_details_export,
            R.drawable.haf_action_share,
            5,
            Runnable { showShareDialog() }
        )
        // The reference is kept because updateMenuVisibility and onStart change its visibility and
        // enabled state later.
        mapMenuAction = addSimpleMenuAction(
            R.string.haf_show_map,
            R.drawable.haf_action_map,
            5
        ) { navigateToMap() }
        // The list action is kept for the same reason. updateMenuVisibility shows it only while
        // the embedded map is active.
        listMenuAction = addSimpleMenuAction(
            R.drawable.haf_action_connection,
            R.string.haf_show_list,
            R.drawable.haf_action_connection,
            5,
            ShowListAction(this, 0)
        )
        updateMenuVisibility()
        // registerForActivityResult has to be called before the fragment reaches the created
        // state, so all three launchers are registered here rather than on click.
        exportLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ExportPermissionCallback(this)
        )
        calendarLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            CalendarPermissionCallback(this)
        )
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(this)
        )
    }

    /**
     * Builds the view hierarchy and connects it to the view models. Every observer uses
     * viewLifecycleOwner, so it stops when the view is destroyed, even while the fragment lives
     * on.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        quickActionFlags = QuickactionFlagsImpl()
        rootView =
            inflater.inflate(R.layout.haf_screen_connection_details, container, false) as ViewGroup
        // The container holding both the list content and the map swap. Map transitions fade and
        // hide it.
        contentContainer = rootView!!.findViewById(R.id.view_connection_detail_container)
        // The container may be a SwipeRefreshLayout, we cast it accordingly here.
        swipeRefresh = if (contentContainer is SwipeRefreshLayout) {
            contentContainer as SwipeRefreshLayout?
        } else {
            null
        }
        headView = rootView!!.findViewById(R.id.connection_detail_head)
        // Kept invisible until connection data arrives, and the walk info is hidden from the
        // start.
        headView!!.setVisibility(View.INVISIBLE)
        headView!!.setWalkInfoVisible(false)
        connectionListView = rootView!!.findViewById(R.id.list_connection)
        upperMessageList = rootView!!.findViewById(R.id.rt_upper_message_list)
        lowerMessageList = rootView!!.findViewById(R.id.rt_lower_message_list)
        quickActions = rootView!!.findViewById(R.id.connection_detail_navigation_quickactions)
        tariffProgress = rootView!!.findViewById(R.id.progress_load_tariffs)
        val sotHintLayout = rootView!!.findViewById<View>(R.id.sot_hint_layout)
        soTHintView = SotHintController(sotHintLayout)
        offlineText = rootView!!.findViewById(R.id.text_offline)
        alternativesButton = rootView!!.findViewById(R.id.button_show_alternatives)
        // The alternatives button is optional in the layout, hence the safe call.
        alternativesButton?.setOnClickListener(AlternativesClickListener())
        headPager = rootView!!.findViewById(R.id.connection_detail_head_pager)
        headPager!!.a(HeadPageChangeListener())
        // Gives the sync helper the pager, so pager and tab indicator can be kept in step.
        pagerSyncHelper.pager = headPager
        headPagerIndicator = rootView!!.findViewById(R.id.connection_detail_head_pager_indicator)
        // Pull to refresh exists only when the container was a SwipeRefreshLayout. It calls the
        // same refreshConnectionData as the menu action.
        swipeRefresh?.also {
            it.setOnRefreshListener(RefreshListener())
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(it)
        }
        quickActionFlags = QuickactionFlagsImpl()
        connectionListView!!.setOnItemClickListener(ItemClickListener())
        // Both message lists are optional. Each gets its adapter from onCreate and a click
        // listener that handles the message rows.
        upperMessageList?.also {
            it.setAdapter(headerAdapter)
            it.setOnItemClickListener(MessageClickListener(context))
        }
        lowerMessageList?.also {
            it.setAdapter(footerAdapter)
            it.setOnItemClickListener(MessageClickListener(context))
        }
        // Applies the flags before any data arrives. updateTariffs later calls update again once
        // the connection and its tariffs are known.
        quickActions?.also {
            it.update(quickActionFlags)
            it.setPushListener(PushClickListener())
            it.setExportListener(ShareClickListener())
            it.setCalendarListener(CalendarClickListener())
            it.setMapListener(MapClickListener())
            it.setSaveListener(SaveClickListener())
            it.setExtContentTariffsListener(TariffBarClickListener())
        }
        // When the view is recreated while the map was shown, the map is restored without
        // animation, so no fade runs on a fresh view.
        if (isMapActive) {
            showMapScreen(false)
        }
        // The note may contain links. LinkMovementMethod is installed only when a URL span is
        // present, so plain notes stay non-clickable.
        val noteView = rootView!!.findViewById<TextView>(R.id.text_note)
        if (noteView != null) {
            val noteText = StringUtils.getNoteText(requireContext())
            noteView.text = noteText
            if (TalnolorTextUtils.containsUrlSpan(noteText)) {
                noteView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        val legendView = rootView!!.findViewById<TextView>(R.id.text_legend)
        // The real-time legend is filled only in REAL_ICON display mode; in other modes the legend
        // view is left as inflated.
        if (MainConfig.instance.getRealtimeDisplayMode() === MainConfig.RealtimeDisplayMode.REAL_ICON) {
            ViewUtils.setTextAndVisibility(legendView, StringUtils.getRealTimeNoteText(requireContext()))
        }
        externalContentStickyContainer = rootView!!.findViewById(R.id.button_external_content_sticky_container)
        val externalContentStickyButton = rootView!!.findViewById<Button>(R.id.button_external_content_sticky)
        val externalContentButton = rootView!!.findViewById<Button>(R.id.button_external_content)
        val showTariffListButton = rootView!!.findViewById<Button>(R.id.button_show_tariff_list)
        val overviewTariffList = rootView!!.findViewById<RecyclerView>(R.id.list_overview_tariff)
        val tariffInfoboxGroups = rootView!!.findViewById<RecyclerView>(R.id.list_tariff_infobox_groups)
        val viewLifecycleOwner = viewLifecycleOwner
        // Servers below version 1.5 open the in-app TariffListScreen. Newer ones use whatever link
        // tariffViewModel.tariffListLink currently provides.
        if (AppUtils.getHciVersionCode() < 1.5) {
            showTariffListButton.setOnClickListener(TariffOverviewClickListener())
        } else {
            // Each emitted link replaces the button's click listener, so a tap always opens the
            // latest link, including null, which openExternalLink ignores.
            tariffViewModel!!.tariffListLink.observe(viewLifecycleOwner) { tariffListExternalLink: ExternalLink? ->
                showTariffListButton.setOnClickListener { openExternalLink(tariffListExternalLink) }
            }
        }
        tariffViewModel!!.infoLink.observe(viewLifecycleOwner) { tariffInfoExternalLink: ExternalLink? ->
            externalContentButton.setOnClickListener { openExternalLink(tariffInfoExternalLink) }
        }
        tariffViewModel!!.stickyLink.observe(viewLifecycleOwner) { tariffStickyExternalLink: ExternalLink? ->
            externalContentStickyButton.setOnClickListener { openExternalLink(tariffStickyExternalLink) }
        }
        // Visibility and texts of the tariff views follow the view model's LiveData. This screen
        // only posts tariffData and never toggles these views directly.
        BindingUtils.bindVisibleOrGone(externalContentStickyContainer, viewLifecycleOwner, tariffViewModel!!.stickyVisible)
        BindingUtils.bindVisibleOrGone(externalContentButton, viewLifecycleOwner, tariffViewModel!!.infoButtonVisible)
        BindingUtils.bindVisibleOrGone(showTariffListButton, viewLifecycleOwner, tariffViewModel!!.tariffListVisible)
        BindingUtils.bindVisibleOrGone(overviewTariffList, viewLifecycleOwner, tariffViewModel!!.overviewVisible)
        BindingUtils.bindVisibleOrGone(tariffInfoboxGroups, viewLifecycleOwner, tariffViewModel!!.infoboxGroupsVisible)
        BindingUtils.bindText(externalContentStickyButton, viewLifecycleOwner, tariffViewModel!!.stickyText)
        BindingUtils.bindText(externalContentButton, viewLifecycleOwner, tariffViewModel!!.infoButtonText)
        BindingUtils.bindText(showTariffListButton, viewLifecycleOwner, tariffViewModel!!.tariffListText)
        // Fills the overview tariff list whenever tariffInfo changes.
        tariffViewModel!!.tariffInfo.observe(viewLifecycleOwner, TariffOverviewObserver(this, overviewTariffList))
        // In the SIMPLE tariff layout, the overview list gets a transparent background.
        if (MainConfig.instance.getTariffLayoutMode() === MainConfig.TariffLayoutMode.SIMPLE) {
            overviewTariffList.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.haf_transparent
                )
            )
        }
        tariffViewModel!!.infoboxGroupsEnabled.observe(viewLifecycleOwner, InfoboxGroupsObserver(this, tariffInfoboxGroups))
        // A new adapter is created for each view, tied to viewLifecycleOwner, and dropped again in
        // onDestroyView.
        connectionAdapter = ConnectionDetailsAdapter(
            requireActivity(),
            ScreenNavigation.from(this),
            viewLifecycleOwner
        )
        connectionAdapter!!.listener = ConnectionAdapterListener(this)
        connectionAdapter!!.plannerListener = PlannerCallback()
        connectionAdapter!!.sectionListener = ConnectionAdapterCallback()
        // Starts the adapter's update timer only when the adapter enables it. onPause and onResume
        // unset and set it again.
        if (connectionAdapter!!.timerEnabled) {
            connectionAdapter!!.updater.setTimer()
        }
        connectionListView!!.setAdapter(connectionAdapter)
        // The main data path: every new connectionData value reaches ConnectionHolderObserver,
        // which refreshes this screen for the selected connection.
        connectionHolder.connectionData.observe(viewLifecycleOwner, ConnectionHolderObserver(this, 0))
        bindTabLayout(TabSelectionHandler(this))
        // Real-time updates and refresh state come from the details view model and are observed
        // for as long as the view lives.
        connectionDetailsViewModel!!.realtimeConnection.observe(viewLifecycleOwner, RealtimeConnectionObserver(this))
        connectionDetailsViewModel!!.refreshState.observe(viewLifecycleOwner, RefreshStateObserver(1, this))
        // One-shot events are observed through observeEvent, so each event is handled once even
        // when the view is recreated.
        observeEvent(
            connectionDetailsViewModel!!.openConnectionEvent,
            viewLifecycleOwner,
            OpenConnectionEventObserver(this)
        )
        observeEvent(
            connectionDetailsViewModel!!.updateEvent,
            viewLifecycleOwner,
            UpdateEventObserver(this)
        )
        return rootView!!
    }

    /**
     * Drops the map reference and unregisters the launchers. After this, a launcher can no longer
     * deliver a result to a destroyed fragment.
     */
    final override fun onDestroy() {
        super.onDestroy()
        mapScreen = null
        calendarLauncher?.unregister()
        exportLauncher?.unregister()
        permissionLauncher?.unregister()
    }

    /**
     * Clears the listeners set on views in onCreateView, so the views no longer hold the inner
     * listener objects of this fragment. The adapter's updater is cleared before the adapter
     * itself is dropped.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        quickActions?.also {
            it.setPushListener(null)
            it.setExportListener(null)
            it.setCalendarListener(null)
            it.setMapListener(null)
            it.setNavigateListener(null)
            it.setSaveListener(null)
            it.setExtContentTariffsListener(null)
        }
        swipeRefresh?.setOnRefreshListener(null)
        connectionListView?.setOnItemClickListener(null)
        lowerMessageList?.setOnItemClickListener(null)
        upperMessageList?.setOnItemClickListener(null)
        headPagerIndicator?.setupWithViewPager(null)
        connectionAdapter?.also {
            it.updater.clear()
        }
        connectionAdapter = null
    }

    /**
     * Stops the adapter timer before the fragment pauses. Resetting transitioning means an
     * animation cut off by pausing cannot leave it stuck at true.
     */
    final override fun onPause() {
        connectionAdapter?.updater?.unsetTimer()
        super.onPause()
        transitioning = false
    }

    /**
     * Each resume tracks the screen, cancels a screen notification, reloads the banners and
     * reminder state, and restarts the timer that onPause stopped.
     */
    final override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "tripplanner-details")
        ScreenNotifications.getInstance(requireContext()).cancel(3)
        showTrmBanners(getConnection())
        updateReminderMenuAction()
        connectionAdapter?.let {
            if (it.timerEnabled) it.updater.setTimer()
        }
        // Registered on every resume, with this class's name as a tag, so CloseStackObserver can
        // react to closeStack events.
        observeEvent(
            ScreenEvents.closeStack,
            viewLifecycleOwner,
            "de.talnolor.ui.planner.screen.ConnectionDetailsScreen",
            CloseStackObserver(this, 1)
        )
    }

    /**
     * Registers for the navigation manager on every start and enables the map menu action. It
     * dereferences mapMenuAction, so onCreate must have assigned it.
     */
    final override fun onStart() {
        super.onStart()
        NavigationManagerProvider.register(
            this,
            NavigationManagerCallback(this)
        )
        mapMenuAction!!.setEnabled(true)
    }

    /**
     * Detaches the navigation state listener. The listener's state must be non-null whenever the
     * listener is set, because it is dereferenced with !!.
     */
    final override fun onStop() {
        super.onStop()
        val listener = navigationListener
        if (listener != null) {
            listener.state!!.removeObserver(listener)
        }
        navigationListener = null
    }

    /**
     * While the embedded map is shown, its answer is used. Otherwise the base screen decides.
     */
    final override fun supportsNavigationBanner(): Boolean {
        return if (isMapActive && mapScreen != null) {
            mapScreen!!.supportsNavigationBanner() // relay the question to the internal map
        } else super.supportsNavigationBanner()
    }

    /**
     * Adapter for QuickActions.
     */
    inner class QuickactionFlagsImpl : QuickactionView.Flags() {
        /**
         * Config is read on every call, so the flags reflect the current configuration whenever
         * quickActions.update runs.
         */
        val config: AppConfig = AppConfig.instance
        /**
         * Starts false and is not set anywhere in this class. isNavigateEnabled requires it to be
         * true.
         */
        var calendarEnabled = false

        /**
         * The map quick action appears only when maps are enabled and the map is not offered as a
         * menu command. For example, USE_MAPS true with DETAILS_MAP_COMMAND true gives false.
         */
        override fun isMapEnabled(): Boolean {
            return config.getBoolean("USE_MAPS", true) && !config.getBoolean("DETAILS_MAP_COMMAND", false)
        }

        /**
         * Calendar export is controlled only by DETAILS_SAVE_CALENDAR, defaulting to off.
         */
        override fun isCalendarEnabled(): Boolean {
            return config.getBoolean("DETAILS_SAVE_CALENDAR", false)
        }

        /**
         * Needs navigation mode 2 together with calendarEnabled.
         */
        override fun isNavigateEnabled(): Boolean {
            return config.getNavigationMode() == 2 && calendarEnabled
        }

        /**
         * Since && binds tighter than ||, the SMS option counts only on a device that can send
         * SMS. For example, EMAIL false, SMS true, no SMS support, CALENDAR false, LOCATION false
         * gives false.
         */
        override fun isExportEnabled(): Boolean {
            return !config.getBoolean("DETAILS_EXPORT_COMMAND", false) && (
                    config.getBoolean("EXPORT_DIALOG_EMAIL", true)
                            || config.getBoolean("EXPORT_DIALOG_SMS", true)
                            && AppUtils.isSMSAvailable(requireContext())
                            || config.getBoolean("EXPORT_DIALOG_CALENDAR", true)
                            || config.getBoolean("EXPORT_DIALOG_LOCATION", false)
                    )
        }

        /**
         * Push needs a connection and one of the push modes or the new activation flow. It is
         * hidden for walk-, bike- or car-only connections when PUSH_HIDE_FOR_IV_CONNECTIONS is
         * set.
         */
        override fun isPushEnabled(): Boolean {
            val connection = getConnection()
            return (connection != null
                    && (config.isPushModeEnabled(1) || config.isPushModeEnabled(2)
                    || config.isPushEnabled() && config.getBoolean("DETAILS_NEW_PUSH_ACTIVATION", false))
                    && !(AppConfig.instance.getBoolean("PUSH_HIDE_FOR_IV_CONNECTIONS", false) && isIndividualOnly(
                connection
            )))
        }

        /**
         * Saving needs a reconstruction key, so a connection without one cannot be stored even
         * when stored connections are enabled.
         */
        override fun isSaveEnabled(): Boolean {
            val connection = getConnection()
            return connection != null && connection.reconstructionKey != null && config.getBoolean(
                "ENABLE_STORED_CONNECTIONS",
                false
            )
        }

        /**
         * The link text of the current tariff info. It is null while tariff info or its link is
         * missing.
         */
        override fun getExtContentText(): String? {
            val tariffInfo = tariffViewModel!!.tariffInfo.value
            val tariffInfoLink = tariffInfo?.externalLink
            return tariffInfoLink?.text
        }

        /**
         * True only when the current tariff info carries an external link.
         */
        override fun hasExtContent(): Boolean {
            // any link enabled
            val tariffInfo = tariffViewModel!!.tariffInfo.value
            return tariffInfo?.externalLink != null
        }
    }

    /**
     * Declares no members of its own, so it adds no behaviour beyond what the PlannerListener type
     * itself provides.
     */
    inner class PlannerCallback : ConnectionDetailsAdapter.PlannerListener

    /**
     * Likewise empty. Only its type is needed for sectionListener.
     */
    inner class ConnectionAdapterCallback : ConnectionDetailsAdapter.SectionListener

    inner class HeadPageChangeListener : ViewPager2.e() {
        /**
         * Set while the pager reports a nonzero pixel offset, meaning a page is being moved. A
         * later zero offset counts as a finished move only after this was set.
         */
        var pageSettling = false
        /**
         * Runs on each pager callback, but changes the selection only at the end of a move. A zero
         * offset without a preceding nonzero one is ignored, so the first layout pass does not
         * select anything.
         */
        override fun b(f1: Float, position: Int, positionOffsetPixels: Int) {
            val connectionHolderValue = connectionHolder.connectionData.value
            if (connectionHolderValue != null) {
                val connectionList = connectionHolderValue.connectionList
                if (connectionList != null) {
                    // Any offset other than 0 means the page is between positions, so the
                    // selection waits.
                    if (positionOffsetPixels != 0) {
                        pageSettling = true
                        return
                    }
                    if (!pageSettling) {
                        return
                    }
                    pageSettling = false
                    // pages are in reverse order in rtl mode
                    val connIndex =
                        if (isRtl) connectionList.getCount() - 1 - position else position
                    // In RTL mode the position is mirrored. For example, with 4 connections,
                    // position 0 gives index 3 and position 3 gives index 0.
                    val c = connectionList.getConnection(connIndex)
                    // Selects only when the page shows a different connection than the current
                    // one. Reselecting the same object would emit connection data again for
                    // nothing.
                    if (c !== connectionHolderValue.connection) {
                        connectionHolder.select(connectionHolderValue.request, c)
                    }
                }
            }
        }
    }

    /**
     * Called when the "pull to refresh" on the conndetails view is used.
     */
    inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        /**
         * Pull to refresh reuses the same refresh path as the refresh menu action.
         */
        override fun onRefresh() {
            refreshConnectionData()
        }
    }

    /**
     * Called when a row in the list view is clicked.
     */
    inner class ItemClickListener : CustomListView.OnItemClickListener {
        /**
         * Decides what to open by the type of the clicked row's tag: section details open a
         * journey, a section opens a map, and a stop opens a station table.
         */
        override fun onItemClick(position: Int, view: View?, listView: CustomListView) {
            if (connectionAdapter == null) {
                return
            }
            // Rows without a tag, and clicks without a view, are ignored.
            val tag: Any = view?.tag ?: return
            if (tag is SectionDetails) {
                val details = tag
                val adapter = connectionAdapter
                if (adapter != null) {
                    openSectionDetail(adapter.connection, details)
                }
            } else if (tag is Section) {
                // Each click creates a new map screen and view model. mapLifecycleObserver is
                // attached so the map is cleared again when that screen is destroyed.
                if (connectionAdapter != null) {
                    val mapScreen = MapScreen.newInstance("default")
                    mapViewModel = MapViewModel.forScreen(requireActivity(), mapScreen)
                    mapScreen.lifecycle.addObserver(mapLifecycleObserver)
                    val finalConnection: Connection? = connectionAdapter!!.connection
                    val viewLifecycleOwner = viewLifecycleOwner
                    if (mapViewModel != null) {
                        if (finalConnection != null) {
                            // Starts enriching the connection and draws it immediately.
                            // ConnectionEnrichedCallback handles the enriched result later.
                            awaitDeferred(
                                enrichAsync(finalConnection, requireContext(), viewLifecycleOwner),
                                ConnectionEnrichedCallback(this@ConnectionDetailsScreen, finalConnection),
                                viewLifecycleOwner
                            )
                        }
                        showConnectionOnMap(finalConnection)
                    }
                    // Zooms to the section's polyline when it has points. Otherwise it zooms to
                    // the departure and arrival locations, which requireGeoPoint expects to have
                    // coordinates.
                    val intermediatestops = tag.getPolyline()
                    if (intermediatestops.hasPoints() && !intermediatestops.getPoints().isEmpty()) {
                        val intermediatePoints = intermediatestops.getPoints().toTypedArray<GeoPoint>()
                        mapViewModel!!.zoom(
                            ZoomPositionBuilder()
                                .setBoundsValue(*intermediatePoints)
                        )
                    } else {
                        mapViewModel!!.zoom(
                            ZoomPositionBuilder()
                                .setBoundsValue(
                                    tag.getDeparture().location.requireGeoPoint(),
                                    tag.getArrival().location.requireGeoPoint()
                                )
                        )
                    }
                    // Pushes the map screen after its view model has been prepared, so the drawing
                    // and the zoom are already queued.
                    ScreenNavigation.from(this@ConnectionDetailsScreen).push(
                        mapScreen,
                        7
                    )
                }
            } else if (tag is Stop) {
                // Builds an info-mode station table request for the stop, at a time derived from
                // the stop's times.
                if (connectionAdapter != null) {
                    val connection: Connection? = connectionAdapter!!.connection
                    val content = StationTableRequest(null, StationTableMode.INFO)
                    val location = tag.location
                    var time: Timestamp?
                    time = if (tag.arrivalTime > -1) {
                        connection!!.getDate().atMinutes(tag.arrivalTime)
                    } else if (tag.departureTime > -1) {
                        connection!!.getDate().atMinutes(tag.departureTime)
                    } else {
                        // With neither time, REQUEST_NOW_SETS_NOW_MODE true passes a null time;
                        // otherwise it passes a newly constructed Timestamp.
                        if (AppConfig.instance
                                .getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)
                        ) null else Timestamp()
                    }
                    val screen = StationTableScreens.create(content, location, time)
                    ScreenNavigation.from(this@ConnectionDetailsScreen).push(
                        screen,
                        7
                    )
                }
            }
        }
    }

    /**
     * Callback for adding/removing a push subscription;
     * called when a user presses the conn push resp reminder button.
     */
    inner class PushClickListener : View.OnClickListener {
        /**
         * New push activation runs ReactivePushTask on a background thread. Otherwise
         * PushToggleJob runs tied to the view lifecycle.
         */
        override fun onClick(view: View) {
            Webbug.trackEvent("push-pressed")
            if (AppConfig.instance.getBoolean("DETAILS_NEW_PUSH_ACTIVATION", false)) {
                ConcurrencyUtils.runOnBackgroundThread(ReactivePushTask(1, this@ConnectionDetailsScreen))
            } else {
                async(viewLifecycleOwner, PushToggleJob(1, this))
            }
        }
    }

    /**
     * Callback for the share action.
     */
    inner class ShareClickListener : View.OnClickListener {
        /**
         * Tracks the press, then opens the same share dialog as the export menu action.
         */
        override fun onClick(view: View) {
            Webbug.trackEvent("share-pressed")
            showShareDialog()
        }
    }

    inner class CalendarClickListener : View.OnClickListener {
        /**
         * Without a connection the click does nothing, and it is not tracked either.
         */
        override fun onClick(view: View?) {
            val connection = getConnection() ?: return
            Webbug.trackEvent("calendar-pressed")
            ConnectionCalendarExport.export(
                requireContext(),
                this@ConnectionDetailsScreen,
                connection
            )
        }
    }

    /**
     * Shows the map.
     */
    inner class MapClickListener : View.OnClickListener {
        /**
         * Does nothing while the map is already shown, so repeated taps do not add the map
         * fragment again.
         */
        override fun onClick(view: View?) {
            Webbug.trackEvent("map-pressed")
            if (!isMapActive) showMapScreen(true)
        }
    }

    /**
     * Callback for the save action.
     */
    inner class SaveClickListener : View.OnClickListener {
        /**
         * Toggles storage: a stored connection is deleted with an undo option, and an unstored one
         * is saved. Expired connections are refused.
         */
        override fun onClick(view: View?) {
            val connection = getConnection() ?: return
            // Deleting switches the save button off right away. The snackbar's undo stores a new
            // StorableConnection and switches it back on.
            if (History.isStored(connection)) {
                Webbug.trackEvent("mytrips-deleted")
                History.delete(connection, true)
                quickActions!!.setSaveButtonState(false)
                val snackbar = SnackbarUtils.createSnackbar(
                    contentContainer, R.string.haf_toast_connection_erased, Snackbar.LENGTH_LONG
                )
                snackbar.setAction(
                    R.string.haf_undo
                ) { v: View? ->
                    History.add(
                        StorableConnection(
                            connection
                        ),
                        defaultTimeFilter
                    )
                    quickActions!!.setSaveButtonState(true)
                }
                snackbar.k()
            } else {
                // A connection more than two hours past its arrival is not stored; only a toast is
                // shown. Both branches track the same "mytrips-saved" event.
                if (isStoredExpired(connection)) {
                    Webbug.trackEvent("mytrips-saved")
                    UiUtils.showToast(context, R.string.haf_toast_connection_not_stored_expired)
                } else {
                    Webbug.trackEvent("mytrips-saved")
                    // With STORED_CONNECTIONS_SHOW_DIALOG, storing goes through StoreDialogTask on
                    // a background thread. Storing directly happens only in the other branch.
                    if (AppConfig.instance
                            .getBoolean("STORED_CONNECTIONS_SHOW_DIALOG", false)
                    ) {
                        ConcurrencyUtils.runOnBackgroundThread(StoreDialogTask(this, connection))
                    } else if (!History.isStored(connection)) {
                        History.add(
                            StorableConnection(
                                connection
                            ),
                            defaultTimeFilter
                        )
                        quickActions!!.setSaveButtonState(true)
                        SnackbarUtils.createSnackbar(
                            contentContainer, R.string.haf_toast_connection_stored, Snackbar.LENGTH_SHORT
                        )
                            .k()
                    }
                }
            }
        }
    }

    inner class TariffBarClickListener : View.OnClickListener {
        /**
         * Opens the current tariff info's link. Before that, the link gets the current connection
         * and request parameters so the target can use them. Without a link the click does
         * nothing.
         */
        override fun onClick(v: View) {
            val tariffInfo = tariffViewModel!!.tariffInfo.value
            val link = tariffInfo?.externalLink
            if (link != null) {
                link.setConnection(getConnection())
                link.setRequestParams(requestParams)
                ExternalLinkHandler.open(
                    requireActivity(),
                    link,
                    ScreenNavigation.from(this@ConnectionDetailsScreen),
                    "tariffcontent-bar-pressed"
                )
            }
        }
    }

    inner class TariffOverviewClickListener : View.OnClickListener {
        /**
         * Passes the connection and request parameters to TariffListScreen as strings in its
         * arguments. Without a connection nothing is pushed.
         */
        override fun onClick(v: View) {
            val connection = getConnection() ?: return
            Webbug.trackEvent("tariff-overview-pressed")
            val tariffParams = Bundle()
            tariffParams.putString(
                "de.talnolor.tariff.TariffListScreen.EXTRA_CONNECTION",
                StorableConnection(connection).toString()
            )
            val params = requestParams
            // Missing request parameters are passed on as a null string.
            val reqParamsEncoded = params?.serialize(0)
            tariffParams.putString("de.talnolor.tariff.TariffListScreen.EXTRA_REQ_PARAMS", reqParamsEncoded)
            val fragment = TariffListScreen()
            fragment.arguments = tariffParams
            ScreenNavigation.from(this@ConnectionDetailsScreen)
                .push(fragment, 7)
        }
    }

    /**
     * Observer of the navigation state that updates the navigate button.
     */
    inner class NavigationStateListener : NavigationObserver {
        var state: NavigationState? = null

        /**
         * Reacts by enum ordinal. Ordinals 0 and 3 go straight to the button update, 18 first
         * schedules NavigationRefreshTask, and every other ordinal returns true without any
         * change.
         */
        override fun onNavigationEvent(event: NavigationEvent): Boolean {
            // events are distinguished by their position in the enum
            val ordinal = event.ordinal
            if (ordinal != 0 && ordinal != 3) {
                if (ordinal != 18) {
                    return true
                }
                ConcurrencyUtils.runOnBackgroundThread(NavigationRefreshTask(this@ConnectionDetailsScreen))
            }
            // Recomputes the navigate button from the current connection and state, and keeps the
            // result in navigateEnabled.
            val enable = canNavigate(getConnection(), state)
            quickActions!!.setNavigateButtonState(enable)
            navigateEnabled = enable
            return true
        }

        override fun onProgress(overlayScreenId: Int, workId: Int) {}
    }

    /**
     * Listener for hiding the base screen when fading to map on status bar.
     */
    inner class FadeOutAnimationListener(val viewToHide: ViewGroup) :
        Animation.AnimationListener {
        /**
         * When the fade-out ends, the content is gone and the map counts as active, so the menu
         * switches to the list action.
         */
        override fun onAnimationEnd(animation: Animation?) {
            viewToHide.visibility = View.GONE
            isMapActive = true
            updateMenuVisibility()
            // transitioning stays true for 300 ms after the animation, then the runnable clears it
            // and removes itself from the handler.
            val handler = Handler()
            handler.postDelayed(object : Runnable {
                override fun run() {
                    transitioning = false
                    handler.removeCallbacks(this)
                }
            }, 300L)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationStart(animation: Animation?) {}
    }

    inner class VisibilityAnimationListener(val visibleFlag: Boolean) :
        Animation.AnimationListener {
        /**
         * Applies the visibility only when the animation ends, so the sticky container stays
         * visible while it fades.
         */
        override fun onAnimationEnd(animation: Animation?) {
            ViewUtils.setVisible(externalContentStickyContainer, visibleFlag)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationStart(animation: Animation?) {}
    }

    /**
     * Listener for showing the base screen when fading to map on status bar.
     */
    inner class FadeInAnimationListener : Animation.AnimationListener {
        /**
         * The mirror of FadeOutAnimationListener: the map is marked inactive, the map action
         * returns, and transitioning clears 300 ms later.
         */
        override fun onAnimationEnd(animation: Animation?) {
            isMapActive = false
            updateMenuVisibility()
            val handler = Handler()
            handler.postDelayed(object : Runnable {
                override fun run() {
                    transitioning = false
                    handler.removeCallbacks(this)
                }
            }, 300L)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationStart(animation: Animation?) {}
    }

    /**
     * An action with a label, the label is used as its string representation.
     */
    class LabeledAction(@JvmField val label: String, @JvmField val action: Runnable) {
        /**
         * Returning the label lets the action be shown directly wherever its string form is
         * displayed.
         */
        override fun toString(): String {
            return label
        }
    }

    /**
     * Click listener that starts the navigation for the current connection.
     */
    inner class NavigateClickListener(navigationState: NavigationSession) :
        View.OnClickListener {
        /**
         * The state is kept as a NavigationState, although the constructor takes a
         * NavigationSession.
         */
        val navigationState: NavigationState = navigationState

        /**
         * Blocked connections do nothing. With navigation possible, the map opens; otherwise an
         * active state asks for permissions, and an inactive one prepares navigation on a
         * background thread.
         */
        override fun onClick(view: View?) {
            Webbug.trackEvent("navigate-pressed")
            val connection = getConnection() ?: return
            if (NavigationPermissions.isBlocked(connection)) return
            if (canNavigate(connection, navigationState)) {
                navigateToMap()
            } else {
                // try to navigate
                if (navigationState.isActive) {
                    NavigationPermissions.request(
                        context,
                        true,
                        NavigationPermissionCallback(connection, navigationState, this@ConnectionDetailsScreen)
                    )
                } else {
                    ConcurrencyUtils.runOnBackgroundThread(
                        NavigationPrepareTask(connection, navigationState, this@ConnectionDetailsScreen)
                    )
                }
            }
        }
    }

    inner class AlternativesClickListener : View.OnClickListener {
        /**
         * Opens an overview searching for better alternatives from the current connection. Nothing
         * happens without a connection or without request parameters.
         */
        override fun onClick(v: View) {
            val connection = getConnection()
            if (connection != null) {
                val reqParams = requestParams
                if (reqParams != null) {
                    // Copies the parameters by serializing and parsing them, so setting better and
                    // section here leaves this screen's requestParams unchanged.
                    val modifiedReqParams = RequestParamsParser.fromString(
                        ConnectionRequestParams::class.java,
                        reqParams.serialize(0)
                    )
                    modifiedReqParams.better = true
                    // The current connection's reconstruction key is passed as the section to
                    // search from.
                    modifiedReqParams.section = connection.reconstructionKey
                    val args = ConnectionOverviewScreen.createArguments(
                        modifiedReqParams,
                        false,
                        false,
                        null,
                        true,
                        false
                    )
                    val screen = ConnectionOverviewScreen()
                    screen.arguments = args
                    ScreenNavigation.from(this@ConnectionDetailsScreen)
                        .push(screen, 7)
                }
            }
        }
    }

    /**
     * True only in HYBRID request mode when the current list is offline.
     */
    fun isHybridMode(): Boolean {
        val connectionSource = getConnectionList()
        return AppConfig.instance.getRequestMode() === MainConfig.RequestMode.HYBRID
                && connectionSource != null && connectionSource.isOffline()
    }

    /**
     * Refresh needs REFRESH_DETAIL_SCREEN_ENABLED, a request mode other than OFFLINE, and no
     * hybrid offline list. For example, HYBRID mode with an online list still allows it.
     */
    fun isRefreshEnabled(): Boolean {
        val c = AppConfig.instance
        return c.getBoolean("REFRESH_DETAIL_SCREEN_ENABLED", false) && c.getRequestMode() !== MainConfig.RequestMode.OFFLINE && !isHybridMode()
    }

    fun openExternalLink(link: ExternalLink?) {
        if (link != null) {
            // Opening the infobox-group content increments the "ShowPriceBuyDK" usage counter
            // before the link is opened.
            if ("TariffInfoBoxGroupScreen" == link.content) {
                UsageCounter.increment(requireContext(), "ShowPriceBuyDK")
            }
            // The link receives the current connection and request parameters before
            // ExternalLinkHandler opens it.
            link.setConnection(getConnection())
            link.setRequestParams(requestParams)
            ExternalLinkHandler.open(
                requireActivity(),
                link,
                ScreenNavigation.from(this),
                "tariffcontent-pressed"
            )
        }
    }

    /**
     * Always stores the connection and shows the stored snackbar. The calendar export and reminder
     * push run only when requested and the connection is not expired.
     */
    fun storeAndRemind(addToCalendar: Boolean, sendPush: Boolean) {
        val connection = getConnection()
        if (connection != null) {
            // Computed before storing, so the calendar and push decisions below use the same
            // expiry result.
            val isStoredExpired = isStoredExpired(connection)
            History.add(
                StorableConnection(
                    connection
                ),
                defaultTimeFilter
            )
            quickActions!!.setSaveButtonState(true)
            SnackbarUtils.createSnackbar(
                contentContainer, R.string.haf_toast_connection_stored, Snackbar.LENGTH_SHORT
            )
                .k()
            if (addToCalendar && !isStoredExpired) {
                ConcurrencyUtils.runOnBackgroundThread(CalendarExportTask(1, this, connection))
            }
            val pushType = ReminderPush.Type.CONNECTION_REMINDER
            // The reminder push is created from the connection and request parameters and tracked
            // before it is added.
            if (sendPush && !isStoredExpired) {
                TrackingUtils.trackReminderEvent(1, pushType)
                val pushdata = PushManager.getInstance(context)
                val push = ReminderPush.create(context, connection, requestParams, pushType)
                val context = requireContext()
                RssChannelList(ArrayList<Any>())
                RssRepository.instance.channels.refresh()
                // The channels are refreshed and loaded before the push is added, so addPush runs
                // only after load() has been awaited.
                BlockingCalls.await(RssRepository.instance.channels.load())
                // The third addPush argument is true only when the registration user id parses and
                // is not anonymous.
                val pushuser = PushUserIds.parse(PushRegistrationHandler.getInstance().getUserId(context))
                pushdata.addPush(push, false, !(pushuser == null || pushuser.isAnonymous()))
            }
        }
    }

    /**
     * Builds an interval subscription and opens its setup screen. The interval id comes from the
     * list, and it is null when no list is given.
     */
    fun openIntervalSubscription(connection: Connection, unnecessary: ConnectionList?) {
        val interval = unnecessary?.getIntervalId(connection)
        val abo: IntervalPushAbo? =
            PushAboFactory.createIntervalAbo(requireContext(), connection, requestParams, interval)
        // A null abo means the data needed for it is missing, so a message is shown and no setup
        // screen is opened.
        if (abo == null) {
            PushUtils.showMissingDataMessage(context, false)
        } else {
            // The abo is stored in the shared PushViewModel before the screen is pushed.
            // PushSetupScreen gets scopeName so it reads that same view model.
            pushViewModel!!.setAbo(abo, true)
            val screen = PushSetupScreen.newInstance(scopeName, null)
            ScreenNavigation.from(this).push(screen, 7)
        }
    }

    /**
     * Returns silently when the fragment has no context. Otherwise it refuses when subscriptions
     * are disabled, when there is no connection, or when the connection has expired, and only then
     * subscribes in the background.
     */
    fun subscribeConnection(queryType: String?) {
        val context = context ?: return
        if (subscriptionsDisabled) {
            val dialog = AlertDialog.Builder(context)
            dialog.f(R.string.haf_pushdialog_set_connection_alert)
            dialog.c(R.string.haf_connection_subscription_disabled)
            dialog.e(R.string.haf_ok, DismissListener())
            dialog.h()
            return
        }
        val connection = getConnection()
        if (connection == null || isStoredExpired(connection)) {
            UiUtils.showToast(
                context,
                R.string.haf_navigation_reminder_expiration_message
            )
            return
        }
        // Only a null queryType builds a connection abo. With a query type the abo stays null, and
        // SubscribeTask receives the query type instead.
        val abo: ConnectionPushAbo? = if (queryType == null) {
            PushAboFactory.createConnectionAbo(context, connection, requestParams)
        } else {
            null
        }
        // The missing-data message applies only to the abo path; a query type always proceeds to
        // SubscribeTask.
        if (queryType == null && abo == null) {
            PushUtils.showMissingDataMessage(context, false)
        } else {
            ConcurrencyUtils.runOnBackgroundThread(SubscribeTask(this, abo, queryType))
        }
    }

    /**
     * Subscribes the given connection through PushService while a progress dialog is shown.
     * Cancelling the dialog hands the service to PushCancelListener.
     */
    fun showPushDialog(c: Connection) {
        val service = PushService(requireContext(), this)
        // progress dialog while the subscription is sent
        val progressDialog = PushProgressDialog(requireContext())
        progressDialog.setOnCancelListener(PushCancelListener(service))
        val recurringPush = PushAboFactory.createConnectionAbo(context, c, requestParams)
        // Returns before subscribing when no abo can be built, so the service is never called with
        // a null abo.
        if (recurringPush == null) {
            PushUtils.showMissingDataMessage(context, false)
            return
        }
        // Each callback posts its dialog update through runOnUiThread, so the progress dialog is
        // only changed on the UI thread.
        service.subscribe(recurringPush, object : PushSubscriptionCallback {
            override fun onStart() {
                val t: Runnable = PushProgressTask(1, this, progressDialog)
                AppUtils.runOnUiThread(t)
            }

            override fun onSuccess() {
                val r: Runnable = PushSuccessTask(0, this, progressDialog)
                AppUtils.runOnUiThread(r)
                // The success event is tracked with the subscribed abo.
                TrackingUtils.trackPushEvent(1, recurringPush as PushSubscription)
            }

            override fun onError(contentText: CharSequence) {
                val r = PushErrorTask(
                    this,
                    progressDialog,
                    contentText
                )
                AppUtils.runOnUiThread(r)
            }
        })
    }

    /**
     * Sends a RefreshRequest for the current connection into the view model's refreshRequests.
     * Without a connection nothing is sent.
     */
    fun refreshConnectionData() {
        val connection = getConnection()
        if (connection != null) {
            connectionDetailsViewModel!!.emit(
                connectionDetailsViewModel!!.refreshRequests,
                RefreshRequest(
                    connection,
                    null
                )
            )
        }
    }

    /**
     * mapViewModel must be non-null here. A null connection removes the previous drawing;
     * otherwise the old mapConnection is replaced by c.
     */
    fun showConnectionOnMap(c: Connection?) {
        if (c == null) {
            mapViewModel!!.removeFromMap(mapConnection)
            mapConnection = null
            return
        }
        mapViewModel!!.showConnection(
            mapConnection,
            c,
            ConnectionMapStyle(),
            MapFlyoutCallback(this, c)
        )
        mapConnection = c
    }

    /**
     * The share dialog gets the connection's arrival location and the connection date at the
     * arrival minute.
     */
    fun showShareDialog() {
        val connection = getConnection()
        if (connection != null) {
            val fahrplannr = connection.getArrival().location
            val time: Timestamp = connection.getDate().atMinutes(connection.getArrival().arrivalTime)
            val shareIntentBuilder = ShareDialogBuilder(
                requireActivity(),
                connection,
                fahrplannr,
                time
            )
            val dialog = shareIntentBuilder.dialog
            dialog?.show()
        }
    }

    /**
     * Journeys without details trigger a real-time refresh instead of opening a screen. This
     * happens only for stored connections and only if no other refresh is already pending.
     */
    fun openSectionDetail(connection: Connection?, details: SectionDetails?) {
        if (details == null) return
        val train = details.journey
        if (!train.hasDetails) { // refresh rt info
            // pendingInterval remembers which details were tapped, and it blocks a second refresh
            // while one is pending.
            if (connection is StorableConnection && pendingInterval == null) {
                pendingInterval = details
                refreshConnectionData()
            }
            return
        }
        // open train details
        pendingInterval = null
        val screen = JourneyDetailsScreen.newInstance(train, Section.fromDetails(details))
        ScreenNavigation.from(this).push(screen, 7)
    }

    /**
     * Swaps the list content for the embedded map child fragment. With enableFadeAnimation, the
     * fade listeners finish the switch; without it the content is hidden at once.
     */
    fun showMapScreen(enableFadeAnimation: Boolean) {
        // The map screen is created once and reused every time the map is shown again.
        if (mapScreen == null) {
            mapScreen = createMapScreen(null, title)
        }

        // Apply mapTransformation and show flyout when fragment is added
        mapViewModel = MapViewModel.forScreen(requireActivity(), mapScreen)
        // Adding the shared observer draws the connection when the map screen reaches ON_CREATE
        // and cleans up on ON_DESTROY.
        mapScreen!!.lifecycle.addObserver(mapLifecycleObserver)

        val connection = getConnection()
        val viewLifecycleOwner = viewLifecycleOwner
        if (mapViewModel != null) {
            if (connection != null) {
                awaitDeferred(
                    enrichAsync(connection, requireContext(), viewLifecycleOwner),
                    ConnectionEnrichedCallback(this, connection),
                    viewLifecycleOwner
                )
            }
            showConnectionOnMap(connection)
        }
        // The embedded map shows no banners of its own and is bound to this screen's scope.
        mapScreen!!.disableTrm()
        mapScreen!!.bindToScope(this)
        val fm = childFragmentManager
        val trasact = androidx.fragment.app.a(fm)
        if (enableFadeAnimation) {
            trasact.f(R.anim.haf_fade_in, R.anim.haf_fade_out)
        }
        trasact.e(R.id.fragment_connection_detail, mapScreen, null)
        trasact.h()
        // Hides the content container; with animation, FadeOutAnimationListener hides it and sets
        // isMapActive when the fade ends.
        if (contentContainer != null) {
            var anim: Animation
            if (enableFadeAnimation) {
                anim = AnimationUtils.loadAnimation(context, R.anim.haf_fade_out)
                anim.setAnimationListener(FadeOutAnimationListener(contentContainer!!))
                contentContainer!!.startAnimation(anim)
            } else {
                contentContainer!!.visibility = View.GONE
            }
            // The sticky tariff container is hidden as well, but only when it is currently
            // visible.
            if (ViewUtils.isVisible(externalContentStickyContainer)) {
                if (enableFadeAnimation) {
                    anim = AnimationUtils.loadAnimation(context, R.anim.haf_fade_out)
                    anim.setAnimationListener(VisibilityAnimationListener(false))
                    externalContentStickyContainer!!.startAnimation(anim)
                } else {
                    ViewUtils.setVisible(externalContentStickyContainer, false)
                }
            }
        }
        // The banner follows the embedded map's support, the same answer supportsNavigationBanner
        // relays.
        NavigationBannerHelper.updateBanner(requireActivity(), mapScreen!!.supportsNavigationBanner())
        // transitioning is true only for animated switches. Without animation nothing would clear
        // it, so it stays false.
        transitioning = enableFadeAnimation
        Webbug.trackScreen(requireActivity(), "map", Webbug.ParamPair("type", "tripdetails"))
    }

    /**
     * Returns to the previous screen when the map action acts as back. Otherwise it pushes a
     * NavigationMapScreen with its start/stop button visible and its details action working as
     * back.
     */
    fun navigateToMap() {
        if (mapActionAsBack) {
            ScreenNavigation.from(this).goBack()
        } else {
            val navigator = ScreenNavigation.from(this)
            val navigationMapScreen = NavigationMapScreen()
            val arguments: Bundle = MapScreen.createArguments("default")
            arguments.putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", false)
            arguments.putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", true)
            arguments.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope")
            navigationMapScreen.arguments = arguments
            navigator.push(navigationMapScreen, 7)
        }
    }

    /**
     * Shows the trm banners for the given connection.
     *
     * @param connection for which the trm banners should be shown
     */
    fun showTrmBanners(connection: Connection?) {
        // Skipped when there is no connection or the fragment is not added, since requireActivity
        // would throw otherwise.
        if (connection == null || !isAdded) {
            return
        }
        val requester = getTrmDefinition()
        val locations: MutableList<GeoPoint> = ArrayList()
        // Collects the departure, polyline points and arrival of every section. For example, two
        // sections, one with 3 polyline points, give 2 + 3 + 2 = 7 points.
        for (s in HafaslibUtils.sections(connection)) {
            val intermediates = s.getPolyline()

            // collect all end points of each section to allow geo-based trm banner loads
            locations.add(s.getDeparture().location.geoPoint)
            if (intermediates.hasPoints()) {
                locations.addAll(intermediates.getPoints())
            }
            locations.add(s.getArrival().location.geoPoint)
        }
        val activity = requireActivity()
        val containerTop = requireActivity().findViewById<ViewGroup>(de.talnolor.common.R.id.trm_main_container_top)
        val containerBottom = requireActivity().findViewById<ViewGroup>(de.talnolor.common.R.id.trm_main_container_bottom)
        // Without a banner service nothing is added, and the containers keep their visibility.
        val trmService = TrmProvider.getService()
        if (trmService != null) {
            // Top and bottom banners are added independently. A missing container or placeholder
            // skips only that banner.
            if (containerTop != null) {
                val bannerContainerTop =
                    containerTop.findViewById<ViewGroup>(de.talnolor.common.R.id.trm_main_banner_placeholder_top)
                if (bannerContainerTop != null) {
                    trmService.addBanner(
                        activity,
                        bannerContainerTop,
                        TrmBannerPosition.valueOf("CONNECTION_DETAILS_TOP"),
                        locations
                    )
                }
            }
            if (containerBottom != null) {
                val bannerContainerBottom =
                    containerBottom.findViewById<ViewGroup>(de.talnolor.common.R.id.trm_main_banner_placeholder_bottom)
                if (bannerContainerBottom != null) {
                    trmService.addBanner(
                        activity,
                        bannerContainerBottom,
                        TrmBannerPosition.valueOf("CONNECTION_DETAILS_BOTTOM"),
                        locations
                    )
                }
            }
            // Both containers are made visible whenever the service exists, even if no banner was
            // added to them.
            containerTop?.visibility = View.VISIBLE
            containerBottom?.visibility = View.VISIBLE
        }
    }

    /**
     * Exactly one state applies. With the map off, only the map action can show, and only if
     * DETAILS_MAP_COMMAND is set; with the map on, only the list action shows.
     */
    fun updateMenuVisibility() {
        if (!isMapActive) {
            mapMenuAction!!.setVisible(AppConfig.instance.getBoolean("DETAILS_MAP_COMMAND", false))
            listMenuAction!!.setVisible(false)
        } else {
            listMenuAction!!.setVisible(true)
            mapMenuAction!!.setVisible(false)
        }
    }

    /**
     * Updates the quick actions on the UI thread. The push tooltip is posted to the push button so
     * it runs after that button is laid out.
     */
    fun updateReminderMenuAction() {
        AppUtils.runOnUiThread(QuickActionsUpdateTask(this))
        val tooltipBuilder = getTooltipBuilder()
        if (tooltipBuilder != null) {
            val pushButton = quickActions!!.findViewById<View>(R.id.button_push)
            pushButton?.post(PushTooltipTask(this, tooltipBuilder, pushButton))
        }
    }

    /**
     * Refreshing clears the tariff data and shows the progress bar. Otherwise the tariffs are
     * built from the connection; the quick actions are updated in both cases.
     */
    fun updateTariffs(refreshing: Boolean) {
        val connection = getConnection()
        if (refreshing) {
            // An empty pair clears the tariff views while new data is loading.
            tariffViewModel!!.tariffData.postValue(
                ValuePair(
                    null,
                    null
                )
            )
            ViewUtils.setVisible(tariffProgress, true)
        } else if (connection != null) {
            // Link info and tariff list are built from the same connection's tariff. postValue
            // delivers them to tariffViewModel asynchronously.
            val linkTariff = TariffUtils.createTariffInfo(
                requireContext(), connection.tariff, true, connection
            )
            val tariffList = TariffUtils.createTariffList(
                requireContext(),
                connection.tariff,
                connection
            )
            tariffViewModel!!.tariffData.postValue(ValuePair(linkTariff, tariffList))
            ViewUtils.setVisible(tariffProgress, false)
        }
        // Runs last, because hasExtContent and getExtContentText read the tariff info posted
        // above.
        quickActions!!.update(quickActionFlags)
    }

    /**
     * Starts the navigation state first and marks the navigate button active, then opens the
     * navigation map or goes back.
     */
    fun startNavigation(navConn: Connection, navigationState: NavigationState) {
        navigationState.start(navConn, requestParams)
        quickActions!!.setNavigateButtonState(true)
        if (mapActionAsBack) {
            ScreenNavigation.from(this).goBack()
        } else {
            val navigationMapScreen = NavigationMapScreen()
            val arguments: Bundle = MapScreen.createArguments("default")
            arguments.putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", false)
            arguments.putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", true)
            arguments.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope")
            navigationMapScreen.arguments = arguments
            // The view model and mapConnection are prepared before the push, so
            // mapLifecycleObserver draws navConn when the new screen is created.
            mapViewModel = MapViewModel.forScreen(requireActivity(), navigationMapScreen)
            mapConnection = navConn
            navigationMapScreen.lifecycle.addObserver(mapLifecycleObserver)
            ScreenNavigation.from(this).push(
                navigationMapScreen,
                7
            )
        }
        Webbug.trackEvent("navigation-started")
    }

    companion object {
        const val REQUEST_CODE_NONE = 0
        /**
         * Argument keys read in onCreate; callers put their values into the fragment's arguments.
         */
        const val ARG_REQPARAMS = "de.talnolor.arguments.details.requestParams"
        const val ARG_MAP_ACTION_AS_BACK = "de.talnolor.arguments.details.mapActionAsBack"
        const val ARG_FOR_OFFLINECONNECTION = "de.talnolor.arguments.details.forOfflineconnection"
        const val ARG_ABO_ID = "de.talnolor.arguments.details.aboId"
        /**
         * Result key under which onCreate registers SubscriptionResultListener.
         */
        const val KEY_SUBSCRIPTION_RESULT = "connDetailSubscriptionComplete"

        /**
         * Creates the map screen used to show the connection.
         *
         * @return the map screen
         */
        @JvmStatic
        fun createMapScreen(c: Section?, title: String?): MapScreen {
            // By default returns a plain map screen. Only with DETAILS_MAP_SWIPE_ENABLED and a
            // null section does it return a NavigationMapScreen with the start/stop button hidden.
            var simpleDetailsMapScreen: MapScreen = MapScreen.newInstance("default")
            if (AppConfig.instance.getBoolean("DETAILS_MAP_SWIPE_ENABLED", false)) {
                if (c == null) {
                    simpleDetailsMapScreen = NavigationMapScreen()
                    val simpleScreenArguments: Bundle = MapScreen.createArguments("default")
                    simpleScreenArguments.putBoolean(
                        "de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON",
                        true
                    )
                    simpleScreenArguments.putBoolean(
                        "de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK",
                        false
                    )
                    simpleScreenArguments.putString(
                        "de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope"
                    )
                    simpleDetailsMapScreen.arguments = simpleScreenArguments
                }
            }

            // Whichever screen was chosen gets the given title.
            simpleDetailsMapScreen.setTitle(title)
            return simpleDetailsMapScreen
        }

        // -----------------------------------------------------------------------//
        //                              Utils                                     //
        // -----------------------------------------------------------------------//
        @JvmStatic
        fun isStoredExpired(c: Connection): Boolean {
            // A connection counts as expired two hours after its arrival. For example, an arrival
            // at 14:30 expires once 16:30 is in the past.
            val dateForCalc = c.getDate().atMinutes(c.getArrival().arrivalTime)
            dateForCalc.addMinutes(120)
            return Timestamp.isInPast(dateForCalc)
        }

        @JvmStatic
        fun canNavigate(c: Connection?, navigationState: NavigationState?): Boolean {
            // The first false condition ends the check. navigationState must be non-null whenever
            // navigation mode is 2 and the connection is in the active repository, because it is
            // dereferenced with !!.
            return (AppConfig.instance.getNavigationMode() == 2
                    && History.getActiveConnectionRepository().getItem(c) != null
                    && navigationState!!.isActive)
        }

        @JvmStatic
        fun isIndividualOnly(c: Connection): Boolean {
            // True for walk-only, bike-only and car-only connections. Any mix with public
            // transport is not individual-only.
            return (c.getGisType() === ConnectionGisType.WALKONLY
                    || c.getGisType() === ConnectionGisType.BIKEONLY || c.getGisType() === ConnectionGisType.CARONLY)
        }

        /**
         * Fills and shows a custom message layout in the given container that displays the
         * given icon and text.
         *
         * @param iconRes        icon to show
         * @param container      container to put the message in
         * @param contentMessage message to show
         */
        @JvmStatic
        fun showSubscriptionMessage(
            @DrawableRes iconRes: Int,
            container: ViewGroup,
            contentMessage: String?
        ) {
            // On the first call the stub exists and is inflated, which replaces it in the layout.
            // Later calls find no stub and look up subscription_state_message instead.
            val view: View?
            view = if (container.findViewById<View?>(R.id.stub_subscription_state_message) != null) {
                (container.findViewById<View>(R.id.stub_subscription_state_message) as ViewStub).inflate()
            } else {
                container.findViewById<View>(R.id.subscription_state_message)
            }
            // When neither view is found, the message is not shown.
            if (view != null) {
                (view.findViewById<View>(R.id.attribute_icon) as ImageView).setImageResource(
                    iconRes
                )
                (view.findViewById<View>(R.id.attribute_text) as TextView).text =
                    contentMessage
                view.visibility = View.VISIBLE
            }
        }
    }
}
