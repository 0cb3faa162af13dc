/*
 * Shows a wait dialog, starts a data store request for dialogId on GlobalScope, then dismisses
 * progressDialog2; launch returns at once, so the dismiss runs without waiting for the request.
 */
package talnolor

import de.talnolor.android.UniversalLinkHandler
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DismissDialogTask2(val activity: UniversalLinkHandler, val dialogId: String): Runnable {
    @OptIn(DelicateCoroutinesApi::class)
    override fun run() {
        activity.showWaitDialog()
        GlobalScope.launch { runDataStoreRequest(activity.appContext, dialogId) }
        activity.progressDialog2.dismiss()
    }
}
