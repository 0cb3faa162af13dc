/*
 * Handles a boolean change for one of two targets chosen by mode. In mode 0, target is a
 * MapPlannerFragment: true sets a manual-only search trigger. Any other value, false or null, sets
 * automatic start and then either replays pending request parameters once or, when the planner is
 * hidden, refreshes the current position and marks the planner visible. Both paths end with
 * applyPlannerConfiguration. In any other mode, target is a SwipeRefreshLayout that receives the
 * value as its refreshing state, so p1 must then be a non-null Boolean.
 */
package talnolor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.talnolor.app.MainConfig
import de.talnolor.utils.LocationUtils

internal class ConfigToggleListener(val mode: Int, val target: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                if ((p1 as Boolean?) == true)
                    (target as MapPlannerFragment).requestActions.searchTrigger = MainConfig.SearchTrigger.MANUAL_ONLY
                else {
                    target as MapPlannerFragment
                    target.requestActions.searchTrigger = MainConfig.SearchTrigger.AUTOMATIC_START
                    // Pending important parameters are used once: _nextLocation is cleared, the
                    // request is run, and the flag is reset.
                    if (target.plannerConfiguration.importantRequestParams) {
                        val nextLocation = target.plannerConfiguration._nextLocation
                        nextLocation?.let {
                            val v = target.requestActions.requestHolder
                            // 100 replaces the request source with the current position and 200
                            // clears its target; any other value leaves the request unchanged but
                            // still runs it.
                            when (it) {
                                100 -> {
                                    v.setRequest(
                                        (v.request as NavigationConfig).copy(
                                            source = LocationUtils.createCurrentPosition(
                                                target.requestActions.currentPosition
                                            )
                                        )
                                    )
                                }

                                200 -> {
                                    v.setRequest(
                                        (v.request as NavigationConfig).copy(
                                            target = null
                                        )
                                    )
                                }
                            }

                            target.plannerConfiguration._nextLocation = null
                            target.requestActions.onRequestPressed()
                        }

                        // The flag is reset even when _nextLocation was null, which drops the
                        // pending state without running a request.
                        target.plannerConfiguration.importantRequestParams = false
                    } else if (!target.mapPlannerVisible) {
                        // The position is refreshed only while the planner is hidden; setting the
                        // flag stops later calls from repeating it.
                        target.requestActions.updateCurrentPosition()
                        target.mapPlannerVisible = true
                    }
                }
                (target as MapPlannerFragment).applyPlannerConfiguration()
            }

            else -> (target as SwipeRefreshLayout).setRefreshing(p1 as Boolean)
        }
    }
}
