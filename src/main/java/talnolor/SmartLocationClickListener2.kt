/*
 * Posts a tapped smart location candidate to the history view model as an event, and the event
 * chosen depends on the fragment's data source.
 */
package talnolor

import android.view.View
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.livedata.postEvent

class SmartLocationClickListener2(
    private val viewModel: HistoryListFragment
) : TakeMeThereView.ItemClickListener {
    override fun onItemClick(
        view: View?,
        smartLocationCandidate: SmartLocationCandidate?
    ) {
        // Only the data source with ordinal 0 posts to secondCandidateEvent, and every other one
        // posts to errorEvent.
        when (viewModel.dataSource.ordinal) {
            0 -> {
                val historyViewModel = viewModel.historyViewModel
                // A null candidate throws NullPointerException through !! in either branch.
                historyViewModel.secondCandidateEvent.postEvent(smartLocationCandidate!!)
            }

            else -> {
                val historyViewModel = viewModel.historyViewModel
                historyViewModel.errorEvent.postEvent(smartLocationCandidate!!)
            }
        }
    }
}
