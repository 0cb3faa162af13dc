/*
 * Click handler that either puts the current position into the request parameters or asks for
 * location permission. When all location permissions are granted, it copies the view model's
 * current request with a freshly created current-position location and posts the copy back.
 * Otherwise it shows the location permission snackbar on the holder's item view.
 */
package talnolor

import android.view.View
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.PermissionSnackbarUtils

class LocationPermissionClickHandler(
    val holder: ViaViewHolder,
    val viewModel: RequestParamsViewModel2,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val context = holder.itemView.context
        val areAllPermissionsGranted = LocationPermissionChecker(context).areAllPermissionsGranted()

        if (areAllPermissionsGranted) {
            val viewContext = holder.itemView.context
            var updated: ConnectionRequest2? = null
            val value = viewModel.mutableRequestParams.value
            // With no current request value nothing is posted, so a click does nothing before
            // parameters exist.
            if (value != null) {
                updated = value.copy(
                    location = LocationUtils.createCurrentPosition(viewContext)
                )
            }
            if (updated != null) {
                viewModel.postParams(updated)
            }
        } else {
            val itemView = holder.itemView
            val viewContext = holder.itemView.context
            PermissionSnackbarUtils.showLocationPermissionSnackbar(itemView, viewContext)
        }
    }
}
