/*
 * Takes a Boolean loading flag: while loading, shows the progress bar and hides content and retry
 * button; otherwise the reverse.
 */
package talnolor

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import de.talnolor.utils.setVisible

class LoadingVisibilityUpdater(val progressBar: ProgressBar, val contentView: View, val retryButton: Button) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        val isLoading: Boolean = o as Boolean
        progressBar.setVisible(isLoading)
        contentView.setVisible(!isLoading)
        retryButton.setVisible(!isLoading)
    }
}
