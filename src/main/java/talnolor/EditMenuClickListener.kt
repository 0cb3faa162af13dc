/*
 * Click handler whose type picks both the action and the screen class the host is cast to, so a
 * host of the wrong class fails with ClassCastException. Type 0 opens the contact-image
 * bottom-sheet menu for the editor of an EmergencyContactEditScreen. Any other type works on a
 * LocationInputScreen: it starts a current-position selection when all permissions are granted,
 * and otherwise shows the location-permission snackbar.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.app.menu.TalnolorBottomSheetMenu
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.PermissionSnackbarUtils

class EditMenuClickListener(val host: ScreenFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val screen = host as EmergencyContactEditScreen
                val editor = screen.editor
                val fragmentManager = screen.childFragmentManager
                val menu = TalnolorBottomSheetMenu(
                    R.menu.haf_emergency_contacts_edit_contact_image_menu,
                    ContactImageMenuListener(editor)
                )
                menu.show(
                    fragmentManager,
                    "editContactIconMenu"
                )
            }
            else -> {
                val screen = host as LocationInputScreen
                if (screen.permissionChecker.areAllPermissionsGranted()) {
                    val currentPosition = LocationUtils.createCurrentPosition(view.context)
                    val locationInput = screen.locationInput
                    locationInput.pendingRequest =
                        LocationInputScreen.ViewLocationListener(locationInput, screen.currentPositionButton)
                    screen.locationInput.onLocationSelected(600, currentPosition)
                    screen.uiState.showCurrentPositionSpinner.postValue(true)
                    // When the flag is true, or absent because the default is true, this disables
                    // the button; only an explicit false keeps it enabled.
                    screen.currentPositionButton.isEnabled =
                        !FeatureFlags.instance.getBoolean("REQUEST_RESOLVE_CURRENT_POS_INSTANTLY", true)
                } else {
                    PermissionSnackbarUtils.showLocationPermissionSnackbar(
                        screen.rootLayout,
                        screen.requireContext()
                    )
                }
            }

        }
    }
}
