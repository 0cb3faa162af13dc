/*
 * Draws a blurred shadow of a brush's outline onto the drawing scope's canvas. The scope size is
 * grown by the inset in pixels, and the brush is asked for an outline at that size. A paint gets
 * the color and, when the blur is positive, a normal BlurMaskFilter. The canvas is then shifted by
 * the offset, and the rectangle, rounded or generic outline is drawn with that paint.
 */
package talnolor

import android.graphics.BlurMaskFilter

class BlurShadowDrawer(
    val inset: Float,
    val brush: BrushSource,
    val color: Long,
    val blurRadius: Float,
    val offsetX: Float,
    val offsetY: Float,
) : (DrawingScope) -> Unit {

    override fun invoke(scope: DrawingScope) {
        val height = PackedSize2.getHeight(scope.size)
        val insetDp = inset
        // The inset in pixels is added to each dimension; e.g., a 100 px tall scope with an inset
        // that converts to 8 px gives a shadow height of 108 px.
        val shadowHeight = scope.toPx(insetDp) + height
        val width = PackedSize2.getWidth(scope.size)
        val shadowSize = OffsetUtils.pack(shadowHeight, scope.toPx(insetDp) + width)
        val outline = brush.createOutline(shadowSize, scope.layoutDirection, scope)
        val paint = PaintFactory.create()
        paint.applyColor(color)
        val blur = blurRadius
        // A blur radius that converts to 0 px or less leaves the paint without a mask filter, so
        // the shadow is drawn with a hard edge.
        if (scope.toPx(blur) > 0.0f) {
            val filter = BlurMaskFilter(scope.toPx(blur), BlurMaskFilter.Blur.NORMAL)
            val frameworkPaint = paint.nativePaint
            frameworkPaint.setMaskFilter(filter)
        }
        val canvas = scope.drawContext.canvas
        // The canvas state is saved before translating, so the offset is applied on top of the
        // saved state.
        canvas.save()
        canvas.translate(scope.toPx(offsetX), scope.toPx(offsetY))
        when (outline) {
            is OutlineShape.RectangleOutline -> canvas.drawRect(outline.rect, paint)
            is OutlineShape.RoundedOutline -> {
                val path = outline.roundRectPath
                if (path != null) {
                    canvas.drawPath(path, paint)
                } else {
                    val roundRect = outline.roundRect
                    val left = roundRect.left
                    val radius = roundRect.cornerRadius
                    canvas.drawCubicSegment(
                        left, roundRect.top, roundRect.right, roundRect.bottom,
                        CornerRadius.getX(radius), CornerRadius.getY(radius), paint
                    )
                }
            }
            is OutlineShape.GenericOutline -> canvas.drawPath(outline.path, paint)
            else -> throw IllegalPayloadException()
        }
        canvas.beginGroup()
    }
}
