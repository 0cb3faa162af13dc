/*
 * Sets up a tariff list screen from its arguments. bindSources picks one tariff source (a
 * connection, a location, a tariff info box or tariff search parameters) and feeds a matching
 * loader into a TicketViewModel. It then binds the state of a TariffViewModel built on that loader
 * to the screen's views. The variant spinner and the filter callbacks later reload or rebuild from
 * those same two view models, so bindSources must run before them. The back press callback is
 * registered on attach but only acts when the arguments mark the screen as modal.
 */
package de.talnolor.tariff

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ExpandableHeaderView
import de.talnolor.utils.getLocation
import talnolor.BaseScreenFragment
import talnolor.BundleHelper
import talnolor.BundleUtils
import talnolor.CanSubmitObserver
import talnolor.CheckedStateObserver
import talnolor.Connection
import talnolor.ConnectionRequest2
import talnolor.ConnectionTariffLoader
import talnolor.FareItemClickListener
import talnolor.FeatureFlags
import talnolor.HeaderStubHider
import talnolor.LocationHeaderBinder
import talnolor.LocationTariffLoader
import talnolor.MessageIconCache
import talnolor.MessageListAdapter
import talnolor.ParamsFactory
import talnolor.TariffFilter
import talnolor.TariffFilterBinder
import talnolor.TariffFilterClickListener
import talnolor.TariffFilterInfo
import talnolor.TariffHeaderBinder
import talnolor.TariffInfoBoxHolder
import talnolor.TariffInputHandler
import talnolor.TariffPrizeObserver
import talnolor.TariffRefreshListener
import talnolor.TariffRequestState
import talnolor.TariffSearchLoader2
import talnolor.TariffSearchParams
import talnolor.TariffVariantsObserver
import talnolor.TariffViewModel
import talnolor.TicketViewModel
import talnolor.ViewStubInflater
import talnolor.activityViewModels
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The tariff list screen's parts that wait for their pieces (see build/left-out.txt, the tariff
 * list screen's other parts line), moved here as they were from TariffListScreen, whose working form shows a
 * location's tariffs: the connection, tariff info box and tariff search sources with their
 * loaders and headers, the tariff filters, the tariff variants, the pull to refresh and the modal
 * back press. Its members were the screen's; they go back into it once these compile.
 */
internal class TariffListScreenSources(private val screen: TariffListScreen) : TariffFilterClickListener {
    /**
     * Views looked up in bindSources; each stays null until then, and also when the layout lacks
     * its id.
     */
    var refreshMenuAction: RefreshMenuAction? = null
    var filtersHeader: ExpandableHeaderView? = null
    var filterContainer: ViewGroup? = null
    var loadingProgress: ProgressBar? = null
    var refreshLayout: SwipeRefreshLayout? = null
    var variantSelection: LinearLayout? = null
    var variantSpinner: Spinner? = null

    /**
     * Read by updateListAdapter and written by onFilterChanged; while it is null, no filters reach
     * the adapter and filter picks are only tracked.
     */
    var tariffFilters: TariffFilterInfo? = null

