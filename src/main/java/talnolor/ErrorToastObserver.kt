package talnolor

import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils
import java.io.IOException

/**
 * Displays an Android toast with an error message when the ticket overview's load fails.
 */
class ErrorToastObserver(private val fragment: TicketWebOverviewScreen) : Observer<Throwable?> {

    /**
     * The toast is shown on every change, so the same error emitted twice shows twice. The overview's cleared
     * error (an event without content) is not handed on by its event observer.
     */
    override fun onChanged(throwable: Throwable?) {
        UiUtils.showToast(
            fragment.requireContext(),
            if (throwable is IOException) {
                fragment.getString(R.string.haf_ticket_list_offline)
            } else {
                ErrorMessageFormatter.formatErrorForOutput(fragment.requireContext(), throwable!!)
            }
        )
    }

}
