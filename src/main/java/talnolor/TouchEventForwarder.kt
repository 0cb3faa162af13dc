/*
 * Function object that passes each MotionEvent to the host filter's onTouchEvent callback.
 */
package talnolor

import android.view.MotionEvent

private class TouchEventForwarder(private val host: TouchInteropFilter) : (MotionEvent) -> Unit {
    override fun invoke(motionEvent: MotionEvent) {
        host.onTouchEvent.invoke(motionEvent)
    }
}
