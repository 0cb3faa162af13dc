/*
 * Shows the container only for PAUSE_USAGE or RESUME_USAGE and shows the progress bar for any
 * other non-null value; null hides both.
 */
package talnolor

import android.view.View
import android.widget.ProgressBar

internal class PauseResumeProgressBinder(
    val container: View,
    val progressBar: ProgressBar,
    val usageController: UsageController
) : Function1<String?, Unit> {

    override fun invoke(p1: String?) {
        val value = p1
        var isPauseOrResume = false
        if (value != null) {
            usageController.operations()
            isPauseOrResume = value == "PAUSE_USAGE"
            if (!isPauseOrResume) {
                usageController.operations()
                isPauseOrResume = value == "RESUME_USAGE"
            }
        }
        container.visibility = if (isPauseOrResume) View.VISIBLE else View.GONE
        // The check reads the container visibility just set, so the bar appears only when the
        // container is hidden and a value is present.
        progressBar.visibility = if(container.visibility != View.VISIBLE && value != null) View.VISIBLE else View.GONE
    }
}
