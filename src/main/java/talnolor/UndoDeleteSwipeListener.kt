/*
 * On a swipe, refreshes the connection options, resolves again when the search trigger is any
 * input, and shows an undo snackbar whose listener receives the params read before the options
 * were updated.
 */
package talnolor

import android.view.View
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.view.HorizontalSwipeLayout
import de.talnolor.utils.material.SnackbarUtils

class UndoDeleteSwipeListener(private val fragment: ConnectionRequestFragment) :
    HorizontalSwipeLayout.SwipeListener {
    override fun onSwiped(v: View?) {
        // reset value, since we already save the original value
        val params = fragment.requestHolder.params

        fragment.updateConnectionOptions()

        if (fragment.searchTrigger == MainConfig.SearchTrigger.ANY_INPUT) {
            fragment.resolveHandler().onResolved()
        }
        val view = fragment.screen.view
        val rootView = view?.rootView
        val contentView = rootView?.findViewById<View>(android.R.id.content)
        // The snackbar is shown only when the screen's view, its root and the content view all
        // exist; otherwise the stored snackbar is set to null.
        fragment.snackbar = if (view != null && rootView != null && contentView != null) {
            val msg = fragment.appContext.getString(R.string.haf_undo_delete_option)
            val txt = fragment.appContext.getString(R.string.haf_undo)
            SnackbarUtils.showSnackbar(
                contentView, msg, Snackbar.LENGTH_SHORT, txt,
                UndoDeleteListener(fragment, params)
            )
        } else {
            null
        }
    }
}
