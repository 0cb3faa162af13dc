/*
 * For each non-null message, shows a snackbar with its text and action on the history flyout's
 * nearby view and attaches its callback.
 */
package talnolor

import com.google.android.material.snackbar.Snackbar
import de.talnolor.utils.material.SnackbarUtils

class SnackbarObserver(val viewModel: HistoryFlyout) : Observer2<SnackbarMessage?>{
    override fun onChanged(message: SnackbarMessage?) {
        if(message != null) {
            // The !! throws when the nearby view has no value.
            var snack: Snackbar = SnackbarUtils.createSnackbar(viewModel.nearbyView.value!!, message.text, 0).setAction(message.actionText, message.actionListener)
            snack.addCallback(message.callback)
            snack.show()
        }
    }
}
