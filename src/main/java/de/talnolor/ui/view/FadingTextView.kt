package de.talnolor.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import de.talnolor.android.R

/**
 * Text view that is able to fade out its text with a given overlay.
 * This overlay is applied at the bottom of the text view,
 * if the text exceeds the view's height.
 */
class FadingTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    private lateinit var overlayDrawable: Drawable
    private val fadingHeight: Int

    init {
        val styleValues = context.obtainStyledAttributes(attrs, R.styleable.FadingTextView, 0, 0)
        val drawable = if (styleValues.hasValue(R.styleable.FadingTextView_fadingDrawable)) {
            // user specifies a custom fading drawable
            styleValues.getDrawable(R.styleable.FadingTextView_fadingDrawable)!!
        } else {
            // user specifies a start color and an end color for the gradient to create
            val startColor = styleValues.getColor(R.styleable.FadingTextView_startColor, Color.TRANSPARENT)
            val endColor = styleValues.getColor(R.styleable.FadingTextView_endColor, Color.TRANSPARENT)
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
        }
        // The drawable gets this view as its callback so its invalidations redraw this view.
        unscheduleDrawable(drawable)
        drawable.callback = this

        // A stateful drawable starts in the view's current state instead of waiting for the next
        // state change.
        if (drawable.isStateful) {
            drawable.state = drawableState
        }

        overlayDrawable = drawable
        // Zero means no overlay height, so nothing visible is drawn.
        fadingHeight = styleValues.getDimensionPixelSize(R.styleable.FadingTextView_fadingHeight, 0)
        styleValues.recycle()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Redraws only when the new state actually changed the drawable.
        if (overlayDrawable.isStateful) if (overlayDrawable.setState(drawableState)) invalidate()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        overlayDrawable.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The overlay is drawn only when the text layout is taller than the view, so text that
        // fits is never faded.
        if (layout.height > height) overlayDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Anchors the overlay to the bottom fadingHeight pixels; for example, height 100 and
        // fadingHeight 30 give bounds 70 to 100.
        overlayDrawable.setBounds(0, height - fadingHeight, width, height)
    }
}
