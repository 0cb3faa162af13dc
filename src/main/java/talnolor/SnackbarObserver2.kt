/*
 * Shows each non-null message as a long snackbar on the activity's content view, with its action
 * and callback. Null values are ignored.
 */
package talnolor

import com.google.android.material.snackbar.Snackbar

import de.talnolor.utils.material.SnackbarUtils

class SnackbarObserver2(val fragment: HistoryListFragment) : Observer2<SnackbarMessage?> {
    override fun onChanged(value: SnackbarMessage?) {
        (value as? SnackbarMessage?)?.let {
            // requireActivity throws if the fragment is not attached when a message arrives.
            SnackbarUtils.createSnackbar(
                fragment.requireActivity().findViewById(
                    android.R.id.content
                ), it.message, Snackbar.LENGTH_LONG
            ).setAction(it.actionText, it.actionListener)
                .addCallback(it.callback)
                .show()
        }
    }
}
