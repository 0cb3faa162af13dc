/*
 * Forwards each observed value to the presenter as a SmartLocationCandidate, together with the
 * fragment's view. A value of any other type fails the cast.
 */
package talnolor

import android.view.View
import de.talnolor.data.history.SmartLocationCandidate

class SmartLocationCandidateObserver(
    val presenter: TakeMeThereActionHandler,
    val fragment: HistoryScreenFragment,
) : Observer2 {
    override fun onChanged(candidate: Any?) {
        presenter.showCandidate(
            candidate = candidate as SmartLocationCandidate,
            view = fragment.requireView()
        );
    }
}
