package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import de.talnolor.android.R
import de.talnolor.tooltip.Tooltip
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import de.talnolor.utils.StyledLineResourceProvider

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KidsAppNavigateScreen : BaseFragment() {

    private val viewModel by viewModels<KidsAppDetailsViewModel>()

    private var headerText: TextView? = null

    private var pager: ViewPager2? = null
    private var tabMediator: TabLayoutMediator? = null

    private var adapter: NavigateAdapter? = null

    private val pageCallback = PageChangeCallback()
    private val adapterCallback = NavigationActions()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
        setTitle(getString(R.string.haf_kids_navigate_screen_title))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.haf_screen_kids_app_navigate, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator is detached and the adapter unset so the pager and tab layout of the
        // destroyed view hold no reference to this fragment.
        tabMediator?.detach()
        tabMediator = null
        pager?.adapter = null
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = null
        headerText = null
        // Clearing the listener stops adapter callbacks from reaching this fragment once its view
        // is gone.
        adapter?.listener = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        val view = requireView()
        // A view already laid out can show a tooltip now; otherwise the pages have no positions
        // yet, so the same call waits for the next layout pass.
        if (view.isLaidOut && !view.isLayoutRequested) {
            pager?.let {
                pageCallback.selectedPosition = it.currentItem
                // ViewPager2 sends no scroll state change on resume, so an idle state is faked to
                // show the tooltip for the page already visible.
                pageCallback.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE)
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself so a tooltip is re-evaluated only once per
                    // resume, not on every later relayout.
                    view.removeOnLayoutChangeListener(this)
                    pager?.let {
                        pageCallback.selectedPosition = it.currentItem
                        pageCallback.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE)
                    }
                }
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerText = view.findViewById(R.id.kidsapp_navigate_text_tmt_header)
        val viewPager: ViewPager2 = view.findViewById(R.id.navigation_swipe)
        // The adapter holds the view lifecycle owner weakly so it does not keep a destroyed view's
        // owner alive.
        adapter = NavigateAdapter(WeakReference(viewLifecycleOwner)).also { adapter ->
            adapter.listener = adapterCallback
            viewPager.adapter = adapter
        }
        // Tab labels are not set, so the tab strip only indicates position. Passing true makes a
        // smooth scroll to the selected page.
        tabMediator = TabLayoutMediator(view.findViewById<TabLayout>(R.id.navigation_page_indicator), viewPager, true) { _, _ -> }
        viewPager.registerOnPageChangeCallback(pageCallback)
        pager = viewPager
        tabMediator?.attach()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops a rebuild still running when a newer connection arrives, so
                // only the latest connection is shown.
                viewModel.connectionProvider.connectionFlow.collectLatest { connection ->
                    val currentAdapter = adapter
                    if (currentAdapter != null) {
                        val builder = SectionBuilder(requireContext(), connection)
                        builder.items = ArrayList()
                        for (index in 0 until builder.sections.size) {
                            val section = builder.getSection(index)
                            // For the last section this looks one past the end; a null here marks
                            // the final leg, which the walk-to-destination branch relies on.
                            val nextSection = builder.getSection(index + 1)
                            if (section == null) {
                                //ignore
                            } else if (section is GisConSection && nextSection != null && nextSection.isPublicTransport()) {
                                val provider = ProductResourceProvider(builder.context, nextSection)
                                val textContext = builder.resourceContext.context
                                val item: SearchItem = WalkToStationItem()
                                item.label = section.arrivalLocation.location.name
                                item.description = textContext.getText(R.string.haf_kids_navigate_walk_to_station)
                                item.icon = provider.getDrawable()
                                val text = SpannableStringBuilder()
                                val signetProvider = ProductResourceProvider(textContext, nextSection)
                                if (nextSection !is JourneySection) {
                                    text.append(StringUtils.getConSectionHeaderText(textContext, nextSection))
                                } else {
                                    val lineName = nextSection.journey.product.name
                                    val backgroundColor = signetProvider.backgroundColor
                                    val foregroundColor = signetProvider.foregroundColor
                                    val borderColor = signetProvider.borderColor
                                    val backgroundResourceKey = signetProvider.getBackgroundResourceKey()
                                    val boldText = AppConfig.instance.getBoolean("PRODUCT_SIGNETS_BOLD_TEXT", false)
                                    val signet = ProductSignet.SignetStyle(textContext)
                                    signet.setColors(backgroundColor, foregroundColor, borderColor)
                                    signet.iconName = backgroundResourceKey
                                    signet.boldText = boldText
                                    text.append(lineName, ProductSignetSpan(textContext, signet, null), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                text.append(
                                    textContext.getString(
                                        R.string.haf_kids_navigate_afterstation_product_text,
                                        StringUtils.getStopTime(textContext, nextSection.departureLocation.departureTime, true)
                                    )
                                )
                                item.hint = text
                                item.sectionName = TalnolorTextUtils.fromHtml(
                                    textContext.getString(R.string.haf_kids_navigate_additional_duration, (section.durationInSeconds ?: 0) / 60)
                                )
                                item.setDetails(builder.context, section, textContext.getText(R.string.haf_kids_navigate_walk_details))
                                builder.items.add(item)
                            } else if (section is GisConSection && nextSection == null) {
                                val provider = LocationResourceProvider(builder.context, section.arrivalLocation.location)
                                val textContext = builder.resourceContext.context
                                val item: SearchItem = WalkToDestinationItem()
                                item.icon = provider.drawable
                                item.description = textContext.getText(R.string.haf_kids_navigate_walk_to)
                                item.label = section.arrivalLocation.location.name
                                item.hint = section.arrivalLocation.location.name
                                item.sectionName = TalnolorTextUtils.fromHtml(
                                    textContext.getString(R.string.haf_kids_navigate_additional_duration, (section.durationInSeconds ?: 0) / 60)
                                )
                                item.setDetails(builder.context, section, textContext.getText(R.string.haf_kids_navigate_walk_details))
                                builder.items.add(item)
                            } else if (section is JourneySection) {
                                builder.items.add(
                                    AlternativesItem(
                                        section,
                                        ProductResourceProvider(builder.context, section),
                                        AlternativesTextFormatter(builder.resourceContext.context)
                                    ).apply {
                                        // A key is set only when there is text to show, so pages
                                        // without alternatives get no tooltip. The index suffix
                                        // keeps keys unique when one connection has several rides.
                                        if (hasFormattedText()) {
                                            key = builder.context.getString(R.string.haf_tooltip_navigate_alternatives_key) + "@" + index
                                        }
                                    }
                                )
                                builder.items.add(
                                    RideItem(
                                        section,
                                        StyledLineResourceProvider.forDetails(builder.context, section),
                                        RideTextFormatter(builder.resourceContext.context)
                                    ).apply {
                                        // The stops tooltip is attached only when the ride has a
                                        // title to point at.
                                        if (titleLiveData.value != null) {
                                            key = builder.context.getString(R.string.haf_tooltip_navigate_stops_key) + "@" + index
                                        }
                                    }
                                )
                            }
                        }
                        currentAdapter.items = builder.items
                        // The list is rebuilt from scratch on every emission, so a full refresh is
                        // used instead of item-level change notifications.
                        currentAdapter.notifyDataSetChanged()
                    }
                    headerText?.text = resources.getString(
                        R.string.haf_kids_navigate_header_prefix,
                        connection.arrivalLocation.location.name
                    )
                    // The map action is added on every emitted connection so its Runnable always
                    // opens the map for the connection now shown.
                    if (mapEnabled) {
                        addSimpleMenuAction(
                            R.string.haf_action_kids_mobility_map,
                            R.drawable.haf_action_mobility_map,
                            0,
                            Runnable {
                                val navigation = FragmentNavigator.of(this@KidsAppNavigateScreen)
                                forwardToMobilityMap(navigation, this@KidsAppNavigateScreen, connection)
                            }
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // refresh the displayed items once a minute
                    while (true) {
                        // Ticks run off the main thread; each item decides itself what its minute
                        // tick changes.
                        val currentAdapter = adapter
                        val items = currentAdapter?.items
                        withContext(Dispatchers.Default) {
                            if (items != null) {
                                for (index in 0 until items.size) {
                                    items[index].onTimerTicked()
                                }
                            }
                        }
                        // The first tick runs right away on start, then once per minute while the
                        // view is at least STARTED; stopping cancels the loop.
                        delay(60_000)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Read once when the class loads; later changes to the setting take effect only after a
         * restart.
         */
        @JvmField
        val mapEnabled = AppConfig.instance.getBoolean("KIDSAPP_MAP_ENABLED", false)
    }

    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * NO_POSITION until the pager reports a selection, which blocks tooltips until then.
         */
        var selectedPosition: Int = RecyclerView.NO_POSITION
        /**
         * -1 matches no ViewPager2 scroll state, marking that no state has been reported yet.
         */
        var scrollState: Int = -1

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
            // This block runs from both the layout listener and the pager callback; the lock keeps
            // one tooltip update from interleaving with another.
            synchronized(this@PageChangeCallback) {
                val tooltipBuilder = tooltipBuilder ?: return
                // Tooltips are placed only once the pager has settled on a real page; during a
                // drag or before the first selection there is no stable target.
                if (selectedPosition < 0 || scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                    return
                }
                val currentAdapter = adapter ?: return
                val currentItem: SearchItem = currentAdapter.getItem(selectedPosition) ?: return
                val targetKey = currentItem.key
                if (targetKey != null) {
                    // Keys built in this screen always have the form "<tooltip key>@<section
                    // index>", so the part before "@" selects the tooltip text and the full key
                    // targets the view of this one page. A key without "@" would make indexOf
                    // return -1 and substring throw.
                    val tooltipId = targetKey.substring(0, targetKey.indexOf("@"))
                    // A tooltip still on screen belongs to the previous page, so it and any queued
                    // tooltips are dropped before the new one is queued.
                    if (tooltipBuilder.tooltipView != null) {
                        tooltipBuilder.removeTooltipView()
                        tooltipBuilder.queue.clear()
                    }
                    tooltipBuilder.addTooltip(tooltipId, Tooltip.DisplayMode.TARGETED, null, 0, targetKey, 0, null)
                    tooltipBuilder.showNextTooltip()
                } else {
                    // Pages with no key get no tooltip, and any tooltip left from the previous
                    // page is removed.
                    tooltipBuilder.removeTooltipView()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            selectedPosition = position
        }
    }

    private inner class NavigationActions : NavigateAdapter.Listener {
        override fun onItemSelected(item: SearchItem) {
            // Only items that supply a list of alternatives open the dialog; any other selection
            // is ignored.
            val items = item.getItems() ?: return
            val inflater = LayoutInflater.from(context)
            // The layout root must be a RecyclerView, otherwise this cast fails.
            val view = inflater.inflate(R.layout.haf_dialog_alternative_journeys, null, false) as RecyclerView
            view.adapter = AlternativeJourneysAdapter(items)
            AlertDialog.Builder(requireContext()).apply {
                setTitle(R.string.haf_kids_navigate_dialog_title_alternatives)
                setView(view)
                // The button only closes the dialog.
                setPositiveButton(R.string.haf_ok, null)
            }.show()
        }

        override fun onPrevious() {
            FragmentNavigator.of(this@KidsAppNavigateScreen).goBack()
        }

        override fun onNext() {
            // The page's left button calls this (NavigateAdapter), so it goes back one page.
            var index = pager?.currentItem ?: RecyclerView.NO_POSITION
            // Nothing happens on the first page or when no pager exists.
            if (index > 0) {
                pager?.currentItem = index - 1
            }
        }

        override fun onFinish() {
            // With no pager the size is 0, and the index NO_POSITION is not below -1, so nothing
            // moves.
            val size = pager?.adapter?.itemCount ?: 0
            var index = pager?.currentItem ?: RecyclerView.NO_POSITION
            // Nothing happens on the last page.
            if (index < size - 1) {
                pager?.currentItem = index + 1
            }
        }
    }
}
