/*
 * Painter that draws through a PainterDelegate and turns the delegate's invalidation requests into
 * increments of an observable counter. applyAlpha and shouldTint only store their values, and
 * onDraw uses them; tint falls back to the delegate's default filter. When mirroring is enabled in
 * a right-to-left layout, drawing is flipped around the center. The intrinsic size is whatever
 * offsetState holds.
 */
package talnolor

class InvalidatingPainter(vGroup: VGroup = VGroup()) : Painter() {
    var painter: TintFilter? = null
    val offsetState = stateOf(PackedSize2(0L))
    val mirrorEnabled = stateOf(false)
    val painterDelegate: PainterDelegate = PainterDelegate(vGroup).apply {
        // Request a redraw only if the last draw has seen the current counter
        onInvalidate = {
            if (lastInvalidation == invalidations.intValue) {
                invalidations.intValue = invalidations.intValue + 1
            }
        }
    }
    val invalidations = intStateOf(0)
    var alpha: Float = 1f
    /**
     * Starting at -1 means an invalidation before the first draw doesn't bump the counter (-1 ≠
     * 0); after a draw, repeated invalidations collapse into one bump, e.g. 0 becomes 1 and the
     * next request sees 0 ≠ 1.
     */
    var lastInvalidation: Int = -1

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun shouldTint(colorFilter: TintFilter?): Boolean {
        painter = colorFilter
        return true
    }

    override fun intrinsicSize(): Long = offsetState.value.packedValue

    override fun onDraw(drawScope: DrawingScope) {
        val scopePainter = painter ?: painterDelegate.defaultFilter.value
        if (mirrorEnabled.value && drawScope.layoutDirection == RequestQuery.Rtl) {
            // Mirror horizontally around the center for right-to-left layouts
            val mirroredCenter = drawScope.center
            val canvasMatrix = drawScope.drawContext
            val savedSize = canvasMatrix.size
            canvasMatrix.canvas.save()
            try {
                canvasMatrix.proxy.scale(-1.0f, 1.0f, mirroredCenter)
                painterDelegate.draw(drawScope, this.alpha, scopePainter)
            } finally {
                // Runs in finally so the canvas transform is undone even if drawing throws.
                DrawTransforms.restore(canvasMatrix, savedSize)
            }
        } else {
            painterDelegate.draw(drawScope, this.alpha, scopePainter)
        }
        // Recording the counter here lets the next invalidation trigger a redraw.
        lastInvalidation = invalidations.intValue
    }
}
