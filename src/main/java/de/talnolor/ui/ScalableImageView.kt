/*
 * An image view that passes each touch event to both a pinch-scale detector and a gesture
 * detector, whose listeners are given this view so they can act on it.
 */
package de.talnolor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import de.talnolor.ui.view.OnlineImageView
import talnolor.GestureHelper
import talnolor.GestureListener
import talnolor.ScaleListener

class ScalableImageView(context: Context, attrs: AttributeSet?) : OnlineImageView(context, attrs, 0) {
    private val gestureDetector: GestureHelper
    private val scaleDetector: ScaleGestureDetector

    init {
        this.scaleDetector = ScaleGestureDetector(context, ScaleListener(this))
        this.gestureDetector = GestureHelper(context, GestureListener(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The scale detector runs first and its result is held, so it sees every event even when
        // the gesture detector consumes it; the event counts as handled if either one handled it.
        val onTouchEvent = this.scaleDetector.onTouchEvent(ev)
        return this.gestureDetector.detector.onTouchEvent(ev) || onTouchEvent
    }
}
