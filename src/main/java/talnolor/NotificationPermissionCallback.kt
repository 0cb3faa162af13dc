/*
 * Handles a multiple-permission result for PushChannelsFragment: if notification permission was
 * granted it commits a push channel update for the fragment's own channel in its lifecycle scope,
 * and otherwise it shows a snackbar.
 */
package talnolor

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import de.talnolor.utils.PermissionUtils
import kotlinx.coroutines.launch

class NotificationPermissionCallback(val host: PushChannelsFragment) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (PermissionUtils.hasNotificationPermission(result)) {
            val channelName = host.ownChannelName
            host.lifecycleScope.launch {
                PushChannelUpdate(host, channelName).commit()
            }
        } else {
            PushFlagUi.showPermissionSnackbar(host.view)
        }
    }
}
