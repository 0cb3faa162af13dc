/*
 * Extends SwipeRefreshLayout only by a public buffering flag that starts out false.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class BufferedSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {
    @JvmField
    var buffering = false

    companion object {
        @JvmField
        val DEFAULT_OFFSET = 0
    }
}
