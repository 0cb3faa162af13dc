package talnolor

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.history.History
import de.talnolor.data.history.viewmodels.HeaderHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryViewModel
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.livedata.observeEvent
import kotlinx.coroutines.flow.flowOf

@SuppressLint("InflateParams")
class HistoryFlyout(
    context: FragmentActivity,
    talnolorViewNavigation: TalnolorViewNavigation,
    onPickDestinationClicked: OnPickDestinationClickListener,
    onTmtClick: OnTmtClickListener
) : BaseFlyoutProvider(context) {

    private lateinit var recyclerView: RecyclerView

    private val onPickDestinationClicked = onPickDestinationClicked
    private val onTmtClick = onTmtClick
    /**
     * When false, nearby favorites are neither loaded nor shown, and only history rows appear.
     */
    private val showNearbyFavorites = MainConfig.INSTANCE.getBoolean("MAP_PLANNER_SHOW_NEARBY_FAVORITES", false)
    /**
     * Positions whose reliability value exceeds this are treated as too imprecise for nearby
     * lookups.
     */
    private val maxReliability = 3000
    /**
     * Caps both the history rows shown and the nearby favorites requested.
     */
    private val historyItemCount = 3
    private val historyModel = HistoryListModel(HistoryListModel.Builder<NavigationConfig>(History.getConnectionRequestHistory(), null).apply {
        emptyHintResId = R.string.haf_history_connections_hint
    })
    private val listItems = DerivedState<List<HistoryViewModel>>()
    private val nearbyFavorites = MutableLiveData<List<HistoryViewModel>>()
    private val lazyContentView = lazy { NearbyView(context, this) }
    private val historyAdapter = HistoryAdapter().apply {
        listener = HistoryItemListener(talnolorViewNavigation)
        // Lets the flyout respond whenever the adapter's data changes.
        registerAdapterDataObserver(ScrollResetObserver(this@HistoryFlyout))
    }
    private val nearbyHeader = HeaderHistoryViewModel(R.string.haf_connection_nearby_flyout_title)
    private val historyHeader = HeaderHistoryViewModel(R.string.haf_connection_history_flyout_title)
    private val displayType = FlyoutContentType.LIST
    private val lazyHeaderView = lazy { HistoryView(context, this) }
    private val expandable = true

    override fun getContentView(container: ViewGroup) = lazyContentView.value

    override fun getContentFragment() = null

    override fun getContentType() = displayType

    override fun getFooterView() = null

    override fun getHeaderView() = lazyHeaderView.value

    override fun isExpandable() = expandable

    override fun onOpen(owner: LifecycleOwner) {
        super.onOpen(owner)
        listItems.observe(this, FunctionObserver<List<HistoryViewModel>> {
            historyAdapter.submitList(it)
        })
        // Removed before adding again, because adding the same source twice with a different
        // observer throws; onOpen may run more than once.
        listItems.removeSource(historyModel.items)
        listItems.addSource(historyModel.items, FunctionObserver<List<HistoryViewModel>> { historyViewModels ->
            val favorites = nearbyFavorites.value?.takeIf { showNearbyFavorites }
            listItems.value = buildItems(favorites, historyViewModels.take(historyItemCount))
        })
        historyModel.eventItemDeleted.observeEvent(owner) {
            // A deleted item may not change the submitted list, so a full refresh is forced.
            historyAdapter.notifyDataSetChanged()
        }
        if (showNearbyFavorites) {
            listItems.removeSource(nearbyFavorites)
            listItems.addSource(nearbyFavorites, FunctionObserver<List<HistoryViewModel>> { favorites ->
                val historyViewModels = historyModel.items.value?.take(historyItemCount)
                listItems.value = buildItems(favorites, historyViewModels)
            })
            LocationServiceFactory.getLocationService(context).getLastLocation { position ->
                if (position != null && position.reliability <= maxReliability) {
                    HistoryFavoritesLoader.load(context, position, historyItemCount) { nearbyFavorites.value = it }
                } else {
                    nearbyFavorites.value = emptyList()
                }
            }
        }
        (if (MainConfig.INSTANCE.isTmtEnabled()) TmtLocationStore.locations else flowOf(emptyList()))
            .asLiveData()
            .observe(this, FunctionObserver { locations: List<*> ->
                getHeaderView().visibility = if (locations.isEmpty()) View.GONE else View.VISIBLE
            })
    }

    /**
     * Detaches both sources so closed flyouts stop rebuilding the list.
     */
    override fun onClose(trackClosed: Boolean, autoExpand: Boolean) {
        super.onClose(trackClosed, autoExpand)
        listItems.removeSource(historyModel.items)
        listItems.removeSource(nearbyFavorites)
    }

    /**
     * Nearby favorites come first, then history, each preceded by its header; a null or empty list
     * adds neither header nor rows. Two favorites and three history items give seven entries.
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
