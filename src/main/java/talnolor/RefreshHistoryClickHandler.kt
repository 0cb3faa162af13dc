/*
 * Click handler that ignores its request argument. If the fragment's view model has a selected
 * history item, it refreshes that item through the shared factory and posts the factory's request;
 * otherwise it does nothing.
 */
package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.utils.livedata.postEvent

class RefreshHistoryClickHandler(
    val viewModel: SuggestionScreenFragment
) : (ConnectionRequest2) -> Unit {
    override fun invoke(request: ConnectionRequest2) {
        val screenModel = viewModel.viewModel
        val item: HistoryItem? = screenModel.selectedItem.value
        if (item != null) {
            val factory = SearchRequestFactory.instance
            factory.refreshHistoryItem(HistoryItemRefresh(item))
            screenModel.updates.postEvent(factory.request)
        }
    }
}
