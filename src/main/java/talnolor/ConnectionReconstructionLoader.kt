package talnolor

import android.os.Bundle
import de.talnolor.android.NavigationHelper
import de.talnolor.android.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.putRequestParams
import kotlinx.coroutines.runBlocking

/**
 * Loads the connection a link names (by its reconstruction context or storage id) on the link's
 * loading thread, then dismisses the link handler's progress dialog and opens the connection, or
 * tells that it could not be loaded.
 */
class ConnectionReconstructionLoader(
    private val helper: NavigationHelper,
    private val request: ConnectionRequest2
) : Runnable {
    override fun run() {
        val activity = helper.context
        val connection = runBlocking {
            HciConnectionDataSource(activity).requestConnection(request, false, null).getOrNull()
        }
        AppUtils.runOnUiThread {
            helper.progressDialog?.dismiss()
            if (connection == null) {
                UiUtils.showToast(activity, R.string.haf_push_load_failed)
            } else {
                val arguments = Bundle()
                arguments.writeConnection(activity, "connection", connection)
                arguments.putRequestParams("de.talnolor.arguments.details.requestParams", request)
                helper.navigationController.show(ConnectionDetailsScreen2().apply { this.arguments = arguments }, 7)
            }
        }
    }
}
