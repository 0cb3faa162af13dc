package talnolor

import de.talnolor.data.history.HistoryItem

/**
 * Custom implementation of the HistoryItemListener for handling clicks on items of the history list
 */
class HistoryItemListener(val talnolorViewNavigation: TalnolorViewNavigation) :
    HistoryAdapter.HistoryItemListener<TalnolorRequestParams> {

    /**
     * Passes every selection to HistoryNavigator with no filtering.
     */
    override fun onItemSelected(historyItem: HistoryItem<TalnolorRequestParams>) {
        HistoryNavigator.open(talnolorViewNavigation, historyItem)
    }
}
