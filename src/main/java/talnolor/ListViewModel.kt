package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import de.talnolor.app.MainConfig
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryRepository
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

    /** Rebuilt when the items change, and when the second repository (the favourites) does. */
    val items: LiveData<List<HistoryViewModel>> = MediatorLiveData<List<HistoryViewModel>>().apply {
        addSource(repository.getLiveItems()) { value = buildRows(it) }
        builder.options?.let { addSource(it.getLiveItems()) { value = buildRows(repository.getItems()) } }
    }

    /** Each deletion once, for the undo message. */
    val eventItemDeleted: LiveData<Event<HistoryItem<T>>> = builder.repository.getDeletedItem().map { Event(it) }

    fun buildRows(historyItems: List<HistoryItem<T>>?): List<HistoryViewModel> {
        val rows = ArrayList<HistoryViewModel>()
        historyItems?.forEach { rows.add(HistoryItemHistoryViewModel(it)) }
        if (rows.isEmpty()) {
            rows.add(EmptyListTextHistoryViewModel(emptyTextResId, 0, addTextResId))
        }
        if (showTakeMeThereBar && takeMeThereInList) {
            rows.add(0, TakeMeThereBarHistoryViewModel())
        }
        return rows
    }
}
