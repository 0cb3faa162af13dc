/*
 * Switches a connection list between its recycler view and a placeholder, and animates the list
 * open or closed. While the list shows, the panel's group views and their descendants are hidden
 * from accessibility.
 */
package talnolor

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.talnolor.utils.collapse
import de.talnolor.utils.expand
import de.talnolor.utils.setVisible

class ListToggler(val recyclerView: RecyclerView, val placeholderView: View, val panel: ConnectionOverviewScreen) {
    fun setContentVisible(visible: Boolean) {
        setVisible(recyclerView, visible)
        setVisible(placeholderView, !visible)
        // A null connectionGroupViews skips only the accessibility change.
        panel.connectionGroupViews?.forEach {
            it.importantForAccessibility =
                if (visible) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
        if (visible) expand(recyclerView, true) else collapse(recyclerView, true)
    }
}
