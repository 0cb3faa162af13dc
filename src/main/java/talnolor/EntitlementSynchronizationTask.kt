/*
 * Startup task that synchronizes all entitlements and then cleans up the entitlements database, in
 * that order.
 */
package talnolor

import androidx.lifecycle.lifecycleScope
import de.talnolor.data.ticketing.EntitlementsDatabase
import kotlinx.coroutines.launch

class EntitlementSynchronizationTask(activity: BaseActivity) : StartupTask(activity) {

    override suspend fun run() {
        // launch returns at once, so run finishes before the sync does, and the work is cancelled
        // along with the activity's lifecycle.
        activity.lifecycleScope.launch {
            val context = activity.applicationContext
            val sync = EntitlementSync(context)
            sync.synchronizeAll()
            EntitlementsDatabase.getInstance(activity).dao().cleanUp()
        }
    }
}
