/*
 * Checks whether a touch lands on any view in a hierarchy that carries the pass-through tag.
 * Children are tested depth-first before the view itself. The raw screen coordinates of the event
 * are compared with each view's position on screen.
 */
package talnolor

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R

fun View.hitsPassThroughView(ev: MotionEvent): Boolean {
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val v = this.getChildAt(i)
            if (v.hitsPassThroughView(ev)) {
                return true
            }
        }
    }
    // Any non-null tag value turns the check on.
    val viewShouldPassTouchesThrough = getTag(R.id.tag_pass_touches_through) != null
    if (viewShouldPassTouchesThrough) {
        val loc = IntArray(2)
        getLocationOnScreen(loc)
        val x = loc[0]
        val xt = ev.rawX.toInt()
        // The comparisons are strict, so a view at x 100 with width 50 matches raw x values from
        // 101 to 149 only.
        if (xt > x && xt < x + width) {
            val y = loc[1]
            val yt = ev.rawY.toInt()
            if (yt > y && yt < y + height) {
                return true
            }
        }
    }
    return false
}
