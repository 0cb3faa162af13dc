/*
 * Shows a departure or arrival board and keeps it current. onCreate builds a StationTableFacade
 * from the saved state or the arguments and stores it in the activity-scoped view model.
 * onCreateView builds the views and adapter, then observes that LiveData, and
 * applyStationTableFacade binds each facade's status, subsets, subheads and journey-stop events to
 * the views. Refreshes come from swipes, from a timer that runs between onResume and onPause, and
 * from a pending request replayed when a running search ends.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.tracking.Webbug
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import talnolor.StationTableResultScreen.StationTableArguments.ARG_COUNTDOWN_ENABLED
import talnolor.StationTableResultScreen.StationTableArguments.ARG_GROUPED_ENABLED
import talnolor.StationTableResultScreen.StationTableArguments.ARG_IS_DEPARTURE
import talnolor.StationTableResultScreen.StationTableArguments.ARG_OFFLINE_ONLY_REQUEST
import talnolor.StationTableResultScreen.StationTableArguments.ARG_REQUEST_PARAMS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This screen shows the result of a stationtable request.
 */
open class StationTableResultScreen : BaseFragment() {

    /**
     * Read lazily because requireArguments throws until arguments are attached; the bundle is
     * expected to come from StationTableArguments.createArguments.
     */
    private val configLazy = lazy { requireArguments() }
    /**
     * Scoped to the activity, so the view model and the facades it holds outlive a recreated
     * fragment view.
     */
    private val viewModelLazy = lazy { ViewModelProvider(requireActivity())[StationTableViewModel::class.java] }
    /**
     * Taken from the arguments, never from a saved state; it picks the titles, the adapter's mode
     * and which facade LiveData is observed.
     */
    private val departureFlagLazy = lazy { configLazy.value.getBoolean(ARG_IS_DEPARTURE) }

    private var offlineText: TextView? = null
    private var connectionDateText: TextView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private lateinit var stationList: RecyclerView

    private var initialized: Boolean = false
    /**
     * Mirrors whether the bound facade's search status is RUNNING; onLoadingStatusChange is the
     * only method that updates it.
     */
    private var refreshing: Boolean = false
    /**
     * Set when refresh is called during a running search; that refresh is replayed once the search
     * stops.
     */
    private var refreshPending: Boolean = false
    private var timestamp: Long = 0
    private var countdownEnabled: Boolean = false
    private var groupedEnabled: Boolean = false
    /**
     * The last mode string sent to tracking; onResume resets it, so each resume reports the modes
     * once.
     */
    private var lastTrackedOverview: String? = null
    /**
     * The facade bound last by applyStationTableFacade; while it is null, refresh and the footer's
     * load-later action do nothing.
     */
    @JvmField internal var facade: StationTableFacade? = null

    /**
     * Started in onResume and cancelled in onPause; the lifecycle runs onResume first, so this
     * lateinit is already set when onPause reads it.
     */
    private lateinit var onlineRefreshJob: Job
    private lateinit var adapter: StationTableAdapter
    private var emptyText: TextView? = null

    companion object {
        /**
         * The setting is in seconds, so 30 gives 30000 ms; the default of 0 turns the timer off.
         */
        private val autoRefreshInterval = 1000L * MainConfig.instance.properties.getInt("STATIONTABLE_AUTO_REFRESH_INTERVAL", 0)
        private val onlineAvailable = MainConfig.instance.getNetworkMode() != MainConfig.NetworkMode.OFFLINE
    }

    object StationTableArguments {
        const val ARG_IS_DEPARTURE = "ARG_IS_DEPARTURE"
        const val ARG_COUNTDOWN_ENABLED = "ARG_COUNTDOWN_ENABLED"
        const val ARG_GROUPED_ENABLED = "ARG_GROUPED_ENABLED"
        const val ARG_OFFLINE_ONLY_REQUEST = "ARG_OFFLINE_ONLY_REQUEST"
        const val ARG_REQUEST_PARAMS = "ARG_REQUEST_PARAMS"

