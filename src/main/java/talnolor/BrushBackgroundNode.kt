/*
 * Draws a node's background, a solid color and/or a brush at an alpha, shaped by a BrushSource,
 * then draws the node's content on top. The rectangle shape is filled directly. Any other shape is
 * turned into an outline, which is cached by size, layout direction and shape. Reads made while
 * the outline is built are observed, so a change to them clears the cache and requests a redraw.
 */
package talnolor

import androidx.compose.ui.Modifier

class BrushBackgroundNode : Modifier.Node(), DrawModifierNode, ObserverModifierNode {

    lateinit var shape: BrushSource

    var color: Long = 0L

    var image: Brush? = null

    var alpha: Float = 0f

    /**
     * These are the cache keys for cachedOutline, and draw() refreshes all four after every
     * non-rectangle draw.
     */
    var lastSize: Long = 0L
    var lastLayoutDirection: LayoutDirection? = null
    var cachedOutline: OutlineShape? = null
    var lastShape: BrushSource? = null

    /**
     * Runs when state read during outline creation changes; the reset size and the null direction
     * make the next draw miss the cache and rebuild the outline.
     */
    override fun onObservedReadsChanged() {
        // packed unspecified size
        lastSize = 9205357640488583168L
        lastLayoutDirection = null
        cachedOutline = null
        lastShape = null
        invalidateDraw()
    }

    override fun draw(e: ContentDrawScope) {
        // This is an identity check, so only the shared rectangle instance takes this path, and no
        // outline is built for it.
        if (shape === RectangleShape) {
            if (!ColorUtils.areEqual(color, ColorUtils.UNSPECIFIED)) {
                e.drawRect(color = color)
            }
            image?.let { e.drawRect(brush = it, alpha = alpha) }
        } else {
            var outline: OutlineShape? = null
            if (SizeUtils.areEqual(e.drawScope.size, lastSize) &&
                e.layoutDirection == lastLayoutDirection &&
                lastShape == shape
            ) {
                // A hit is only possible after an earlier miss stored the outline, since the reset
                // keys never match a real size and direction.
                outline = cachedOutline!!
            } else {
                // Recompute the outline while tracking the state it reads
                observeReads {
                    outline = shape.createOutline(e.drawScope.size, e.layoutDirection, e)
                }
            }
            cachedOutline = outline
            lastSize = e.drawScope.size
            lastLayoutDirection = e.layoutDirection
            lastShape = shape

            val currentOutline = outline!!
            // The color is drawn before the brush, so the brush paints over it.
            if (!ColorUtils.areEqual(color, ColorUtils.UNSPECIFIED)) {
                e.drawOutline(currentOutline, color)
            }
            image?.let {
                val alpha = alpha
                val style = Fill
                drawOutlineWithBrush(e, currentOutline, it, alpha, style)
            }
        }

        // The content is drawn last, so the background stays beneath it.
        e.drawContent()
    }

    private fun drawOutlineWithBrush(
        e: ContentDrawScope,
        outline: OutlineShape,
        image: Brush,
        alpha: Float,
        style: Fill
    ) {

        when (outline) {
            is OutlineShape.RectangleOutline -> {
                val rect = outline.rect
                val top = rect.top
                val left = rect.left
                val dstOffset = Objects2.of(left, top)
                val dstSize = OffsetUtils.of(rect.width, rect.height)
                e.drawRect(image, dstOffset, dstSize, alpha, style, null, 3)
            }
            is OutlineShape.RoundedOutline -> {
                val path = outline.path

                if (path != null) e.drawPath(path, image, alpha, style, null, 3)
                else {
                    val roundRect = outline.roundRect
                    // The round rect is drawn with the top-left corner's x radius used on both
                    // axes of every corner.
                    val radiusX = CornerRadius.getX(roundRect.topLeftCornerRadius)
                    val cornerRadius = CornerRadii.of(radiusX, radiusX)
                    e.drawRoundRect(
                        image,
                        Objects2.of(roundRect.left, roundRect.top),
                        OffsetUtils.of(roundRect.width, roundRect.height),
                        cornerRadius, alpha, style, null, 3
                    )
                }
            }
            is OutlineShape.GenericOutline -> {
                e.drawPath(outline.path, image, alpha, style, null, 3)
            }
            else -> throw UnreachableBranchException()
        }
    }


}
