/*
 * Chooses the dispatch path by masked action and returns the view's result. Masking drops the
 * pointer index, so a second finger's ACTION_POINTER_DOWN still counts as a touch. Hover and
 * scroll events go to the generic path.
 */
package talnolor

import android.view.MotionEvent
import androidx.compose.ui.viewinterop.ViewFactoryHolder

/**
 * Forwards touch events to the view's `dispatchTouchEvent` and all other motion events
 * to its `dispatchGenericMotionEvent`.
 */
private class ViewFactoryTouchDispatcher(private val holder: ViewFactoryHolder<*>) :
    (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> holder.dispatchTouchEvent(event)
            else -> holder.dispatchGenericMotionEvent(event)
        }
    }
}
