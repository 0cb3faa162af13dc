/*
 * Handles the result of a multi-permission request made from the connection details screen. When
 * every permission is granted and the HAF manager has a token, it opens a live navigation map
 * screen for the screen's connection. The connection's reconstruction key and checksum are passed
 * as string arguments. When everything is granted but there is no token, it shows a dialog if
 * location settings are off; otherwise it registers a ConnectionDetailsAction with the screen's
 * push manager. Any denial shows a location-permission snackbar instead.
 */
package talnolor

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.PermissionSnackbarUtils

class LocationPermissionCallback(val fragment: ConnectionDetailsScreen) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onResult(o: Map<String, Boolean>) {
        // An empty result map counts as all granted, since it holds no false value.
        if (!o.containsValue(false)) {
            val hafManager = HafServices.hafManager
            if (hafManager.token() != null) {
                val connection = fragment.connection2
                if (connection != null) {
                    val reconstructionKey = connection.reconstructionKey
                    // Both the connection and its reconstruction key must be non-null; otherwise a
                    // granted result does nothing.
                    if (reconstructionKey != null) {
                        val nc = FragmentNavigator.navigationOf(fragment)
                        val checksum = connection.checksum
                        val arguments = MapScreenFactory.buildArguments("default")
                        arguments.putString(
                            "de.talnolor.navigation.map.CONNECTION_RECONSTRUCTION_CONTEXT",
                            reconstructionKey
                        )
                        arguments.putString("de.talnolor.navigation.map.CONNECTION_CHECKSUM", checksum)
                        val liveNavigationMapScreen = LiveNavigationMapScreen()
                        liveNavigationMapScreen.setArguments(arguments)
                        nc.openScreen(liveNavigationMapScreen, 7)
                    }
                }
            } else {
                // With location off, the positive button hands control to ExactAlarmDialogListener
                // for this fragment. The negative button has no listener, so it only dismisses the
                // dialog.
                if (!LocationSettings.isEnabled(fragment.requireContext())) {
                    val builder = AlertDialog.Builder(
                        fragment.requireContext()
                    )
                    val navigation = fragment.getString(R.string.haf_navigation)
                    builder.setTitle(navigation)
                    // The application's label is inserted into the dialog message.
                    val domain = fragment.requireContext().applicationInfo.loadLabel(
                        fragment.requireContext()
                            .packageManager
                    )
                    val appName =
                        fragment.getString(R.string.haf_details_navigate_dialog, domain)
                    builder.setMessage(appName)
                    val settings = fragment.getString(R.string.haf_settings)
                    builder.setPositiveButton(settings, ExactAlarmDialogListener(fragment))
                    builder.setNegativeButton(
                        fragment.getString(R.string.haf_cancel),
                        null as DialogInterface.OnClickListener?
                    )
                    builder.show()
                } else {
                    fragment.pushManager.register(ConnectionDetailsAction(0, fragment))
                }
            }
        } else {
            PermissionSnackbarUtils.showLocationPermissionSnackbar(
                fragment.requireView(),
                fragment.requireContext()
            )
        }
    }
}
