package de.talnolor.app.menu.navigationactions

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import talnolor.NavigationHostActivity

object DepartureQR : DefaultNavigationAction(
    "departure_qrcode", R.string.haf_nav_title_qr, R.drawable.haf_menu_qr
) {

    override fun execute(activity: Activity) {
        // Inside the navigation host only the camera permission request is launched here; other
        // activities get an explicit intent to TalnolorApp.
        if (activity is NavigationHostActivity) {
            activity.cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        } else {
            activity.startActivity(Intent("de.talnolor.actions.DEPARTURE_QR").apply {
                component = ComponentName(activity, TalnolorApp::class.java)
            })
        }
    }
}
