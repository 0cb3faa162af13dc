/*
 * LiveData observer that, on every change and whatever the value, clears the text view and sets
 * the status view to the pending taxi booking state.
 */
package talnolor

import android.widget.TextView
import androidx.lifecycle.Observer
import de.talnolor.app.StatusView

class StatusTextObserver(
    val textView: TextView?,
    val statusView: StatusView?,
    val helper: StatusViewHelper
) : Observer<String?> {

    override fun onChanged(value: String?) {
        // Either view may be null and is then skipped.
        textView?.text = ""

        statusView?.let {
            TaxiBookingStateMapper(it)
                .bind(TaxiBookingState.PENDING)
        }
    }
}
