package talnolor

import android.view.View
import de.talnolor.navigation.view.NavigationBannerView

/** Shows the navigation banner while the navigation is activated, hides it otherwise (posted to the main looper). */
class NavigationActivatedTask(private val banner: NavigationBannerView, private val activated: Boolean) : Runnable {
    override fun run() {
        banner.visibility = if (activated) View.VISIBLE else View.GONE
    }
}
