/*
 * Handles a click on the take-me view: it notifies the view, then opens the take-me target
 * directly when all location permissions are granted and the location service is enabled.
 */
package talnolor

import android.content.Context
import android.view.View
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.home.view.HomeModuleTakeMeView
import de.talnolor.positioning.LocationServiceFactory

class TakeMeClickListener(private val takeMeView: HomeModuleTakeMeView) : View.OnClickListener {

    override fun onClick(v: View) {
        takeMeView.onTakeMeClicked()
        val context: Context = takeMeView.context

        // The location service is only queried once the permissions are granted
        if (LocationPermissionChecker(context).areAllPermissionsGranted()
            && LocationServiceFactory.getLocationService(context).isLocationServiceEnabled) {
            TakeMeTarget.showTakeMeTarget(context, takeMeView.fragmentManager, takeMeView.navigator, takeMeView.lifecycleOwner)
        } else {
            // Otherwise it takes the internal path with false and a LocationPermissionCallback,
            // built from the view's context, fragment manager, navigator and lifecycle owner.
            TakeMeTarget.showTakeMeTargetInternal(context, takeMeView.lifecycleOwner, takeMeView.navigator,
                takeMeView.fragmentManager, false, LocationPermissionCallback(context, takeMeView.fragmentManager, takeMeView.navigator, takeMeView.lifecycleOwner))
        }
    }

}
