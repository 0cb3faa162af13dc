package talnolor

import android.view.View
import de.talnolor.data.more.MoreScreenItem
import de.talnolor.utils.openPlayStoreForApp

/**
 * Runs an entry of the More screen: an action that gives a screen opens it on the More stack, so
 * that back returns to the list; other actions run themselves. An app entry starts the app named
 * by the setting under its key, or opens its store page when it is not installed.
 */
class MoreScreenClickListener(
    private val item: MoreScreenItem,
    private val fragment: TalnolorFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        val action = item.action
        if (action != null) {
            val screen = action.createScreen(activity)
            if (screen != null) {
                FragmentNavigator.getNavigator(fragment).navigateTo(screen, 7)
            } else {
                action.execute(activity)
            }
            return
        }
        val key = item.appId ?: return
        val appId = AppSettings.instance.getString(key) ?: key
        val launch = activity.packageManager.getLaunchIntentForPackage(appId)
        if (launch != null) {
            activity.startActivity(launch)
        } else {
            activity.openPlayStoreForApp(appId, true)
        }
    }
}
