package talnolor

import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PermissionCheckTask(
    activity: NavigationHostActivity
) : StartupTask(activity) {
    /**
     * Closed until the request's answer (or the request's end without asking) releases it once.
     */
    val resultGate = PermitGate(1)

    private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>

    override fun registerLauncher() {
        val contract = PermissionContract()
        val listener = ParamsListener(this)
        activityResultLauncher = activity.registerForActivityResult(contract, listener)
    }

    /**
     * Runs the request on the main thread immediately, then suspends until a permit is available
     * again.
     */
    override suspend fun run() {
        withContext(Dispatchers.Main.immediate) {
            try {
                PermissionRequester(
                    activityResultLauncher,
                    ActivityPermissionChecker(activity),
                    ActivityRationaleChecker(activity),
                    PermissionCheckResultHandler(this@PermissionCheckTask)
                )
                    .request()
                    .takeIf { !it }
                    ?.let {
                        // Released here only when request returns false; otherwise the result
                        // handler is expected to release the gate.
                        resultGate.release()
                    }
            } catch (e: IllegalStateException) {
                // failures while requesting the permissions end the request without asking
                resultGate.release()
            }
        }
        /* wait until the gate is released */
        resultGate.acquire()
    }
}
