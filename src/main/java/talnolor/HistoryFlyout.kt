/*
 * Provides the map planner's history flyout: a header with a destination pick and a take-me-there
 * bar, over a list of nearby trip favourites and recent connection requests, each under its own
 * header. onFlyoutAdded joins the history items and, when enabled, the last-location nearby
 * favourites in a MediatorLiveData, and each of its emissions replaces the adapter's items.
 * trackClosed detaches those sources, and the next onFlyoutAdded attaches them again. The header
 * and content views are created lazily and then reused.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryUtils
import de.talnolor.data.history.viewmodels.HeaderHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryViewModel
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.livedata.observeEvent

@SuppressLint("InflateParams")
class HistoryFlyout(
    context: FragmentActivity,
    talnolorViewNavigation: TalnolorViewNavigation,
    onPickDestinationClicked: OnPickDestinationClickListener,
    onTmtClick: OnTmtClickListener
) : BaseFlyoutProvider(context) {

    /**
     * The map planner's form: the flyout of the planner's screen, whose destination pick opens the
     * planner.
     */
    constructor(fragment: MapPlannerFragment) : this(
        fragment.requireActivity(),
        FragmentNavigator.provideTalnolorViewNavigation(fragment),
        OnPickDestinationClickListener { fragment.openMapPlanner() },
        // A take-me-there place becomes the trip's target (200), and the planner opens.
        OnTmtClickListener { _, item ->
            fragment.requestActions.locationSelector.setLocation(200, item.location)
            fragment.openMapPlanner()
        },
    )

    /** Set by the content view's factory. */
    @JvmField
    var recyclerView: RecyclerView? = null

    /**
     * Read by the header's click handlers in HistoryView, along with onTmtClick below.
     */
    val onPickDestinationClicked = onPickDestinationClicked
    val onTmtClick = onTmtClick
    /**
     * Off unless the config sets it; when off, nearbyFavorites is never filled and the history
     * source passes null, so the nearby section never appears.
     */
    private val showNearbyFavorites = MainConfig.INSTANCE.getBoolean("MAP_PLANNER_SHOW_NEARBY_FAVORITES", false)
    /**
     * A last-location fix whose accuracy exceeds this counts as no fix and yields an empty nearby
     * list.
     */
    private val maxReliability = 3000
    /**
     * Caps the history section at three entries and is also passed to the nearby-favourites
     * lookup.
     */
    private val historyItemCount = 3
    /**
     * The radius in metres the nearby favorites are searched in, as the nearby favorites list
     * searches it.
     */
    private val nearbyRadius = 3000
    /**
     * Backed by the stored connection-request history; its items feed the lower section, and its
     * empty text is the connections hint.
     */
    private val historyModel = ListViewModel(ListViewModel.Builder<NavigationConfig>(History.getConnectionRequestHistory(), null).apply {
        emptyTextResId = R.string.haf_history_connections_hint
    })
    /**
     * The merged list handed to the adapter, recomputed whenever either source emits.
     */
    private val listItems = MediatorLiveData<List<HistoryViewModel>>()
    /**
     * Stays null until the location callback posts; postValue delivers the value to observers on
     * the main thread later.
     */
    private val nearbyFavorites = MutableLiveData<List<HistoryViewModel>>()
    /**
     * Built on the first createContentView call; later calls return the same view.
     */
    private val lazyContentView = lazy { ConnectionHistoryFlyoutFactory(context, this).invoke() as View }
    @JvmField
    val adapter = HistoryAdapter().apply {
        itemClickListener = HistoryItemListener(talnolorViewNavigation)
        registerAdapterDataObserver(ScrollResetObserver(this@HistoryFlyout))
    }
    /**
     * Section headers that buildItems puts before each non-empty section.
     */
    private val nearbyHeader = HeaderHistoryViewModel(R.string.haf_connection_nearby_flyout_title)
    private val historyHeader = HeaderHistoryViewModel(R.string.haf_connection_history_flyout_title)
    /**
     * Created on the first headerView read, which the take-me-there observer in onFlyoutAdded also
     * triggers.
     */
    private val lazyHeaderView = lazy { HistoryView(context, this) }
    private val expandable = true

    override fun createContentView(container: ViewGroup): View = lazyContentView.value

    override val fragment: Fragment? = null

    override val preferredState: PreferredState = PreferredState.LIST

    override val footerView: View? = null

    override val headerView: View
        get() = lazyHeaderView.value

    override fun isFullscreen() = false

    fun isExpandable() = expandable

    override fun onFlyoutAdded(owner: LifecycleOwner) {
        super.onFlyoutAdded(owner)
        // Every emission replaces the adapter's items as a whole.
        listItems.observe(this, Observer<List<HistoryViewModel>> {
            adapter.setItems(it)
        })
        // Removed before adding again, because adding the same source twice with a different
        // observer throws; onFlyoutAdded may run more than once.
        listItems.removeSource(historyModel.items)
        // On a history change, the first three history entries are merged with the current nearby
        // favourites, passed only when the feature is on; e.g. five entries give the history
        // header plus three rows.
        listItems.addSource(historyModel.items, Observer<List<HistoryViewModel>> { historyViewModels ->
            val favorites = nearbyFavorites.value?.takeIf { showNearbyFavorites }
            listItems.value = buildItems(favorites, historyViewModels.take(historyItemCount))
        })
        // A deleted history item makes the adapter redraw all rows.
        historyModel.eventItemDeleted.observeEvent(owner) {
            adapter.notifyDataSetChanged()
        }
        if (showNearbyFavorites) {
            listItems.removeSource(nearbyFavorites)
            // On a new nearby list, it is merged with the first three history entries, which are
            // null if history has not emitted yet.
            listItems.addSource(nearbyFavorites, Observer<List<HistoryViewModel>> { favorites ->
                val historyViewModels = historyModel.items.value?.take(historyItemCount)
                listItems.value = buildItems(favorites, historyViewModels)
            })
            // The lookup answers once per onFlyoutAdded, so the nearby list reflects the last fix
            // known when the flyout was added.
            LocationServiceFactory.getLocationService(context).getLastLocation { position ->
                if (position != null && position.accuracy <= maxReliability) {
                    // The trip favourites whose start lies within the radius, nearest first.
                    nearbyFavorites.postValue(
                        HistoryUtils.getNearbyFavorites(position, nearbyRadius, historyItemCount)
                            .map { HistoryItemHistoryViewModel(it) }
                    )
                } else {
                    // No fix, or e.g. an accuracy of 3500 against the 3000 bound, gives an empty
                    // list, which buildItems drops together with its header.
                    nearbyFavorites.postValue(emptyList())
                }
            }
        }
        // The take-me-there places are the store's items.
        (if (MainConfig.INSTANCE.isTmtEnabled()) TakeMeThereStore().itemsLiveData else MutableLiveData(emptyList()))
            .observe(this, Observer { locations: List<*> ->
                headerView.findViewById<View>(R.id.list_take_me_there).visibility = if (locations.isEmpty()) View.GONE else View.VISIBLE
            })
    }

    /**
     * Detaching both sources stops listItems from recomputing after the flyout closes;
     * onFlyoutAdded adds them again.
     */
    override fun trackClosed(animated: Boolean, byUser: Boolean) {
        super.trackClosed(animated, byUser)
        listItems.removeSource(historyModel.items)
        listItems.removeSource(nearbyFavorites)
    }

    /**
     * Nearby comes before history, and each list gets its header only if it is non-null and
     * non-empty; e.g. an empty nearby list and history [a, b] give [historyHeader, a, b], and two
     * nulls give an empty list.
     */
    fun buildItems(list1: List<HistoryViewModel>?, list2: List<HistoryViewModel>?): ArrayList<HistoryViewModel> {
        return ArrayList<HistoryViewModel>().apply {
            if (!list1.isNullOrEmpty()) {
                add(nearbyHeader)
                addAll(list1)
            }
            if (!list2.isNullOrEmpty()) {
                add(historyHeader)
                addAll(list2)
            }
        }
    }

}

/** The history flyout's destination pick. */
fun interface OnPickDestinationClickListener {
    fun onPickDestinationClicked()
}

/** The history flyout's take-me-there bar hands its picks on as the bar's own item listener. */
typealias OnTmtClickListener = TakeMeThereView.ItemClickListener

/**
 * The connection history flyout's header: the destination pick, which opens the planner, and the
 * take-me-there bar, whose picks go to the flyout's take-me-there listener.
 */
class HistoryView(context: Context, flyout: HistoryFlyout) : FrameLayout(context) {
    /**
     * Inflation must come first, since both ids are looked up in the layout just inflated into
     * this frame.
     */
    init {
        View.inflate(context, R.layout.haf_view_connection_history_flyout_header, this)
        findViewById<View>(R.id.button_connection_history_pick_destination)
            .setOnClickListener { flyout.onPickDestinationClicked.onPickDestinationClicked() }
        findViewById<TakeMeThereView>(R.id.list_take_me_there)
            .setListener(flyout.onTmtClick, TakeMeThereStore(context), "mapplanner")
    }
}
