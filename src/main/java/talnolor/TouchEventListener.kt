/*
 * Forwards every motion event unchanged to the host's onTouchEvent function.
 */
package talnolor

import android.view.MotionEvent

class TouchEventListener(val host: TouchEventHost) : Function1<MotionEvent, Unit> {
    override fun invoke(motionEvent: MotionEvent) {
        host.onTouchEvent.invoke(motionEvent)
    }
}
