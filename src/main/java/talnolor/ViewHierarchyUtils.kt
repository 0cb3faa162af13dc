/*
 * Finds the nearest Flyout above a view.
 */
package talnolor

import android.view.View
import de.talnolor.maps.flyout.Flyout

object ViewHierarchyUtils {

    @JvmStatic
    fun findFlyoutAncestor(view: View): View? {
        return when (val viewParent = view.parent) {
            is Flyout -> viewParent
            is View -> findFlyoutAncestor(viewParent)
            else -> null
        }
    }
}
