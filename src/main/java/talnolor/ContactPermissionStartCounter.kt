/*
 * Startup task that bumps a stored contacts-permission app start count when ContactPermissionUtils
 * says starts should be counted; without an application context it does nothing.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.ContactPermissionUtils

class ContactPermissionStartCounter(activity: BaseActivity) : StartupTask(activity) {
    override suspend fun run() {
        // increase app start count for the contacts permission
        val appContext: Context = activity.applicationContext ?: return
        if (ContactPermissionUtils.shouldCountAppStarts(appContext)) {
            val prefs = MapStorage.getMap("firststart")
            // The count is kept as a string, and a missing entry counts as zero.
            val count = prefs.getString("contacts_permission_app_start_count")?.toInt() ?: 0
            prefs.putString("contacts_permission_app_start_count", (count + 1).toString())
        }
    }
}
