/*
 * Handles a multi-permission result for a push-toggle fragment. If notification permission was
 * granted, it tracks a push event and subscribes the product behind a wait dialog; otherwise it
 * shows a snackbar.
 */
package talnolor

import androidx.activity.result.ActivityResultCallback
import de.talnolor.ui.view.FavoriteAndDistanceView
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.TrackingUtils

class PermissionCallback(private val target: Any) : FavoriteAndDistanceView.FavoriteStatusChangedListener, ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        @Suppress("UNCHECKED_CAST")
        val permissionResult = result as Map<String, Boolean>

        val hasNotificationPermission = PermissionUtils.hasNotificationPermission(permissionResult)
        // The cast is unconditional, so a target of any other type throws ClassCastException.
        val fragment = target as BasePushToggleFragment
        if (hasNotificationPermission) {
            val product = fragment.viewModel.product
            // With no product, nothing is tracked or subscribed, and no snackbar is shown either.
            if (product != null) {
                // The event code is 1 when the item is a favourite and 2 otherwise.
                TrackingUtils.trackPushEvent(if (fragment.viewModel.isFavorite) 1 else 2, product)
                fragment.runWithWaitDialog(null, SubscribeAction(fragment, product, null), ShowSubscribeError(fragment))
            }
        } else {
            PushFlagUi.showPermissionSnackbar(fragment.view)
        }
    }
}
