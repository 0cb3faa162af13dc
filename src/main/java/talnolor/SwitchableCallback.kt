/*
 * Packs three unrelated single-argument callbacks into one function object and picks the branch by
 * kind. Kind 0 copies a map configuration's live setting onto a MapRectHolder, kind 1 looks up a
 * home screen module, and any other kind toggles the walk-directions follow-mode buttons. Only
 * kind 1 returns a meaningful value; the others return Unit.
 */
package talnolor

import android.view.View
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.utils.ViewUtils

class SwitchableCallback(@JvmField val kind: Int, @JvmField val target: Any) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                (target as MapRectHolder).liveMapConfiguration = (arg as MapConfiguration).liveMapConfiguration
                return Unit
            }
            1 -> {
                // Expects the form "TYPE:VISIBILITY". The result is null when no configured module
                // has that type name.
                return (target as HomeScreenModules).findModuleById(arg as String)
            }
            else -> {
                val isGpsFixActivated: Boolean = arg as Boolean
                val walkDirectionsFlyout: WalkDirectionsFlyout = target as WalkDirectionsFlyout
                // The start button is shown only without an active GPS fix and the stop button
                // only with one, so at most one of them is visible. A view that is not found is
                // skipped.
                walkDirectionsFlyout.rootView.findViewById<View>(de.talnolor.android.R.id.walk_directions_follow_mode_start_button)?.let {
                    ViewUtils.setVisible(it, !isGpsFixActivated)
                }
                walkDirectionsFlyout.rootView.findViewById<View>(de.talnolor.android.R.id.walk_directions_follow_mode_stop_button)?.let {
                    ViewUtils.setVisible(it, isGpsFixActivated)
                }
                return Unit
            }
        }
    }
}
