/*
 * Shifts the canvas sideways when the span's line is the layout's ellipsized last line, while
 * reserving no margin of its own. The shift is the ellipsis start plus the ellipsis width, both
 * measured by EllipsisMeasure with the given paint.
 */
package talnolor

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {

    /**
     * Reports zero, so the span takes no space; its only effect is the canvas translation below.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout != null && paint != null) {
            val lineForOffset = layout.getLineForOffset(start)
            // Only the layout's last line qualifies, found from the offset where the span's text
            // starts.
            if (lineForOffset == layout.lineCount - 1) {
                if (layout.getEllipsisCount(lineForOffset) > 0) {
                    val ellipsisStart = EllipsisMeasure.measureStart(layout, lineForOffset, paint)
                    // For example, an ellipsis start of 120f and a width of 15f move the canvas
                    // 135f to the right.
                    val ellipsisWidth = ellipsisStart + EllipsisMeasure.measureWidth(layout, lineForOffset, paint)
                    // Shift the ellipsized last line by the measured offset
                    if (ellipsisWidth != 0f) {
                        canvas!!.translate(ellipsisWidth, 0f)
                    }
                }
            }
        }
    }
}
