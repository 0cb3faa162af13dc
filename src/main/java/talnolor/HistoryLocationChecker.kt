/*
 * Asks the server to revitalize the stored history locations. When there is a non-empty answer, it
 * then runs two steps on the IO dispatcher, in order. First it matches each answered location to a
 * location history entry. Entries that need an update are counted and trigger one shortcut update
 * task. Broken entries are counted and passed to saveTakeMeThere. Counts and percentage buckets
 * are sent as tracking events. Second, the answered locations are applied to the histories.
 */
package talnolor

import android.content.Context
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryUpdate
import de.talnolor.data.history.SmartLocation
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryLocationChecker(val context: Context) {
    /**
     * Checks the histories' locations on the server (the revitalization request): the location
     * history's results are counted and reported, a broken place loses its shortcut, and the
     * answered locations are applied to the histories.
     */
    suspend fun revitalizeLocations() {
        val allLocations = HistoryUpdate.getAllLocationForRevitalization()
        val locations = LocationRevitalizeCoroutine(context, allLocations).await()
        // An empty answer ends here, so no tracking events are sent and nothing is applied.
        if (locations.isEmpty()) {
            return
        }
        withContext(Dispatchers.IO) {
            checkHistoryLocations(this@HistoryLocationChecker, locations, History.getLocationHistory().items)
            HistoryUpdate.applyRevitalizedLocations(locations, false)
        }
    }

    companion object {
        @JvmStatic
        suspend fun checkHistoryLocations(
            checker: HistoryLocationChecker,
            locations: Collection<RevitalizedLocation>,
            historyItems: List<HistoryItem<SmartLocation>>
        ) {
            val searchContext = SearchClusterContext(checker.context)
            var brokenCount = 0
            var updatedCount = 0
            var hasPendingUpdate: Boolean = false

            // Answers are matched by comparing each entry's request key with eteID, and only the
            // first matching entry is used. Answers with no matching entry are ignored.
            locations.forEach { locationData ->
                val historyItem: HistoryItem<SmartLocation>? = historyItems.find { historyEntry ->
                    historyEntry.data.location.requestKey == locationData.eteID
                }
                if (historyItem != null) {
                    val state = locationData.state
                    // A VALID answer counts as updated only while forced location updates are on.
                    // Any other state is counted neither as updated nor as broken.
                    if (state == RevitalizationState.UPDATE || (state == RevitalizationState.VALID && HistoryUpdate.isForceLocationUpdate())) {
                        hasPendingUpdate = true
                        ++updatedCount
                    } else if (locationData.state == RevitalizationState.BROKEN) {
                        ++brokenCount
                        searchContext.saveTakeMeThere(historyItem.data)
                    }
                }
            }

            // At most one shortcut update task runs, however many entries need an update.
            if (hasPendingUpdate) {
                val db: ShortcutRepository = searchContext.db
                val context: Context = searchContext.context
                ShortcutUpdateTask(context, db, null).execute()
            }
            // Percentages are taken over all history entries, not over the answered locations, so
            // entries without an answer lower them.
            val size = historyItems.size
            trackCounts(size, updatedCount, brokenCount, "history-check-takeme")
        }

        @JvmStatic
        fun percentBucket(count: Int, total: Int): String? {
            // Integer division truncates. For example, 1 of 15 gives 6 and lands in 1-10P, while 1
            // of 300 gives 0 and lands in 0P. A count above the total gives over 100, which
            // returns null.
            val percent = if (total > 0) (count * 100) / total else 0
            return when {
                percent == 0 -> "0P"
                percent in 1..10 -> "1-10P"
                percent in 11..20 -> "11-20P"
                percent in 21..30 -> "21-30P"
                percent in 31..40 -> "31-40P"
                percent in 41..50 -> "41-50P"
                percent in 51..60 -> "51-60P"
                percent in 61..70 -> "61-70P"
                percent in 71..80 -> "71-80P"
                percent in 81..90 -> "81-90P"
                percent in 91..99 -> "91-99P"
                percent == 100 -> "100P"
                else -> null
            }
        }

        @JvmStatic
        fun trackCounts(total: Int, updated: Int, broken: Int, prefix: String) {
            Webbug.trackEvent("$prefix-count", Webbug.ParamPair("counter", total.toString()))
            // With an empty history only the count event is sent.
            if (total > 0) {
                Webbug.trackEvent("$prefix-update", Webbug.ParamPair("percent", percentBucket(updated, total)))
                Webbug.trackEvent("$prefix-broken", Webbug.ParamPair("percent", percentBucket(broken, total)))
            }
        }
    }
}
