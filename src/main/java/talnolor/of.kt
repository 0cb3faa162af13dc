package talnolor

/**
 * Draws the scope's content, then draws [content] with [style] shifted by [startX]
 * and rotated by 45 degrees.
 */
class DrawScopeLambda(private val startX: Float, private val content: OverlayContent, private val style: OverlayStyle) : (OverlayDrawScope) -> Unit {

    override fun invoke(scope: OverlayDrawScope) {
        scope.drawContent()
        val drawContext = scope.drawContext
        val previousSize = drawContext.size
        // The restore sits in finally with the size read before the transform, so a draw call that
        // throws still reaches it.
        drawContext.canvas.save()
        try {
            val transform = drawContext.transform
            transform.translate(startX, 0f)
            transform.rotate(45f, 0L)
            DrawingScope.drawPainterFilled(scope, content, style)
        } finally {
            DrawContextRestorer.restore(drawContext, previousSize)
        }
    }
}
