package talnolor

import androidx.lifecycle.Observer
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.viewmodels.HistoryViewModel
import de.talnolor.utils.livedata.postEvent
import de.talnolor.utils.material.createSnackbar
import de.talnolor.data.ProductFilter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The parts of a history list (HistoryListFragment) that its observers and listeners are.
 */

/** The list's rows go to its adapter. */
class HistoryRowsObserver(private val fragment: HistoryListFragment) : Observer<List<HistoryViewModel>> {
    override fun onChanged(value: List<HistoryViewModel>) {
        fragment.adapter?.setItems(value)
    }
}

/** Kind 0: a product class picked in the host's filter bar filters the list's places; a null class keeps the current one. */
class HistoryDataObserver(private val kind: Int, private val fragment: HistoryListFragment) : Observer<ProductMask?> {
    override fun onChanged(value: ProductMask?) {
        if (kind == 0 && value != null) {
            fragment.listViewModel.selectedProductClass.value = value
        }
    }
}

/**
 * A deleted entry is offered back: the snackbar's undo restores it, any other end of the
 * snackbar but its replacement by the next one deletes it for good.
 */
class ItemDeletedObserver(private val fragment: HistoryListFragment) : Observer<HistoryItem<*>> {
    override fun onChanged(value: HistoryItem<*>) {
        val repository = fragment.dataSource.repository()
        fragment.requireActivity().findViewById<android.view.View>(android.R.id.content)
            .createSnackbar(R.string.haf_history_item_deleted, Snackbar.LENGTH_LONG)
            .setAction(R.string.haf_undo) { repository.restoreDeletedItem() }
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    if (event != DISMISS_EVENT_CONSECUTIVE) {
                        repository.finallyRemoveDeletedItem()
                    }
                }
            })
            .show()
    }
}

/**
 * A picked entry goes to the host screen's RequestViewModel: a place as a stop (the board) and as
 * the start of a request that asks for its target next (the trip planner), a past request as the
 * request to take over, a saved trip as the trip.
 */
class HistoryItemClickHandler(private val fragment: HistoryListFragment) : HistoryAdapter.HistoryItemListener<Any?> {
    override fun onItemSelected(historyItem: HistoryItem<Any?>) {
        val model = fragment.historyViewModel
        @Suppress("UNCHECKED_CAST")
        when (val data = historyItem.data) {
            is SmartLocation -> {
                model.stopEvent.postEvent(historyItem as HistoryItem<SmartLocation>)
                model.requestEvent.postEvent(HistoryRequest(data.location, null, isOrigin = true))
            }
            is ConnectionRequest2 -> {
                model.addressEvent.postEvent(historyItem as HistoryItem<TalnolorRequestParams>)
                model.requestEvent.postEvent(HistoryRequest(data.start, data.target, data.vias))
            }
            is Connection -> model.candidateEvent.postEvent(historyItem as HistoryItem<Connection>)
        }
    }
}

/** The product filters a history list names a request's products by (filter profiles; none until they are set). */
object HistoryChanges {
    val flow = MutableStateFlow<List<ProductFilter>>(emptyList())
}
