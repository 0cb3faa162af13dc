package de.talnolor.maps.flyout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.iterator

/**
 * Container for the expanded content of the flyout.
 * Every child is laid out at the top left corner inside the padding.
 */
class FlyoutExpandedContentContainer(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * Every child is stacked at the same top-left padding corner, so later children draw over
     * earlier ones.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var currentX: Int
        var currentY: Int
        for (child in this) {
            currentY = paddingTop
            currentX = paddingLeft

            // The right edge starts from paddingLeft, so a child wider than the space overflows
            // the right padding rather than being clipped.
            child.layout(currentX, currentY, paddingLeft + child.measuredWidth, currentY + child.measuredHeight)
        }
    }

    /**
     * Children are measured first because the AT_MOST branches below read their measured sizes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom
        for (child in this) {
            // Padding is subtracted inside makeChildMeasureSpec, so children never get the padded
            // area.
            val childWidthSpec = makeChildMeasureSpec(widthMeasureSpec, child.layoutParams.width, horizontalPadding)
            val childHeightSpec = makeChildMeasureSpec(heightMeasureSpec, child.layoutParams.height, verticalPadding)
            child.measure(childWidthSpec, childHeightSpec)
        }
        val parentWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val measuredWidth: Int
        // Only AT_MOST wraps the widest child; EXACTLY and UNSPECIFIED both take the spec size,
        // which is 0 for UNSPECIFIED when so passed.
        measuredWidth = if (parentWidthMode == MeasureSpec.AT_MOST) {
            // With no children this is the padding alone, e.g. 16 + 16 = 32.
            horizontalPadding + (children.maxOfOrNull { it.measuredWidth } ?: 0)
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }

        val parentHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val measuredHeight: Int
        // largest child height in AT_MOST mode, otherwise the size of the spec
        measuredHeight = if (parentHeightMode == MeasureSpec.AT_MOST) {
            verticalPadding + (children.maxOfOrNull { it.measuredHeight } ?: 0)
        } else {
            MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    companion object {
        /**
         * The parent mode is ignored, so an UNSPECIFIED parent of size 0 gives children a negative
         * or zero limit, e.g. 0 - 32 = -32.
         */
        private fun makeChildMeasureSpec(parentSpec: Int, childLP: Int, padding: Int): Int {

            // remove padding from known parent size
            val parentWidth = View.MeasureSpec.getSize(parentSpec) - padding
            return when (childLP) {
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                }
                ViewGroup.LayoutParams.WRAP_CONTENT -> {

                    // in wrap mode the child view may become at most as large as the parent
                    View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST)
                }
                else -> {

                    // request an exact size for the child view
                    View.MeasureSpec.makeMeasureSpec(childLP, View.MeasureSpec.EXACTLY)
                }
            }
        }
    }
}
