/*
 * Called with each ride status result, it renders the result into the view when one exists. It
 * shows a dialog when usage turns ended, then stores the result as the presenter's last state.
 */
package talnolor

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.StatusView

class RideStatusCallback(
    val view: StatusView?,
    val presenter: RideStatusFragment
) : (RideStatus?) -> Unit {

    override fun invoke(result: RideStatus?) {
        view?.apply { RideStatusRenderer(this).render(result) }

        val oldStatus = presenter.lastState
        // The dialog appears only on the change to ended, so repeated ended results do not prompt
        // again.
        if (isUsageEnded(result?.usage) && !isUsageEnded(oldStatus?.usage)) {
            val prompt = AlertDialog.Builder(presenter.requireActivity())
            prompt.setTitle(presenter.title)
            prompt.setMessage(R.string.haf_xbook_ride_ended)
            prompt.setPositiveButton(R.string.haf_ok, null)
            prompt.show()
        }

        // This must run after the comparison above, which reads the previous state.
        presenter.lastState = result
    }
}
