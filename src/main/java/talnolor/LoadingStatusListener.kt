/*
 * Callback that mirrors a loading state onto a station table screen. Any state other than LOADING
 * ends a refresh: it stamps the current time, clears the pending flag and launches a client-info
 * evaluation in the screen's lifecycle scope. It then syncs the swipe spinner.
 */
package talnolor

import androidx.lifecycle.lifecycleScope

import de.talnolor.utils.DateTimeUtils

import kotlinx.coroutines.launch

class LoadingStatusListener(private val stationTableResultScreen: StationTableResultScreen) : Function1<LoadingState, Unit> {
    override fun invoke(state: LoadingState) {
        stationTableResultScreen.refreshing = state == LoadingState.LOADING

        if (!stationTableResultScreen.refreshing) {
            stationTableResultScreen.timestamp = DateTimeUtils.getCurrentTimeMillis()
            stationTableResultScreen.refreshPending = false
            // No context means the screen is detached, so the evaluation is skipped.
            stationTableResultScreen.context?.let {
                stationTableResultScreen.lifecycleScope.launch {
                    ServersideClientInfoEvaluator(it)
                }
            }
        }

        if (stationTableResultScreen.swipeRefresh != null) {
            // The spinner shows only while loading with no refresh pending. LOADING with
            // refreshPending true leaves it hidden.
            stationTableResultScreen.swipeRefresh!!.isRefreshing = stationTableResultScreen.refreshing && !stationTableResultScreen.refreshPending
        }
    }
}
