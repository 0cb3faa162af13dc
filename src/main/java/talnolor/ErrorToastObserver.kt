package talnolor

import de.talnolor.android.R
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils
import java.io.IOException

/**
 * Displays an Android toast with an error message when an error occurs.
 */
class ErrorToastObserver(private val fragment: TicketListFragment) : Observer<Throwable?> {

    /**
     * The toast is shown on every change, so the same error emitted twice shows twice.
     */
    override fun onChanged(throwable: Throwable?) {
        UiUtils.showToast(
            fragment.requireContext(),
            if (throwable is IOException) {
                fragment.getString(R.string.haf_ticket_list_offline)
            } else {
                ErrorMessageFormatter.formatErrorForOutput(fragment.requireContext(), throwable)
            }
        )
    }

}