    /**
     * Both are created at the start of bindSources; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tariffLoader: TicketViewModel
    lateinit var tariffScreenViewModel: TariffViewModel

    /**
     * Starts disabled so back navigation works as usual; once bindSources enables it from
     * EXTRA_MODAL, a back press finishes the whole activity.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this as the lifecycle owner, so the dispatcher drops the callback when
        // that lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    fun bindSources(inflater: LayoutInflater, root: ViewGroup) {
        tariffLoader = TicketViewModel(requireContext(), viewLifecycleOwner)
        tariffScreenViewModel = TariffViewModel(tariffLoader)

        lifecycleScope.launch {
            // Without arguments no source is chosen, so no loader is set, nothing is loaded and no
            // header is bound.
            val args = arguments ?: return@launch

            val loadedConnection = BundleUtils.loadFromBundle(args, EXTRA_CONNECTION, activityViewModels(requireActivity()), Connection.serializer())
            val loadedLocation = getLocation(args, EXTRA_LOCATION)
            val loadedTariffInfoBox = BundleUtils.loadFromBundle(args, EXTRA_TRF_INFO_BOX, activityViewModels(requireActivity()), TariffInfoBoxDefinition.serializer())
            val loadedTariffSearchParams = BundleHelper.getParcelable(args, EXTRA_TRF_SEARCH_PARAMS, TariffSearchParams::class.java)

            // A modal screen enables the finishing back press and, for a tariff search, also makes
            // the search loader clear the stack.
            val clearStack = args.getBoolean(EXTRA_MODAL)
            backPressedCallback.isEnabled = clearStack

            val headerInflater: ViewStubInflater
            // Sources are tried in a fixed order: a connection wins over a location, a location
            // over an info box, and an info box over search parameters. With none of them the
            // exception below ends the launched block.
            if (loadedConnection != null) {
                // The request parameters must parse to a ConnectionRequest2; any other type makes
                // the cast throw.
                val req = ParamsFactory.parse(args.getString(EXTRA_REQ_PARAMS)) as ConnectionRequest2
                tariffLoader.updateFrom(ConnectionTariffLoader(requireContext(), loadedConnection, viewLifecycleOwner))
                headerInflater = TariffRequestState(loadedConnection, req)
                tariffScreenViewModel.selectedTariff = loadedConnection.tariff
            } else if (loadedLocation != null) {
                tariffLoader.updateFrom(LocationTariffLoader(viewLifecycleOwner, requireContext(), loadedLocation.tariffData))
                headerInflater = LocationHeaderBinder(requireContext(), loadedLocation)
                tariffScreenViewModel.selectedTariff = tariffLoader.tariffState.value
            } else if (loadedTariffInfoBox != null) {
                val loadedTariffInfoBoxGrp = BundleUtils.loadFromBundle(args, EXTRA_TRF_INFO_BOX_GRP_DEF, activityViewModels(requireActivity()), TariffInfoBoxGroupDefinition.serializer())
                // The group definition reaches the header only while the developer flag
                // TARIFFSCREEN_SWIPABLE_BOXES is set; otherwise the header gets null even when the
                // arguments hold a group.
                val tariffInfoBoxGroupDefinition = if (FeatureFlags.devMode.getBoolean("TARIFFSCREEN_SWIPABLE_BOXES", false)) loadedTariffInfoBoxGrp else null

                headerInflater = TariffHeaderBinder(loadedTariffInfoBox, tariffInfoBoxGroupDefinition)
                tariffLoader.updateFrom(TariffInfoBoxHolder(viewLifecycleOwner, requireContext(), loadedTariffInfoBox))
                tariffScreenViewModel.selectedTariff = loadedTariffInfoBox.tariff
            } else if (loadedTariffSearchParams != null) {
                headerInflater = HeaderStubHider()
                // The search loader clears the stack when either EXTRA_MODAL or
                // EXTRA_FORCE_CLEAR_STACK is set.
                tariffLoader.updateFrom(
                        TariffSearchLoader2(viewLifecycleOwner, requireActivity(), loadedTariffSearchParams,
                                clearStack or args.getBoolean(EXTRA_FORCE_CLEAR_STACK),
                                provideTalnolorViewNavigation()
                        )
                )
                // Only this branch sets hasChanged and isCheckedState from the config; hasChanged
                // in turn enables pull to refresh through bindEnabled below.
                tariffScreenViewModel.hasChanged.value = MainConfig.instance.isTariffSwipeRefreshEnabled()
                tariffScreenViewModel.isCheckedState.value = MainConfig.instance.isTariffCheckedByDefault()

            } else {
                throw IllegalArgumentException("Insufficient screen parameters provided")
            }

            // Starts loading from whichever loader the chosen branch stored, writing into the
            // TicketViewModel's title, tariff, zone, loading and date holders; with no current
            // info nothing loads.
            tariffLoader.currentInfo?.load(tariffLoader.title, tariffLoader.tariffState, tariffLoader.zoneList, tariffLoader.isLoading, tariffLoader.dateState)
            tariffLoader.dateState.observe(viewLifecycleOwner, TariffFilterBinder(screen))
            headerInflater.bindHeader(root.findViewById<ViewStub>(R.id.header_container))
        }

        // These lookups and bindings run outside the launched block and bind to the view models,
        // not to the source that block chooses.
        loadingProgress = root.findViewById(R.id.progress_load_tariffs)
        filterContainer = root.findViewById(R.id.container_tariff_filters)
        refreshLayout = root.findViewById(R.id.swipe_refresh)
        variantSelection = root.findViewById(R.id.tariff_variant_selection)
        variantSpinner = root.findViewById(R.id.spinner_selected_tariff_variant)
        filtersHeader = root.findViewById(R.id.header_tariff_filters)

        // The first listener is given the tariff list; the second only tracks expand and collapse.
        filtersHeader?.run { stateListeners.add(ExpandableHeaderView.HeaderRecyclerListener(tariffList)) }
        filtersHeader?.run { stateListeners.add(TariffFilterExpandListener()) }

        // Every observer below uses viewLifecycleOwner, so each stops with the screen's view.
        tariffScreenViewModel.pricesState.observe(viewLifecycleOwner, TariffPrizeObserver(1, this))
        bindVisibility(loadingProgress, tariffScreenViewModel.canOrder)
        bindVisibility(tariffList, tariffScreenViewModel.priceState)
        bindVisibility(variantSelection, tariffScreenViewModel.tariffLabels)
        bindEnabled(refreshLayout, tariffScreenViewModel.hasChanged)

        tariffScreenViewModel.canSubmit.observe(viewLifecycleOwner, CanSubmitObserver(this))
        refreshLayout?.setOnRefreshListener(TariffRefreshListener(this))

        variantSpinner?.onItemSelectedListener = VariantSelectionListener(tariffScreenViewModel)
        tariffScreenViewModel.isCheckedState.observe(viewLifecycleOwner, CheckedStateObserver(this))
        tariffScreenViewModel.errorMessage.observe(viewLifecycleOwner, TariffInputHandler(this, 1))
        tariffScreenViewModel.tariffListState.observe(viewLifecycleOwner, TariffVariantsObserver(2, this))

        bindVisibility(variantSpinner, tariffScreenViewModel.selectedTariffs)
        bindVisibility(root.findViewById<View>(R.id.text_variant_selection_error), tariffScreenViewModel.totalPrice)
    }

    /**
     * Switches the tariff search to the picked variant's tariff context and reloads when that
     * context differs from the stored one. Example: with variants [A without a context, B with
     * context x] and no stored context, picking A returns early; picking B stores x and reloads;
     * picking B again finds x equal to the stored context and does nothing.
     */
    class VariantSelectionListener(private val tariffScreenViewModel: TariffViewModel) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val variants = tariffScreenViewModel.tariffListState
            variants.value?.let { list ->
                // nothing to reload when the variant without tariff context is picked and no context is stored
                if (position == list.indexOfFirst { it.tariffContext == null } &&
                        (tariffScreenViewModel.tariffLoader.currentInfo as? TariffSearchLoader2)?.searchParams?.tariffContext == null) return
            }

