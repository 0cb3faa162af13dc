/*
 * Routes one callback value by kind: kind 0 sets a nullable Boolean as the enabled flag of an
 * ExpandController's pending content, and any other kind selects a MapLocation on the flyout's map
 * view model.
 */
package talnolor

import de.talnolor.maps.flyout.LocationListFlyoutProvider

class ActionCallback2(val kind: Int, val target: Any?) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val expanded = value as Boolean?
                val cur = target as ExpandController
                val content = cur.pending
                // With no pending content, the value is dropped and nothing is notified.
                if (content != null) {
                    content.enabled = expanded
                    cur.notifyChanged(content)
                }
            }
            else -> {
                val params = value as MapLocation
                val cb = target as LocationListFlyoutProvider
                cb.mapViewModel.select(params, true)
            }
        }
    }
}
