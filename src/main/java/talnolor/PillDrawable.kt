/*
 * Draws a pill shape: straight top and bottom edges joined by semicircles whose radius is half the
 * height. applyStyle also widens the left and right padding to at least a third of the intrinsic
 * height.
 */
package talnolor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import kotlin.math.max

class PillDrawable(
    context: Context
) : BaseShapeDrawable(context) {

    override fun drawShape(canvas: Canvas) {
        val rect = shapeRect
        val radius = (rect.bottom - rect.top) / 2f
        val path = Path()
        path.moveTo(rect.left + radius, rect.top)
        path.lineTo(rect.right - radius, rect.top)
        val l = rect.left
        val r = rect.right
        // arcTo takes the bounds of an oval, so shapeRect is narrowed to a square at the right end
        // for this arc. For example, height 20 with left 0 and right 100 gives radius 10 and oval
        // bounds 80..100.
        rect.left = r - radius * 2
        path.arcTo(rect, 270f, /* sweep = */ 180f, /* forceMoveTo = */ false)
        rect.left = l
        path.lineTo(rect.right - radius, rect.bottom)
        rect.right = l + radius * 2
        path.arcTo(rect, 90f, /* sweep = */ 180f, /* forceMoveTo = */ false)
        canvas.drawPath(path, paint)
    }

    override fun applyStyle(padding: Int, backgroundColor: Int) {
        this.padding = padding
        this.backgroundColor = backgroundColor
        paddingRect.left = max(paddingRect.left, intrinsicHeight / 3)
        paddingRect.right = max(paddingRect.right, intrinsicHeight / 3)
    }
}
