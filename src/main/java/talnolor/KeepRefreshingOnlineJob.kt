/*
 * Starts an online-only search each time the auto-refresh interval since timestamp has passed,
 * unless refreshing is set. A non-positive interval returns without ever refreshing.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils

suspend fun StationTableResultScreen.keepRefreshingOnline() {
    if (StationTableResultScreen.autoRefreshInterval <= 0) return

    // First waits a fixed 60 000 ms, then waits out the rest of the interval counted from
    // timestamp.
    val preloadInterval: Long = 60_000
    DelayProvider.delay(preloadInterval)

    DelayProvider.delay(timestamp + StationTableResultScreen.autoRefreshInterval - DateTimeUtils.getCurrentTimeMillis())

    // Refresh online each time the interval has elapsed, unless a refresh is already running
    while (true) {

        if (timestamp + StationTableResultScreen.autoRefreshInterval <= DateTimeUtils.getCurrentTimeMillis() && !refreshing) {
            refreshPending = true
            facade?.startSearch(SearchMode.ONLINE_ONLY)
        }

        DelayProvider.delay(timestamp + StationTableResultScreen.autoRefreshInterval - DateTimeUtils.getCurrentTimeMillis())
    }
}
