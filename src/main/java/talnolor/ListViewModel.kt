package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import de.talnolor.app.MainConfig
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.viewmodels.EmptyListTextHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryViewModel
import de.talnolor.data.history.viewmodels.TakeMeThereBarHistoryViewModel
import de.talnolor.utils.livedata.Event

/**
 * The rows of one history list (HistoryListFragment): the repository's items, a hint row when it
 * is empty and the take-me-there bar as the first row when the bar scrolls with the list.
 */
class ListViewModel<T>(builder: Builder<T>) : ViewModel() {

    /** options: a second repository whose changes also rebuild the rows, or null. */
    class Builder<T>(val repository: HistoryRepository<T>, val options: HistoryRepository<*>?) {
        var emptyTextResId: Int = 0
        var addTextResId: Int = 0
        var showTakeMeThereBar: Boolean = false
    }

    /** The bar stands below the request (the planner shows it above otherwise) and is enabled. */
    val showTakeMeThereBar: Boolean = builder.showTakeMeThereBar &&
            MainConfig.instance.isTakeMeThereEnabled() &&
            MainConfig.instance.getTakeMeThereBarPosition() == MainConfig.TakeMeThereBarPosition.BELOW

    /** Scrolling is the default when TAKEMETHERE_SCROLLING is unset. */
    val takeMeThereInList: Boolean = MainConfig.instance.getBoolean("TAKEMETHERE_SCROLLING", true)

    private val emptyTextResId = builder.emptyTextResId
    private val addTextResId = builder.addTextResId

    private val repository = builder.repository

    /** The product class picked in the host's filter bar (the board's); places are listed by it. */
    val selectedProductClass = MutableLiveData<ProductMask>()

    /** Rebuilt when the items change, when the second repository (the favourites) does and when a product class is picked. */
    val items: LiveData<List<HistoryViewModel>> = MediatorLiveData<List<HistoryViewModel>>().apply {
        addSource(repository.getLiveItems()) { value = buildRows(it) }
        builder.options?.let { addSource(it.getLiveItems()) { value = buildRows(repository.getItems()) } }
        addSource(selectedProductClass) { value = buildRows(repository.getItems()) }
    }

    /** A change of the second repository, after which the shown rows are bound again. */
    val state: LiveData<Unit> = builder.options?.getLiveItems()?.map { } ?: MutableLiveData()

    /** Each deletion once, for the undo message. */
    val eventItemDeleted: LiveData<Event<HistoryItem<*>>> = builder.repository.getDeletedItem().map { Event(it) }

    fun buildRows(historyItems: List<HistoryItem<T>>?): List<HistoryViewModel> {
        val rows = ArrayList<HistoryViewModel>()
        val filter = selectedProductClass.value
        historyItems?.forEach {
            // Only places are filtered: one served by none of the picked classes, or by all
            // classes, is left out while a class is picked.
            val data = it.data
            if (data is SmartLocation && filter != null && filter.isNotEmpty) {
                val mask = data.location.productMask
                if (!(mask intersects filter) || mask.isAll) return@forEach
            }
            rows.add(HistoryItemHistoryViewModel(it))
        }
        if (rows.isEmpty()) {
            if (filter != null && filter.isNotEmpty) {
                rows.add(EmptyListTextHistoryViewModel(R.string.haf_history_stations_filter_empty_result_hint, 0, 0))
            } else {
                rows.add(EmptyListTextHistoryViewModel(emptyTextResId, 0, addTextResId))
            }
        }
        if (showTakeMeThereBar && takeMeThereInList) {
            rows.add(0, TakeMeThereBarHistoryViewModel())
        }
        return rows
    }
}
