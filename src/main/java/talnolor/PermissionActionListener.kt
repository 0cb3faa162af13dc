package talnolor

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import de.talnolor.utils.startActivityIfAvailable

/**
 * A permission row of the settings screen: tracks the row's key and opens the app's page of the
 * system settings, where its permissions are changed (the screen reads them again on resume).
 */
class PermissionActionListener(private val fragment: SettingsFragment) {
    fun onPermissionClicked(item: PermissionItem) {
        SettingsFragment.trackButtonPressed(item.key)
        val context = fragment.requireContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivityIfAvailable(intent)
    }
}
