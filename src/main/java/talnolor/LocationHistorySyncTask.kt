/*
 * Decides at startup whether stored location history needs migrating, and if so runs the migration
 * while showing a dialog the user can cancel. run() bases the decision on connectivity, an app
 * update id from preferences and an HCI version kept in the "historysync" map. updateHistoryIds
 * performs the migration and then writes the current update id and HCI version into that map,
 * which later runs compare against. Whichever of the migration and the dialog finishes first
 * settles the outcome.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.DialogResult
import de.talnolor.utils.concurrency.alert
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select

class LocationHistorySyncTask(activity: NavigationHostActivity, private val useStoredHciVersion: Boolean) : StartupTask(activity) {

    val historySyncMap = MapStorage.getMap("historysync")

    private suspend fun updateHistoryIds(activity: BaseActivity) {
        // The ids are written only after revitalizeLocations returns, so if the coroutine is
        // cancelled during it, the old values stay and the check runs again on the next start.
        HistoryLocationChecker(activity.applicationContext).revitalizeLocations()
        historySyncMap.putString(
            "updateid",
            AppSettings.getInstance().prefs.getInt("HISTORY_SYNC_APP_UPDATE_ID", 0).toString()
        )
        historySyncMap.putString("hci_version", AppUtils.getHciVersion())
    }

    override suspend fun run() {
        val shouldUpdate = if (AppUtils.isDeviceOnline(activity)) {
            val appUpdateId = AppSettings.getInstance().prefs.getInt("HISTORY_SYNC_APP_UPDATE_ID", 0)
            // A missing stored entry counts as 0, so a preference id of 5 with nothing stored
            // gives 0 < 5 and forces the update.
            val storedAppUpdateId = if (appUpdateId > 0) {
                (if (historySyncMap.contains("updateid")) historySyncMap.getString("updateid") else null)?.toInt() ?: 0
            } else {
                0
            }

            // Skip the HCI version check and update right away if the app was updated
            val skipIdUpdateCheck =
                appUpdateId > 0 && storedAppUpdateId < AppSettings.getInstance().prefs.getInt(
                    "HISTORY_SYNC_APP_UPDATE_ID",
                    0
                )
            if (skipIdUpdateCheck) {
                true
            } else {
                // check update: from the current HCI version or the stored one (default 1.35)
                val hciVersionCode =
                    if (useStoredHciVersion) AppUtils.getHciVersionCode() else historySyncMap.getString("hci_version")?.toDouble()
                        ?: 1.35
                // When useStoredHciVersion is true the current version is used, otherwise the
                // stored string, with 1.35 as the fallback; any value below 1.37 triggers the
                // update.
                val runUpdate = hciVersionCode < 1.37

                // Refresh the stored HCI version if we don't migrate right now
                if (!runUpdate) {
                    historySyncMap.putString("hci_version", AppUtils.getHciVersion())
                }

                runUpdate
            }
        } else {
            false
        }
        if (shouldUpdate) {
            coroutineScope {
                val updateJob = async {
                    updateHistoryIds(activity)
                }
                val alertJob = async {
                    alert(
                        context = activity,
                        title = Text.FromResource(R.string.haf_history_update_title),
                        message = Text.FromResource(R.string.haf_history_update_text),
                        negativeButtonText = Text.FromResource(R.string.haf_cancel)
                    )
                }

                // Whichever job finishes first decides; the other one gets cancelled
                val finishedByUserCancellation: Boolean = select {
                    updateJob.onAwait { false }
                    alertJob.onAwait { it == DialogResult.NEGATIVE || it == DialogResult.CANCELLED }
                }

                // Cancelling a job that has already completed has no effect, so after a positive
                // answer the update keeps running and coroutineScope waits for it.
                if (finishedByUserCancellation) {
                    updateJob.cancel()
                } else {
                    alertJob.cancel()
                }
            }
        }
    }

}
