/*
 * Implements Canvas2 by forwarding each call to an android.graphics.Canvas held in a replaceable
 * field that starts as CanvasHolder.sharedCanvas. Paint styles pass through toPaint and images
 * through toBitmap on every call, and path operations accept only AndroidPath and throw for
 * anything else. save and drawBounds push onto the canvas save stack and beginGroup pops it, so
 * these calls must stay balanced, while restore and endGroup pass the canvas to CanvasBlocks.end
 * instead.
 */
package talnolor

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Region

class AndroidCanvas : Canvas2 {
    /**
     * drawImageRect creates this on its first call and reuses it afterwards, so each call
     * overwrites the bounds from the previous one.
     */
    var srcRect: Rect? = null
    var dstRect: Rect? = null

    var canvas: Canvas = CanvasHolder.sharedCanvas

    override fun drawRectBounds(left: Float, top: Float, right: Float, bottom: Float, paint: PaintStyle) {
        canvas.drawRect(left, top, right, bottom, paint.toPaint())
    }

    override fun moveTo(x: Float, y: Float) {
        // Scales the current matrix by x horizontally and y vertically, so 1 and 1 leave it
        // unchanged.
        canvas.scale(x, y)
    }

    override fun drawLine(p1: Offset, p2: Offset, paint: PaintStyle) {
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint.toPaint())
    }

    override fun setStrokeWidth(angle: Float) {
        // Rotates the canvas by angle degrees about the current origin.
        canvas.rotate(angle)
    }

    override fun drawImage(image: DrawableResource, offset: Offset, paint: PaintStyle) {
        val bitmap = image.toBitmap()
        canvas.drawBitmap(bitmap, offset.x, offset.y, paint.toPaint())
    }

    override fun drawCubicSegment(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: PaintStyle) {
        canvas.drawRoundRect(left, top, right, bottom, rx, ry, paint.toPaint())
    }

    override fun drawQuadraticSegment(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, paint: PaintStyle) {
        // Passing false for useCenter draws only the curve of the arc, with no lines to the oval's
        // centre.
        canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, false, paint.toPaint())
    }

    override fun save() {
        canvas.save()
    }

    override fun drawCircle(radius: Float, center: Offset, paint: PaintStyle) {
        canvas.drawCircle(center.x, center.y, radius, paint.toPaint())
    }

    override fun restore() {
        CanvasBlocks.end(canvas, false)
    }

    // Offsets and sizes are packed as two ints: x/width in the high 32 bits, y/height in the low 32 bits.
    override fun drawImageRect(image: DrawableResource, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, paint: PaintStyle) {
        // Both rects are always created together, so checking srcRect alone also covers dstRect.
        if (srcRect == null) {
            srcRect = Rect()
            dstRect = Rect()
        }

        val bitmap = image.toBitmap()
        // Example: srcOffset (10 shl 32) or 20 and srcSize (30 shl 32) or 40 give left 10, top 20,
        // right 40 and bottom 60.
        srcRect!!.left = (srcOffset shr 32).toInt()
        srcRect!!.top = (srcOffset and 0xffffffffL).toInt()
        srcRect!!.right = srcRect!!.left + (srcSize shr 32).toInt()
        srcRect!!.bottom = srcRect!!.top + (srcSize and 0xffffffffL).toInt()

        dstRect!!.left = (dstOffset shr 32).toInt()
        dstRect!!.top = (dstOffset and 0xffffffffL).toInt()
        dstRect!!.right = dstRect!!.left + (dstSize shr 32).toInt()
        dstRect!!.bottom = dstRect!!.top + (dstSize and 0xffffffffL).toInt()

        canvas.drawBitmap(bitmap, srcRect!!, dstRect!!, paint.toPaint())
    }

    override fun transform(values: FloatArray) {
        // values is read row-major as a 4x4 matrix and needs at least 16 entries; z becomes true
        // at the first entry that differs from the identity.
        var z = false
        for (i in 0..<4) {
            for (j in 0..<4) {
                val identityValue = if (i == j) 1f else 0f
                if (values[(i * 4) + j] != identityValue) {
                    z = true
                    break
                }
            }
        }
        // An identity array skips allocating a Matrix and leaves the canvas unchanged.
        if (z) {
            val matrix = Matrix()
            matrix.setFrom(values)
            canvas.concat(matrix)
        }
    }

    override fun setPaint(pathShape: PathShape, mode: Int) {
        if (pathShape is AndroidPath) {
            // Mode 0 cuts the path out of the clip, and any other value keeps only the overlap.
            canvas.clipPath(pathShape.path, if (mode == 0) Region.Op.DIFFERENCE else Region.Op.INTERSECT)
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
    }

    override fun drawPath(pathShape: PathShape, paint: PaintStyle) {
        if (pathShape is AndroidPath) {
            canvas.drawPath(pathShape.path, paint.toPaint())
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
    }

    override fun drawRectBoundsMode(left: Float, top: Float, right: Float, bottom: Float, mode: Int) {
        // Uses the same mapping as setPaint: 0 removes the rectangle from the clip, and any other
        // value intersects with it.
        canvas.clipRect(left, top, right, bottom, if (mode == 0) Region.Op.DIFFERENCE else Region.Op.INTERSECT)
    }

    override fun translate(x: Float, y: Float) {
        canvas.translate(x, y)
    }

    override fun drawBounds(bounds: RectBounds, paint: PaintStyle) {
        val paint = paint.toPaint()
        // Pushes an offscreen layer limited to bounds, and the paint is applied when a later
        // restore pops that layer.
        canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, paint, 31)
    }

    override fun beginGroup() {
        // Pops the most recent save or saveLayer, and the canvas throws if nothing is saved.
        canvas.restore()
    }

    override fun endGroup() {
        // Differs from restore only in passing true to CanvasBlocks.end.
        CanvasBlocks.end(canvas, true)
    }
}
