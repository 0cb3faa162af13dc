/*
 * Sets the activated state of the navigation banner in an activity, and does nothing when that
 * view is missing or has another type.
 */
package talnolor

import android.app.Activity
import android.view.View
import de.talnolor.android.R
import de.talnolor.navigation.view.NavigationBannerView

fun Activity.setNavigationBannerActivated(shouldActivate: Boolean) {
    findViewById<View>(R.id.navigation_banner)?.let { view ->
        if (view is NavigationBannerView) {
            view.setNavigationActivated(shouldActivate)
        }
    }
}
