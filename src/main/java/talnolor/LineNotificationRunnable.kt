package talnolor

import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.OnTime
import de.talnolor.net.UrlFactory

/**
 * Opens a line notification: the OnTime stack's line page (the localized INFO_URL), which loads
 * the notification's line subscription.
 */
class LineNotificationRunnable(
    private val activity: NavigationHostActivity,
    private val subscriptionId: String?
) : Runnable {
    override fun run() {
        val url = UrlFactory.localizeUrl(activity, AppSettings.instance.config.getString("INFO_URL", ""))
        val screen = WebViewFactory.newInstance(url, activity.getString(R.string.haf_nav_title_ontime), subscriptionId)
        (activity.ensureViewNavigation() as NavigationState).navigateTo(screen, OnTime, 12)
    }
}
