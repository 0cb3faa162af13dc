/*
 * Function whose kind picks its behavior. Kind 0 returns whether a FlyoutHost's selection is
 * selected, or false when there is no selection. Other kinds wrap a View in a ViewGroupHolder only
 * if it is a ViewGroup, and otherwise return null.
 */
package talnolor

import android.view.View
import android.view.ViewGroup

public class ViewGroupWrapper(private val kind: Int) : (Any?) -> Any? {
    public override operator fun invoke(obj: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val holder = obj as FlyoutHost
                holder.getSelection()?.isSelected ?: false
            }
            else -> {
                val group = (obj as View?) as? ViewGroup
                group?.let { ViewGroupHolder(it) }
            }
        }
    }

    /**
     * Holds one shared instance for each kind.
     */
    public companion object {
        public val SELECTED_FILTER: ViewGroupWrapper = ViewGroupWrapper(0)
        public val VIEW_GROUP_WRAPPER: ViewGroupWrapper = ViewGroupWrapper(1)
    }
}
