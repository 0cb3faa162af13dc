/*
 * Does one of two jobs, chosen by type. Type 0 stores the given GeoRect as the target's
 * visibleRect and returns Unit. Any other type treats the argument as the list of hidden home
 * modules and returns a plural description string.
 */
package talnolor

import android.app.Application
import de.talnolor.android.R
import de.talnolor.data.GeoRect

class HomeScreenCallback(
    @JvmField val type: Int,
    @JvmField val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val area = p1 as GeoRect?
                (target as VisibleRectHolder).visibleRect = area
                return Unit
            }

            else -> {
                val invisibleHomeModules = p1 as List<*>
                // Returns null when the HOME_SCREEN_EDITABLE flag is off (default true) or the
                // list is empty. Example: 3 hidden modules select the plural form for 3 and pass 3
                // as the format argument.
                return if (FeatureFlags.instance.getBoolean("HOME_SCREEN_EDITABLE", true) && invisibleHomeModules.isNotEmpty()) {
                    (target as Application).resources.getQuantityString(
                        R.plurals.haf_action_edit_home_screen_description,
                        invisibleHomeModules.size,
                        *arrayOf(Integer.valueOf(invisibleHomeModules.size))
                    )
                } else null
            }
        }
    }
}

/** A holder of a map's visible area, as kind 0 of [HomeScreenCallback] sets it. */
interface VisibleRectHolder {
    var visibleRect: GeoRect?
}
