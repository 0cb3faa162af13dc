package talnolor

import de.talnolor.android.UniversalLinkHandler

class DismissDialogTask2(val activity: UniversalLinkHandler, val dialogId: String): Runnable {
    override fun run() {
        activity.showWaitDialog()
        CoroutineLauncher.launch(ApplicationScope.instance, null, null,
                                 RunDataStoreRequest(activity.appContext, dialogId, null), 3)
        // The dialog is dismissed right after the launch, without waiting for the request to
        // finish.
        activity.progressDialog2.dismiss()
    }
}
