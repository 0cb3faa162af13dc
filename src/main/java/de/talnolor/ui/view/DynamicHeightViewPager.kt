package de.talnolor.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] that dynamically adjusts it's own height based on the height of the current active child.
 * WrapContent has to be set in the height layout_param of the view!
 */
class DynamicHeightViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var currentView: View? = null
        set(value) {
            // Layout is only requested when a different view is set, so assigning the same page
            // again costs no measure pass.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    @SuppressLint("NewApi") // start/endPaddings
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = currentView
        // Without a current view the pager measures like a plain ViewPager.
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Paddings are taken off the parent's size before measuring the child and added back
        // afterwards, so the pager ends up as tall as the child plus its own padding.
        val horizontalPaddings = paddingStart + paddingEnd
        val verticalPaddings = paddingTop + paddingBottom

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Clamped at zero so paddings wider than the given size never produce a negative spec
        // size, e.g. 20 - 30 becomes 0 rather than -10.
        val reducedWidth = (MeasureSpec.getSize(widthMeasureSpec) - horizontalPaddings).coerceAtLeast(0)
        val reducedHeight = (MeasureSpec.getSize(heightMeasureSpec) - verticalPaddings).coerceAtLeast(0)

        child.measure(
            MeasureSpec.makeMeasureSpec(
                reducedWidth,
                widthMode
            ),
            MeasureSpec.makeMeasureSpec(
                reducedHeight,
                heightMode
            )
        )
        // The child's size plus paddings is capped at the parent's spec size, e.g. a child of 300
        // with 16 padding in an AT_MOST 250 spec measures 250. An unspecified height, as in a
        // scroll view, has no cap and goes on as exact, since ViewPager measures it as zero.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                (child.measuredWidth + horizontalPaddings).coerceAtMost(MeasureSpec.getSize(widthMeasureSpec)),
                widthMode
            ),
            MeasureSpec.makeMeasureSpec(
                if (heightMode == MeasureSpec.UNSPECIFIED) child.measuredHeight + verticalPaddings
                else (child.measuredHeight + verticalPaddings).coerceAtMost(MeasureSpec.getSize(heightMeasureSpec)),
                if (heightMode == MeasureSpec.UNSPECIFIED) MeasureSpec.EXACTLY else heightMode
            )
        )
    }
}
