/*
 * Runs at startup to add a default set of locations to the history while a non-cancelable alert is
 * shown. Whether it runs is fixed at construction from first start, update and config flags, plus
 * a persisted failure flag. That flag lives in the "initial_locations" store, is set by a failed
 * live-search fetch so the next start retries, and is cleared by a successful fetch.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.data.history.HistoryUtils
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.alert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The startup task that is responsible for prefetching locations
 */
class LocationPrefetchTask(activity: NavigationHostActivity, isFirstStart: Boolean, isUpdate: Boolean) : StartupTask(activity) {
    private val history: PreferenceStore2 = Storage.getMap("initial_locations")
    /**
     * Any stored value other than "true", ignoring case, reads as false.
     */
    private val initialLocationsFailed = history.get("initial_locations_failed").toBoolean()
    /**
     * && binds tighter than ||, so an update with HISTORY_INSERT_LOCATIONS_UPDATE true inserts on
     * its own, and a set failure flag always inserts.
     */
    private val insertLocations = isFirstStart && AppConfig.main.getBoolean("HISTORY_INSERT_LOCATIONS_FIRST_START", false) || isUpdate && AppConfig.main.getBoolean("HISTORY_INSERT_LOCATIONS_UPDATE", false) || initialLocationsFailed
    private val insertLocationsOnLocSearch = AppConfig.main.getBoolean("HISTORY_INSERT_LOCATIONS_LOC_SEARCH", true)

    /**
     * Fetch and store a set of locations
     * @param activity the current activity
     */
    private suspend fun fetchAndStoreLocations(activity: BaseActivity) {
        val repository = ConnectionMapper.createLocationRepository(activity)
        if (!insertLocationsOnLocSearch) {
            // When locations do not come from a live search, the repository uses CacheMode.LOAD
            // with this JSON file.
            repository.setCacheMode(CacheMode.LOAD, "history_default_locations.json")
        }
        val defaultLocations = repository.locationSearch(0)
        // The history is written on the main dispatcher.
        defaultLocations.onSuccess { locations -> withContext(Dispatchers.Main) {
                    HistoryUtils.addToHistory(activity, locations)
                    // A fetch that succeeds ends the retries that an earlier failure flagged.
                    history.put("initial_locations_failed", false.toString())
                } }
                .onFailure {
                    // Only live-search failures are flagged for a retry, and a failure in cache
                    // mode is not recorded.
                    if (insertLocationsOnLocSearch) {
                        history.put("initial_locations_failed", true.toString())
                    }
                }
    }

    override suspend fun run() {
        if (insertLocations) {
            coroutineScope {

                // display update dialog while the locations are fetched
                val dialog = async {
                    // Because the alert is not cancelable, only the cancel below dismisses it.
                    alert(activity, Text.FromResource(R.string.haf_history_update_title), Text.FromResource(R.string.haf_history_update_text), cancelable = false)
                }

                // fetch locations
                fetchAndStoreLocations(activity)
                // The fetch has ended, whether it succeeded or failed, so the alert is cancelled
                // and coroutineScope can return.
                dialog.cancel()
            }
        } else {
            // store the failure flag as read
            history.put("initial_locations_failed", initialLocationsFailed.toString())
        }
    }
}
