/*
 * Shows the results of a connection search as a scrollable list under a header of filter chips.
 * Around the list it adds links and spinners for loading earlier or later connections, error and
 * no-result states, and banners at the top and bottom. Two view models cooperate: the request view
 * model lives in the activity's store and owns the request, paging and opening of connections,
 * while the overview view model lives in this fragment's store, is built from the fragment's
 * arguments and supplies search parameters, filters and the selected group's results. onCreate
 * links them through showResults. One transition state is written by the scrolling list and read
 * by the top bar, which moves the chips into the bar once the header scrolls away.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import de.talnolor.app.MainConfig
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.viewModelFactory

import de.talnolor.android.R
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.utils.AccessibilityUtils
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.px
import kotlinx.serialization.builtins.nullable

class ConnectionOverviewFragment : NavigationBarFragment() {

    /**
     * Built in onAttach with the list's time styles and handed to every ConnectionItem; it is null
     * only before the fragment is attached.
     */
    var realtimeFormatter: RealtimeFormatter? = null

    /**
     * Kept in the activity's view model store, so fragments of the same activity that ask the
     * activity for this class get the same instance; it is created with this fragment's default
     * factory.
     */
    private val filterViewModelLazy: Lazy<ConnectionRequestViewModel> = viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Kept in this fragment's own store and created on the first read of overviewViewModel, so the
     * fragment's arguments must already be set by then. The extras fall back to
     * CreationExtras.Empty when the fragment offers no default extras.
     */
    private val overviewViewModelLazy = ViewModelLazy(
        ConnectionOverviewViewModel::class,
        storeProducer = { viewModelStore },
        // Built with the group configurations of the arguments
        factoryProducer = {
            viewModelFactory {
                // The factory knows only this one class; the initializer receives the application
                // and the whole arguments bundle, such as the one createArguments builds.
                addInitializer(
                    ConnectionOverviewViewModel::class,
                    ConnectionGroupViewModelInitializer(requireActivity().application, arguments)
                )
            }
        },
        extrasProducer = {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    )

    val filterViewModel: ConnectionRequestViewModel
        get() = filterViewModelLazy.value

    val overviewViewModel: ConnectionOverviewViewModel
        get() = overviewViewModelLazy.value

    /**
     * Shared between layoutContent, which sets its target from the scroll position, and
     * NavigationBarTopContent, which shows the chips in the top bar while it is true or animating.
     * It starts false, so the bar first shows no chips.
     */
    val animationState: MutableTransitionState<Boolean> = MutableTransitionState(false)

    /**
     * Lays out the scrollable header and result list with the overlay banner on top; the list's
     * bottom padding follows the banner's reported height, so the last items can scroll clear of
     * it.
     */
    @Composable
    override fun layoutContent(maxWidthDp: Float, maxHeightDp: Float) {
        val context = LocalContext.current
        // Tracks whether the result list holds the focus, so that the header is not collapsed under a screen reader
        val listFocused = remember { mutableStateOf(false) }
        val scrollState = rememberScrollState()
        Box(
            modifier = Modifier.fillMaxSize()
                .background(LocalNxtTheme.current.colors.background.primary, RectangleShape)
                .elevation(LocalElevation.current, LocalNxtTheme.current.colors)
                .padding(bottom = maxHeightDp.dp)
        ) {
            // Height reported by the overlay banner through onHeightChanged; zero until the banner
            // reports one.
            val bannerHeight = remember { mutableFloatStateOf(0f) }
            // hasFocus is true while this column or any element inside it holds the focus.
            Column(modifier = Modifier.fillMaxSize().onFocusChanged { listFocused.value = it.hasFocus }) {
                val request = overviewViewModel.searchParams.observeAsState()
                val filters = overviewViewModel.filters.collectAsState(emptyList())
                Content(
                    Modifier.padding(top = maxWidthDp.dp)
                        .verticalScroll(scrollState)
                        .padding(bottom = bannerHeight.floatValue.px)
                ) {
                    // Header height in pixels from onSizeChanged, compared below with the scroll
                    // offset, which is also in pixels.
                    val headerHeight = remember { mutableIntStateOf(0) }
                    // Show the filter chips in the top bar once the header has been scrolled out of view
                    if (animationState.currentState
                        || !AccessibilityUtils.isScreenReaderEnabled(context) && !listFocused.value
                    ) {
                        val threshold = headerHeight.intValue
                        // Example: with a header 240 px high, an offset of 241 sets the target to
                        // true, and 240 or less sets it back to false.
                        if (scrollState.value > threshold) {
                            animationState.targetState = true
                        } else if (scrollState.value <= threshold) {
                            animationState.targetState = false
                        }
                    }
                    ContentCard(Color.Transparent) {
                        // Measures only the chip header, so the threshold above is the distance
                        // the list must scroll before the header is out of view.
                        Box(modifier = Modifier.onSizeChanged { headerHeight.intValue = it.height }) {
                            // Chips appear only once the overview has search parameters.
                            request.value?.let { current ->
                                FilterChips(
                                    current,
                                    filters.value,
                                    { showDateTimePicker(this@ConnectionOverviewFragment) },
                                    { filter -> openFilterOptions(this@ConnectionOverviewFragment, filter, current) },
                                    { overviewViewModel.resetFilters() }
                                )
                            }
                        }
                    }
                    // The selected group's connections under the header
                    val results = overviewViewModel.selectedGroupLoadingState.observeAsState(LoadResult())
                    val group = overviewViewModel.groupSelection.observeAsState()
                    // this is the Content scope that the result section is placed in.
                    ShowErrorState(this, results.value, group.value)
                }
            }
            // The same location feeds this bottom overlay and the top banner drawn in
            // ShowErrorState.
            val trmLocation = filterViewModel.trmLocation.observeAsState()
            TrmOverlayBanner(
                position = TrmBannerPosition.CONNECTION_OVERVIEW_BOTTOM,
                trmLocation = trmLocation.value,
                locationType = TrmLocationType.DESTINATION,
                onHeightChanged = { bannerHeight.floatValue = it }
            )
        }
    }

    /**
     * Fills the top bar with the title, the back and refresh buttons, and the chip row while that
     * row is shown or moving.
     */
    @Composable
    override fun NavigationBarTopContent(navigationBarTopState: LazyStateHolder) {
        val request = overviewViewModel.searchParams.observeAsState()
        val filters = overviewViewModel.filters.collectAsState(emptyList())
        // True while the chips are shown in the bar or a transition still runs; after the target
        // goes to false, the current state stays true until the exit ends, so the content stays
        // composed for the exit animation and is dropped only once the state is idle and false.
        val animation = animationState.currentState || !animationState.isIdle
        val key_connectionsLoaded = stringResource(R.string.nxt_connection_overview_header_search_results)
        val img_back_res = painterResource(R.drawable.nxt_chevron_left)
        val img_refresh_res = painterResource(R.drawable.nxt_refresh)
        val a11y_navigation_bar_top_back = stringResource(R.string.nxt_a11y_button_back)
        val a11y_navigation_bar_top_refresh =
            stringResource(R.string.nxt_a11y_navigation_bar_top_refresh)
        NavigationBarTop(
            contentType = NavigationBarTopType.DEFAULT,
            title = key_connectionsLoaded,
            img_back_res = img_back_res,
            img_refresh_res = img_refresh_res,
            descr_back = a11y_navigation_bar_top_back,
            descr_refresh = a11y_navigation_bar_top_refresh,
            onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onRefreshClick = { filterViewModel.refresh() },
            animation = animation,
            scrollyProvider = navigationBarTopState,
            content = if (!animation) null else {
                {
                    AnimatedVisibility(
                        visibleState = animationState,
                        enter = topBarEnterTransition(),
                        exit = topBarExitTransition()
                    ) {
                        request.value?.let { current ->
                            FilterChips(
                                current,
                                filters.value,
                                { showDateTimePicker(this@ConnectionOverviewFragment) },
                                { filter -> openFilterOptions(this@ConnectionOverviewFragment, filter, current) },
                                { overviewViewModel.resetFilters() }
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Builds one date-time chip followed by one chip per filter; the same row is used in the
     * header and in the top bar, and every click goes to the given callbacks.
     */
    @Composable
    fun FilterChips(
        request: NavigationConfig,
        filters: List<RequestFilter2>,
        onDateTimeClick: () -> Unit,
        onFilterClick: (RequestFilter2) -> Unit,
        onResetClick: () -> Unit
    ) {
        val dateTime = request.dateTime
        val isDeparture = request.isDeparture
        // Example: a departure search with no date-time shows the leave-now text; a set time or an
        // arrival search is formatted by StringUtils and also marks the chip as active.
        val filterText = if (dateTime == null && isDeparture) {
            stringResource(R.string.nxt_connection_overview_filter_button_leave_now)
        } else {
            StringUtils.getDepartureDateTimeText(
                LocalContext.current,
                dateTime,
                isDeparture
            ).toString()
        }
        val dateTimeChips = listOf(
            Chips(
                decoration = ChipDecoration(),
                text = filterText,
                filterActive = dateTime != null || !isDeparture,
                icon = painterResource(R.drawable.nxt_chevron_down),
                click = onDateTimeClick
            )
        )
        // Read once and passed to each filter's isActive check.
        val selection = request.filterSelection()
        FilterChipRow(
            null,
            dateTimeChips + filters.map { filter ->
                Chips(
                    text = filter.title?.text() ?: "",
                    filterActive = filter.isActive(selection),
                    icon = painterResource(R.drawable.nxt_chevron_down),
                    click = { onFilterClick(filter) }
                )
            },
            onResetClick
        )

    }

    /**
     * Draws the whole result section: the top banner, the earlier link or its spinner, then either
     * the no-result state or the connection list (with a toast on error), then the later link or
     * its spinner.
     */
    @Composable
    fun ShowErrorState(
        scope: LayoutScope,
        results: LoadResult<ConnectionResult>,
        group: ConnectionGroup?
    ) {
        val isLoadingPrev = filterViewModel.loadingEarlier.observeAsState(false)
        val isLoadingNext = filterViewModel.loadingLater.observeAsState(false)
        // While either side loads, both load-more links are hidden, so neither link can start a
        // second load.
        val loading =
            (isLoadingPrev.value || isLoadingNext.value)
        // True when the result carries an error whose peek() gives a value.
        val notFinished =
            results.error?.peek() != null
        // Only a completed load with no or empty data counts as no result; an empty list that is
        // still loading goes to the list branch.
        val noResult: Boolean =
            results.data.isNullOrEmpty() && results.status == LoadResult.Status.COMPLETE
        val errorText = stringResource(R.string.nxt_general_errorstate_check_connection)
        scope.GroupLvl2 {
            val trmLocation = filterViewModel.trmLocation.observeAsState()
            TrmBanner(
                position = TrmBannerPosition.CONNECTION_OVERVIEW_TOP,
                trmLocation = trmLocation.value,
                locationType = TrmLocationType.DESTINATION
            )
            val data = results.data
            if (data != null && data.isScrollUpPossible && !loading) {
                val text = getString(R.string.nxt_connection_overview_link_earlier)
                LoadMoreLink(text, R.drawable.nxt_chevron_up) { filterViewModel.loadEarlier() }
            }
            if (isLoadingPrev.value) {
                LoadingItem()
            }
            if (noResult) {
                val message = group?.noConnectionErrorText
                    ?: stringResource(R.string.nxt_connection_overview_errorstate_message_search_was_not_successful)
                // The default action resets the options; it is removed below on an error, and also
                // when the options description is empty. Example: no error and an empty
                // description give a state without an action.
                var onClickAction: (() -> Unit)? = { filterViewModel.resetOptions() }
                if (!notFinished) {
                    // Describes the current request's options with no extra entries; only the
                    // length of the text is used.
                    val optionsDescription = ConnectionOptionDescriptionProvider(
                        requireContext(),
                        filterViewModel.request.value,
                        emptyList()
                    ).optionsDescription
                    // Resetting the options only makes sense if any options are set
                    if (optionsDescription.length <= 0) {
                        onClickAction = null
                    }
                } else {
                    onClickAction = null
                }
                // On an error the general connection error text replaces the group's own message.
                ErrorStateNoConnection(
                    message = if (notFinished) errorText else message,
                    onClickAction = onClickAction
                )
            } else {
                if (notFinished) {
                    // Keyed by the error object, so the toast shows once per new error rather than
                    // on every recomposition.
                    LaunchedEffect(results.error) {
                        UiUtils.showToast(context, errorText)
                    }
                }
                GroupItems {
                    // The data is copied into a new ArrayList, or an empty one when there is none;
                    // a click goes to openConnection, whose event is handled in onViewCreated.
                    ShowConnectionList(this, group, ArrayList(results.data.orEmpty())) { connection ->
                        filterViewModel.openConnection(connection)
                    }
                }
            }
            if (data != null && data.isScrollDownPossible && !loading) {
                val text = getString(R.string.nxt_connection_overview_link_later)
                LoadMoreLink(text, R.drawable.nxt_chevron_down) { filterViewModel.loadLater() }
            }
            if (isLoadingNext.value) {
                LoadingItem()
            }
        }
    }


    /**
     * Places one ConnectionItem per element inside a single card, all sharing the fragment's
     * realtimeFormatter and the group; the element is passed back untyped on click.
     */
    @Composable
    fun ShowConnectionList(
        scope: LayoutScope2,
        group: ConnectionGroup?,
        connections: ArrayList<*>,
        onConnectionClick: (Any?) -> Unit
    ) {
        scope.ItemCard(Color.Transparent) {
            connections.forEach { connection ->
                ConnectionItem(connection, group, realtimeFormatter) { onConnectionClick(connection) }
            }
        }
    }

    /**
     * The formatter needs a context, so it is created here, before any list item can use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        realtimeFormatter = RealtimeFormatter(context).apply {
            rtIconResId = de.talnolor.common.R.drawable.haf_rt_stboard
            showCancelation = true
            sameLineDelay = false
            delayTextStyleId = R.style.HaCon_Widget_Connection_Time_Delay
            timeTextStyleId = R.style.HaCon_Widget_Connection_Time
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The request view model follows this screen's search
        filterViewModel.showResults(overviewViewModel)

        // Handler for the filter screen's results; FilterResultListener passes it whatever arrives
        // under the key registered below.
        val onFilterChanged = FilterSelectionHandler(this)

        setFragmentResultListener(
            "ConnectionFilterScreen.requestKey",
            FilterResultListener(onFilterChanged)
        )

        val request = overviewViewModel.searchParams
        request.observe(this) {

        }
    }

    override fun onPause() {
        super.onPause()
        // Only plain searches are stored. Requests with a reconstruction (or scroll) context or
        // of another kind (alternatives, push) are skipped.
        filterViewModel.request.value?.let { request ->
            if (request.reconstructionContext == null && request.requestMode == ConnectionRequest2.RequestMode.DEFAULT) {
                // This runs on every pause, so one search may be handed to the store several
                // times.
                SavedSearchStore.instance.add(request)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check returns true, so back presses are consumed here and go to the navigator.
        onBackPressed { navigationBack() }



        filterViewModel.searchState.observe(viewLifecycleOwner) {

        }

        filterViewModel.trmLocation.observe(viewLifecycleOwner) {

        }

        filterViewModel.requestEvent.observeEvent(viewLifecycleOwner) {

        }

        // A connection opened from the list shows its details
        filterViewModel.connectionEvent.observeEvent(viewLifecycleOwner) { connection ->
            val result = overviewViewModel.selectedGroupLoadingState.value?.data ?: return@observeEvent
            // The return above skips the event while no results are loaded; the launcher gets the
            // full result and the current group, then the tapped connection.
            ConnectionLaunchAction2(this, result, overviewViewModel.groupSelection.value).invoke(connection)
        }
    }

    /** Sets the screen's back press check. */
    private fun onBackPressed(check: BackPressCheck) = addBackPressCheck(check)

    /** Goes back from this screen in the view navigation; the back press is handled. */
    private fun navigationBack(): Boolean {
        getNavigator().goBack()
        return true
    }

    companion object {

        /**
         * The overview's arguments: the group configurations when the online search groups its
         * connections, else a null configuration, which the view model's factory reads as an
         * overview of one group.
         */
        @JvmStatic
        fun createArguments(): Bundle {
            val mainConfig = FeatureFlags.mainConfig
            // Example: an offline request mode, or an online one with grouping UNGROUPED, yields
            // null here.
            val groupConfigurations: ConnectionGroupConfigurations? =
                if (mainConfig.requestMode() == MainConfig.RequestMode.ONLINE &&
                    mainConfig.groupingMode() != MainConfig.GroupingMode.UNGROUPED
                ) {
                    ConnectionGroupsProvider.instance.getGroupConfigurations()
                } else {
                    null
                }
            // The other four entries are fixed: both flags false, the ABO_ID key null and
            // HIDE_ABO_BUTTON false.
            val bundle = bundleOf(
                "de.talnolor.nxt.connectionoverview.offline" to false,
                "de.talnolor.nxt.connectionoverview.hide_header" to false,
                "de.talnolor.nxt.connectionoverview..ABO_ID" to null,
                "de.talnolor.nxt.connectionoverview..HIDE_ABO_BUTTON" to false
            )
            // The nullable serializer lets a null configuration be stored as well, so this key is
            // present in every bundle built here.
            bundle.putParcelable(
                "de.talnolor.planner.overview.group_configuration",
                JsonParcel(
                    JsonParcel.Payload.FromSerializableX(
                        groupConfigurations,
                        ConnectionGroupConfigurations.serializer().nullable
                    )
                )
            )
            return bundle
        }

        /**
         * Pushes the filter screen for one root filter, seeded with the request's current
         * selection written with FilterFragment.SELECTION_SERIALIZER.
         */
        @JvmStatic
        fun openFilterOptions(
            fragment: ConnectionOverviewFragment,
            rootFilter: RequestFilter2,
            request: NavigationConfig
        ) {
            ScreenNavigation.of(fragment).push(
                FilterFragment().apply {
                    arguments = Bundle().apply {
                        putString("rootFilterId", rootFilter.id)
                        putParcelable(
                            "modifiedOptions",
                            JsonParcel(
                                JsonParcel.Payload.FromSerializableX(
                                    request.filterSelection(),
                                    FilterFragment.SELECTION_SERIALIZER
                                )
                            )
                        )
                    }
                },
                7
            )
        }

        /**
         * Pushes the suggestion screen with FOCUS_ON_DESTINATION taken from showFocus and
         * ARG_SHOW_LAST_SEARCH set to false.
         */
        @JvmStatic
        fun openSuggestions(fragment: ConnectionOverviewFragment, showFocus: Boolean) {
            ScreenNavigation.of(fragment).push(
                SuggestionScreenFragment().apply {
                    arguments = bundleOf(
                        "de.talnolor.nxt.suggestion.SuggestionScreen.FOCUS_ON_DESTINATION" to showFocus,
                        "de.talnolor.nxt.suggestion.SuggestionScreen.ARG_SHOW_LAST_SEARCH" to false
                    )
                },
                7
            )
        }

        /**
         * Opens a picker seeded with the shared request's time and direction; without a request it
         * starts with no time on a departure search. The picker's choice goes to
         * ConnectionFilterDateTimePicker.
         */
        @JvmStatic
        fun showDateTimePicker(fragment: ConnectionOverviewFragment) {
            DateTimePicker(
                fragment.requireContext(),
                fragment.filterViewModel.request.value?.dateTime,
                fragment.filterViewModel.request.value?.isDeparture ?: true,
                ConnectionFilterDateTimePicker(fragment)
            ).show()
        }
    }
}
