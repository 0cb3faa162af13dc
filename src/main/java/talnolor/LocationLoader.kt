package talnolor

import de.talnolor.android.NavigationHelper
import de.talnolor.android.R
import de.talnolor.android.UniversalLinkHandler
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UiUtils

/**
 * Looks up the location a map link names by its id on the link's loading thread, then dismisses
 * the link handler's progress dialog and shows the location on the map; a failed lookup tells so.
 */
class LocationLoader(private val helper: NavigationHelper, private val locationId: String) : Runnable {
    override fun run() {
        val location = UniversalLinkHandler.searchLocation(helper.context.applicationContext, locationId)
        // A cancelled dialog has interrupted the thread: nothing is shown then.
        if (Thread.currentThread().isInterrupted) return
        AppUtils.runOnUiThread {
            helper.progressDialog?.dismiss()
            if (location == null) {
                UiUtils.showToast(helper.context, R.string.haf_push_load_failed)
            } else {
                helper.showMap(null, location)
            }
        }
    }
}
