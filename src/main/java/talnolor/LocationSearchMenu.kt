package talnolor

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import de.talnolor.android.R

/**
 * The location search's menu entry: on a device with a camera it opens the camera input, which
 * answers the search under "LocationSearchScreen.locationCameraInput" with the text it read (the
 * screen's LocationTextRestorer makes it the query).
 */
class LocationSearchMenu(private val screen: LocationSearchScreen, context: Context) : MenuActionItem(R.id.menu_location_camera) {
    init {
        titleResId = R.string.haf_action_location_camera
        iconResId = R.drawable.haf_ic_camera
        visible = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    override fun execute() {
        val camera = CameraInputFragment()
        camera.arguments = Bundle().apply {
            putString("LocationCameraInputScreen.LocationResultTarget", "LocationSearchScreen.locationCameraInput")
        }
        FragmentNavigator.of(screen).show(camera, 7)
    }
}
