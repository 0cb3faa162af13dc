package talnolor

import android.view.View

/**
 * The content a flyout shows when expanded: its view, told when the flyout collapses or expands.
 */
interface ExpandedContent {
    val view: View?

    fun onCollapsed()

    fun onExpanded()
}
