/*
 * Hands every touch event, with its bound holder, to the handler and returns false so the event
 * isn't consumed.
 */
package talnolor

import android.view.MotionEvent
import android.view.View

class DragTouchListener(private val handler:HolderTouchHandler,private val target:ItemHolder) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        handler.invoke(target, event!!)

        // We don't consume the event
        return false
    }

}