            val newTariffId = variants.value?.get(position)?.tariffContext
            val tariffLoader = tariffScreenViewModel.tariffLoader
            val currentTariffId = (tariffLoader.currentInfo as? TariffSearchLoader2)?.searchParams?.tariffContext
            if (currentTariffId != newTariffId) {
                (tariffLoader.currentInfo as? TariffSearchLoader2)?.searchParams?.tariffContext = variants.value?.get(position)?.tariffContext
                tariffLoader.currentInfo?.load(tariffLoader.title, tariffLoader.tariffState, tariffLoader.zoneList, tariffLoader.isLoading, tariffLoader.dateState)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Both directions send the same event name and are told apart only by the state parameter.
     */
    class TariffFilterExpandListener : ExpandableHeaderView.HeaderStateListener {
        override fun onHeaderExpanded() {
            Webbug.trackEvent("tarifffilter-expand-pressed", Webbug.ParamPair("state", "expanded"))
        }

        override fun onHeaderCollapsed() {
            Webbug.trackEvent("tarifffilter-expand-pressed", Webbug.ParamPair("state", "collapsed"))
        }
    }

    init {
        forceWildcard = true
    }

    /** The screen's list with its filters and prices model (its working form takes the prices). */
    fun updateListAdapter() {
        // pricesState must hold a non-null TariffListRec here; any other value, null included,
        // makes the cast throw.
        val prices = tariffScreenViewModel.pricesState.value as TariffListRec
        val messageIconCache = MessageIconCache.getInstance(requireContext())

        upperMessageList?.let {
            it.setAdapter(MessageListAdapter(context, messageIconCache.findContainer("TariffDetailsHeader"), prices))
            it.setOnItemClickListener(FareItemClickListener(context))
            // The message list is hidden when its adapter has no items.
            it.visibility = if (it.listAdapter.getItemCount() > 0) View.VISIBLE else View.GONE
        }

        // Filters reach the adapter only when the filter info reports a valid filter; otherwise
        // the adapter gets null.
        val currentFilters = tariffFilters?.let { info -> if (info.hasValidFilter) info.tariffFilterState else null }
        val externalLHandler = ExternalLinkHandler(requireActivity(), provideTalnolorViewNavigation())
        // The list mode comes from the config key TARIFFSCREEN_TARIFF_LIST_MODE and falls back to
        // GROUPED.
        val tariffListMode = MainConfig.instance.getEnum("TARIFFSCREEN_TARIFF_LIST_MODE", MainConfig.TariffListMode.GROUPED)
        // Each call replaces the adapter, so the filter state and list mode are read again every
        // time.
        tariffAdapter = TariffListAdapter(context, prices, true, currentFilters, externalLHandler, tariffListMode)
        tariffList?.adapter = tariffAdapter
    }

    /**
     * Stores the picked option under the filter's category, tracks the pick and rebuilds the
     * current adapter's items. Example: category CLASS with options [first, second] and index 1
     * stores second under CLASS, then tracks type class. An index outside the options throws.
     */
    override fun onFilterChanged(filter: TariffFilter, selectedFilterIndex: Int) {
        val category = filter.category
        tariffFilters?.run {
            tariffFilterState.selectedValues[category] = filter.options[selectedFilterIndex]
            // Only persistent filters write their pick into the stored defaults; a pick on any
            // other filter stays in the current filter state alone.
            if (filter.isPersistent) tariffFilterState.defaults.store(category, filter.options[selectedFilterIndex])
        }

        // The category is lower-cased with the default locale, and tracking and rebuilding happen
        // even when tariffFilters is null.
        Webbug.trackEvent("tarifffilter-selected", Webbug.ParamPair("type", category.lowercase(Locale.getDefault())))
        tariffAdapter?.buildItems()
    }

}
