package talnolor

import android.app.Activity
import de.talnolor.android.R

/**
 * Logs the user out of the cloud account while it is shown and closes itself once that is done.
 */
class BlockingDialog(private val activity: Activity) : LoadingDialog(activity) {

    override fun show() {
        setLoadingMessage(activity.getString(R.string.haf_message_logout_progress))
        super.show()
        Thread {
            // the account kept from an earlier start is read once the manager is set up
            if (!CloudManager.initialized) {
                CloudManager.init(activity)
            }
            CloudManager.logout(true)
            activity.runOnUiThread { dismiss() }
        }.start()
    }
}
