/*
 * Layout that consumes touches so they do not reach views behind it, except gestures that start
 * where hitsPassThroughView reports a hit.
 */
package de.talnolor.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import talnolor.hitsPassThroughView

class TouchBlockerLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null || event.action != MotionEvent.ACTION_DOWN || !hitsPassThroughView(
                event
            )
        ) {
            super.onTouchEvent(event)
            return true
        }
        // Declining the down event means the rest of that gesture is not sent here.
        return false
    }
}
