/*
 * Runs as the coroutine body for the camera input screen. With camera permission already granted
 * it restarts the preview at once; otherwise it builds a PermissionRequester from the screen's
 * request launcher and dialogs.
 */
package talnolor

import android.Manifest
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

class CameraPermissionCoroutine(private val screen: CameraInputFragment) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val context = screen.requireContext()
        val some = PermissionDialogs(context)
        // Without the permission, the preview restart is handed to the requester as its callback.
        if (!AppUtils.hasPermission(context, Manifest.permission.CAMERA))
            PermissionRequester(
                screen.permissionsRequest,
                some,
                null,
                { screen.restartPreview() }
            ).checkAndRequest()
        else
            screen.restartPreview()
    }
}