        /**
         * Overrides the request's isDeparture with the flag, so the stored request string and
         * ARG_IS_DEPARTURE cannot disagree.
         */
        fun createArguments(isDeparture: Boolean, countDown: Boolean, grouped: Boolean, requestParams: TripRequestParams, offlineOnly: Boolean) =
            bundleOf(
                ARG_IS_DEPARTURE to isDeparture,
                ARG_REQUEST_PARAMS to requestParams.copy(isDeparture = isDeparture).toRequestString(0),
                ARG_OFFLINE_ONLY_REQUEST to offlineOnly,
                ARG_COUNTDOWN_ENABLED to countDown,
                ARG_GROUPED_ENABLED to grouped
            )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: requireArguments()).run {
            // A saved state is preferred over the arguments, and a bundle without
            // ARG_REQUEST_PARAMS keeps the view model's current requestParams. Each onCreate
            // stores a new facade, which replaces the one already held in the LiveData.
            viewModel.apply {
                if (containsKey(ARG_REQUEST_PARAMS)) {
                    requestParams = StationTableViewModel.retrieveRequestParams(this@run)
                }
                (if (requestParams.isDeparture) {
                    // The LiveData is chosen by the request's own isDeparture, while onCreateView
                    // observes the one picked by ARG_IS_DEPARTURE; createArguments keeps the two
                    // equal.
                    stationTableFacadeLive
                } else {
                    arrivalStationTableFacadeLive
                }).value = StationTableFacade(requestParams, getApplication(), viewModelScope, negativeSearchHandler, negativeSearchText, addon, config)
            }
        }
    }

    val viewModel: StationTableViewModel
        get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.haf_screen_stationtable_result, container, false) as ViewGroup
        emptyText = rootView.findViewById(R.id.list_empty)
        if (emptyText != null) {
            emptyText!!.movementMethod = LinkMovement.getInstance()
        }
        swipeRefresh = rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_stations)
        swipeRefresh?.apply {
            setOnRefreshListener {
                refresh()
            }
            // Swiping works only when the config allows refreshing and the app is not offline; the
            // spinner is later shown only while swiping is enabled.
            isEnabled = MainConfig.instance.allowRefresh() && onlineAvailable
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
        }

        offlineText = rootView.findViewById(R.id.text_offline)
        connectionDateText = rootView.findViewById(R.id.text_connection_date)

        rootView.findViewById<TextView>(R.id.button_search_offline)?.apply {
            setOnClickListener(OfflineOnlyClickListener(this@StationTableResultScreen))
            BindingUtils.bindVisibleOrGone(this, viewLifecycleOwner, viewModel.switchToOfflineMode)
        }

        stationList = rootView.findViewById<RecyclerView>(R.id.list_station).apply {
            // The footer's load-later action reads the facade field at tap time, so it uses
            // whichever facade is bound then and does nothing before the first one arrives.
            adapter = StationTableAdapter(
                requireContext(),
                viewLifecycleOwner,
                departureFlagLazy.value,
                StationTableFooterConfig(onLater = Runnable { facade?.loadLater() }),
                StationTableItemCallback { entry -> JourneyDetailOpener(this@StationTableResultScreen).showJourneyDetail(entry) }
            ).also {
                // The list modes the request screen chose (the user's last, else the configured ones).
                groupedEnabled = configLazy.value.getBoolean(ARG_GROUPED_ENABLED)
                countdownEnabled = configLazy.value.getBoolean(ARG_COUNTDOWN_ENABLED)
                // Only the grouping reaches the adapter; countdownEnabled is used for tracking and
                // is handed on to screens opened by startJourneyStops.
                it.grouped = groupedEnabled
                this@StationTableResultScreen.adapter = it
            }
        }

        // Both this observer and applyStationTableFacade set the title, so whichever runs later
        // decides what is shown.
        viewModel.isNegativeSearch.observe(viewLifecycleOwner, { isNegativeSearch ->
            if (isNegativeSearch) {
                setTitle(R.string.haf_title_stationtable_result_negative_result)
            } else {
                setTitle(if (departureFlagLazy.value) R.string.haf_title_stationtable_departure_short else R.string.haf_title_stationtable_arrival_short)
            }
        })

        // Each new connection date scrolls the list back to the top.
        viewModel.connectionDateProvider.observe(viewLifecycleOwner, {
            stationList.scrollToPosition(0)
        })

        connectionDateText.bindText(viewModel.connectionDateProvider)

        (if (departureFlagLazy.value) viewModel.stationTableFacadeLive else viewModel.arrivalStationTableFacadeLive).observe(viewLifecycleOwner, ::applyStationTableFacade)

        return rootView
    }

    /**
     * Acts only when the status crosses into or out of RUNNING, so two non-running statuses in a
     * row, such as a success followed by an error, change nothing. On leaving RUNNING, a pending
     * refresh is replayed if canRefreshFragment allows it, and an error is handled only while the
     * spinner is not showing.
     */
    private fun onLoadingStatusChange(listener: SearchStatusListener) {
        if (refreshing != (listener.status === NetworkStatus.RUNNING)) {
            refreshing = listener.status === NetworkStatus.RUNNING
            // The spinner is shown only while a search is running and swiping is enabled.
            swipeRefresh?.isRefreshing = refreshing && swipeRefresh?.isEnabled == true

            if (!refreshing && refreshPending) {
                if (FragmentRefreshUtils.canRefreshFragment(this)) {
                    refresh()
                }
            }

            if (listener.status.isError && swipeRefresh?.isRefreshing != true) {
                safeRun({ listener.handleError(requireContext()) }, { t: Throwable -> handleLoadingError(t) })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the auto-refresh loop; the next resume launches a new job.
        onlineRefreshJob.cancel()
    }

    override fun onResume() {
        super.onResume()

        onlineRefreshJob = lifecycleScope.launch {
            keepRefreshingOnline()
        }
        lastTrackedOverview = null
        trackOverview()
    }

    /**
     * Refreshes the results in regular intervals as long as the job started in [onResume] is running.
     * Not done for offline-only requests.
     */
    private suspend fun keepRefreshingOnline() {
        // The conditions are checked once at the start, and if they fail the job ends at once.
        // Otherwise it waits on IO and switches to Main for each refresh, so a 60 s interval gives
        // a refresh about every 60 s until cancellation interrupts the delay.
        withContext(Dispatchers.IO) {
            if (autoRefreshInterval > 0 && onlineAvailable && !configLazy.value.getBoolean(ARG_OFFLINE_ONLY_REQUEST, false)) {
                while (isActive) {
                    delay(autoRefreshInterval)
                    withContext(Dispatchers.Main) {
                        refresh()
                    }
                }
            }
        }
    }

    @Synchronized
    fun refresh() {
        Webbug.trackEvent("stationboard-request-triggered", Webbug.ParamPair("type", "refresh"))
        // A refresh requested while a search is running is marked pending instead of starting a second search.
        if (refreshing) {
            refreshPending = true
            // This shows the spinner even when swiping is disabled, unlike onLoadingStatusChange.
            swipeRefresh?.isRefreshing = refreshing
        } else {
            refreshPending = false
            facade?.startSearch(SearchMode.ONLINE_PREFERRED)
        }
    }

    fun trackOverview() {
        // Produces one of four strings, for example "grouped + countdown" or "chronological +
        // bytime".
        val text = "${if (groupedEnabled) "grouped" else "chronological"} + ${if (countdownEnabled) "countdown" else "bytime"}"

        if (text == lastTrackedOverview) {
            return
        }

        lastTrackedOverview = text

        Webbug.trackEvent(
            "stationboard-overview-displayed",
            Webbug.ParamPair("type", text)
        )
    }

    /** Opens the board list of [requestParams] on this screen's stack, in this screen's list modes. */
    fun startJourneyStops(requestParams: TripRequestParams) {
        // The new screen takes this screen's countdown, grouping and offline-only flags, with its
        // direction taken from requestParams.
        val screen = StationTableResultScreen()
        screen.arguments = StationTableArguments.createArguments(
            requestParams.isDeparture, countdownEnabled, groupedEnabled, requestParams,
            configLazy.value.getBoolean(ARG_OFFLINE_ONLY_REQUEST, false)
        )
        FragmentNavigator.provideTalnolorViewNavigation(this).insert(screen, 7)
    }

    /**
     * Called for every facade the observed LiveData emits, and each call adds fresh observers for
     * that facade's status, subsets, subheads and journey-stop events.
     */
    private fun applyStationTableFacade(facade: StationTableFacade) {
        this.facade = facade

        val departure = if (facade.requestParams.isDeparture) "departures" else "arrivals"
        Webbug.trackScreen(
            requireActivity(),
            "stationboard-overview",
            Webbug.ParamPair("type", departure)
        )

        setTitle(facade.stationTableTitle)
        facade.searchStatus.observe(viewLifecycleOwner) { onLoadingStatusChange(it) }

        // Captured by the subset observer below, it holds the first entry's timestamp from the
        // last subset shown for this facade.
        var firstTimestamp: Long? = null

        facade.stationTableSubsetLive.observe(viewLifecycleOwner) { subset ->
            val oldTimestamp = firstTimestamp
            // This is null when the subset is null or has no components.
            val newTimestamp = subset?.components?.firstOrNull()?.dateTime?.timestamp
            if (newTimestamp == null) {
                if (oldTimestamp == null) {
                    // We received an error: Do nothing now, wait for scheduled/manual refresh
                    return@observe
                }
                // We received an intentionally empty subset, possibly in response to a date/time change.
                // As there should be no further updates, we reset the cached timestamp.
                firstTimestamp = null
            }

            // Captured before setState so that the change in item count can be measured
            // afterwards.
            val oldAdapter = stationList.adapter
            val oldItemCount = oldAdapter?.itemCount ?: 0

            adapter.setState(subset?.let { StationTableState(it.stationTable, it.entries) })

            // In live mode, silently updating the list can cause the user to lose their scroll position
            // while reading departures, so we scroll to the top to keep the displayed departures on-screen.
            if (oldAdapter != null && oldAdapter === adapter && newTimestamp != oldTimestamp) {
                val manager = stationList.layoutManager
                if (manager is LinearLayoutManager) {
                    // The offset of the first child's top, or 0 when there is no child.
                    val viewTop = when (val view = stationList.getChildAt(0)) {
                        null, stationList -> 0
                        else -> view.top
                    }

                    // findFirstVisibleItemPosition returns -1 for an empty list, which becomes 0
                    // here.
                    val position = manager.findFirstVisibleItemPosition().coerceAtLeast(0)

                    // In live mode, the list must only be scrolled when refreshing silently.
                    // The other cases that might trigger this (communication error and empty result) set firstTimestamp = null
                    if (firstTimestamp != null) {
                        // Reached only when the old and new timestamps are both non-null and
                        // differ. Shifting by the count change keeps the same rows in view: with
                        // first visible item 3, 20 old rows and 22 new rows, item 5 is placed at
                        // the old offset.
                        manager.scrollToPositionWithOffset(position + adapter.itemCount - oldItemCount, viewTop)
                    }
                }
            }

            // A null stored here makes the next non-null subset skip the repositioning.
            firstTimestamp = newTimestamp
        }

        val subheaderView = offlineText

        // The offline subhead is optional in the layout; without it, the facade's offline text
        // stays unbound.
        if (subheaderView != null) {
            BindingUtils.bindText(subheaderView, viewLifecycleOwner, facade.offlineSubheadString)
            BindingUtils.bindVisibleOrGoneOnNull(subheaderView, viewLifecycleOwner, facade.offlineSubheadString)
        }


        if (emptyText != null) {
            BindingUtils.bindText(emptyText!!, viewLifecycleOwner, facade.emptySubheadString)
            BindingUtils.bindVisibleOrGoneOnNull(emptyText!!, viewLifecycleOwner, facade.emptySubheadString)
        }

        // Only events that carry request params open a new board; all others are ignored.
        facade.journeyStopsEvent.observeEvent(viewLifecycleOwner) { firstItem ->
            val requestParams = firstItem?.requestParams

            if (requestParams != null) {
                swipeRefresh?.isRefreshing = refreshing && swipeRefresh!!.isEnabled

                viewModel.switchAllowed.value = null

                startJourneyStops(requestParams)
            }
        }

        // Let the adapter observe the status of the new facade instead of the previous one
        adapter.source?.removeObserver(adapter.sourceObserver)
        // Without a lifecycle owner, the old observer stays removed and the new status goes
        // unobserved.
        val adapterOwner = adapter.getLifecycleOwner()
        if (adapterOwner != null) {
            adapter.source = facade.searchStatus
            facade.searchStatus.observe(adapterOwner, adapter.sourceObserver)
        }

        // A facade that already has a subset, such as one kept while only the view was rebuilt, is
        // shown without a new search.
        if (facade.stationTableSubsetLive.value == null) {
            facade.startSearch(facade.searchMode)
        }
    }

}
