/*
 * Returns a suspend block for a CoroutineScope that schedules the waiting overlay and starts the
 * permission flow for a dial request. The overlay job is stored on the fragment as
 * waitingOverlayController. A PermissionRequester built from the fragment's state and params is
 * then stored as permissionRequester and started.
 */
package talnolor

import android.view.View
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Creates the coroutine to verify the request.
 * Shows the waiting overlay after a short delay
 * and starts a [PermissionRequester].
 */
internal fun verifyRequestCoroutine(
    fragment: DialRequestScreen,
    params: ConnectionRequest2
): suspend CoroutineScope.() -> Unit = {
    val overlayView = fragment.view?.findViewById<View>(R.id.kids_overlay_waiting)

    fragment.waitingOverlayController = launch {
        // Because launch returns at once, the requester below starts without waiting for this
        // delay.
        delay(300)
        // The view was looked up before launch, so if the fragment had no view or no matching id,
        // nothing is shown.
        overlayView?.let {
            ViewUtils.setVisible(it, true)
        }
    }

    val requester = PermissionRequester(
        fragment.activity,
        fragment,
        fragment.lifecycleScope,
        fragment.permissionsRequest,
        fragment.parentFragmentManager,
        params,
        fragment.validatorCallback
    )

    fragment.permissionRequester = requester
    requester.start()
}
