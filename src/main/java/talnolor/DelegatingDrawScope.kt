/*
 * Implements the drawing-scope interfaces by forwarding drawing and unit-conversion calls to one
 * CanvasDrawScope, while tracking which draw node is currently running. drawWithModifier points
 * the shared drawContext (density, layout direction, canvas, size, graphics layer) at one node's
 * coordinator. It then runs that node's onSessionUpdate with this scope and restores everything
 * afterwards. drawContent, called from inside that callback, finds the next drawing nodes below
 * the current one and sends each through drawWithModifier of its owner's scope; if there are none,
 * it draws the next coordinator. Because the state sits in drawScope and drawModifier, nested
 * calls rely on each call restoring what it replaced.
 */
package talnolor

import androidx.compose.ui.platform.AndroidComposeView

class DelegatingDrawScope : DrawingScope, DrawScopeBase {

    @JvmField
    var drawModifier: SessionCallbacks? = null

    @JvmField
    val drawScope = CanvasDrawScope()

    override fun drawRoundRect(brush: Brush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawRoundRect(brush, topLeft, size, cornerRadius, alpha, style, colorFilter, blendMode)
    }

    override fun drawImage(image: ImageBitmap, topLeft: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawImage(image, topLeft, alpha, style, colorFilter, blendMode)
    }

    override fun drawPath(path: Path, brush: Brush, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawPath(path, brush, alpha, style, colorFilter, blendMode)
    }

    override fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode)
    }

    override val fontScale: Float
        get() = drawScope.fontScale

    override fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawArc(color, startAngle, sweepAngle, topLeft, size, alpha, style, colorFilter, blendMode)
    }

    override fun drawLine(brush: Brush, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: PathEffect?, alpha: Float, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawLine(brush, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode)
    }

    override fun drawRect(brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawRect(brush, topLeft, size, alpha, style, colorFilter, blendMode)
    }

    override fun toPx(dp: Float): Float {
        // Computed here from density: density 2.5 and 16 dp give 40 px.
        return drawScope.density * dp
    }

    override fun dpToSp(dp: Float): Long {
        return drawScope.dpToSp(dp)
    }

    override val drawContext: CanvasDrawScope.DrawParams
        get() = drawScope.drawContext

    override fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: PathEffect?, alpha: Float, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawLine(color, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode)
    }

    override fun drawCircle(color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawCircle(color, radius, center, alpha, style, colorFilter, blendMode)
    }

    override fun drawPath(path: Path, color: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawPath(path, color, alpha, style, colorFilter, blendMode)
    }

    override fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle, alpha: Float, colorFilter: ColorFilter?, blendMode: Int) {
        drawScope.drawRoundRect(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode)
    }

    override fun toPx(textUnit: Long): Float {
        return drawScope.toPx(textUnit)
    }

    override fun roundToPx(dp: Float): Int {
        return drawScope.roundToPx(dp)
    }

    override val density: Float
        get() = drawScope.density

    override fun drawImage(image: ImageBitmap, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int, filterQuality: Int) {
        drawScope.drawImage(image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, colorFilter, blendMode, filterQuality)
    }

    override val layoutDirection: LayoutDirection
        get() = drawScope.drawParams.layoutDirection

    override fun center(): Long {
        return drawScope.center()
    }

    override val size: Long
        get() = drawScope.size

    override fun toSize(dpSize: Long): Long {
        return drawScope.toSize(dpSize)
    }

    fun drawWithModifier(
        canvas: Canvas,
        size: Long,
        coordinator: NodeCoordinator,
        drawModifier: SessionCallbacks,
        graphicsLayer: GraphicsLayer?
    ) {
        // Earlier values are saved so a nested call, such as drawContent reaching drawWithModifier
        // again, leaves the outer node's state intact on return.
        val prevDrawModifier = this.drawModifier
        this.drawModifier = drawModifier
        val layoutDirection = coordinator.layoutNode.layoutDirection
        val prevDensity = drawContext.density
        val prevLayoutDirection = drawContext.layoutDirection
        val prevCanvas = drawContext.canvas
        val prevSize = drawContext.size
        val prevGraphicsLayer = drawContext.graphicsLayer
        // The coordinator itself serves as the density source for the node's drawing.
        drawContext.density = coordinator
        drawContext.layoutDirection = layoutDirection
        drawContext.canvas = canvas
        drawContext.size = size
        drawContext.graphicsLayer = graphicsLayer
        // save/restore around the callback keeps canvas transforms or clips made by the node from
        // reaching later draws.
        canvas.save()

        try {
            drawModifier.onSessionUpdate(this)
        } finally {
            canvas.restore()
            drawContext.density = prevDensity
            drawContext.layoutDirection = prevLayoutDirection
            drawContext.canvas = prevCanvas
            drawContext.size = prevSize
            drawContext.graphicsLayer = prevGraphicsLayer
        }
        // Restored so drawContent called later in the outer callback again sees the outer node.
        this.drawModifier = prevDrawModifier
    }

    override fun toDpSize(size: Long): Long {
        return drawScope.toDpSize(size)
    }

    override fun toSp(px: Float): Long {
        return drawScope.toSp(px)
    }

    override fun toDp(textUnit: Long): Float {
        return drawScope.toDp(textUnit)
    }

    override fun toSp(px: Int): Long {
        return drawScope.toSp(px)
    }

    override fun toDp(px: Float): Float {
        return px / drawScope.density
    }

    override fun drawContent() {
        val scope = drawScope
        val canvas = scope.drawContext.canvas
        // Throws when called outside drawWithModifier, where no node is set.
        val drawNode: DelegatableNode = drawModifier!!
        // First child that draws (kind 4), unless a layout child (kind 2) comes before it
        var node: androidx.compose.ui.f.c? = run {
            // The scan starts only when the first child's i_2 has bit 4 set; otherwise node stays
            // null and the coordinator branch below draws.
            var child = drawNode.node.q
            if (child != null && (child.i_2 and 4) != 0) {
                while (child != null) {
                    val kindSet = child.h
                    if ((kindSet and 2) != 0) {
                        break
                    }
                    if ((kindSet and 4) != 0) {
                        return@run child
                    }
                    child = child.q
                }
            }
            null
        }
        if (node != null) {
            // Pending nodes, allocated only once a delegating node turns out to have two or more
            // drawing delegates.
            var stack: MutableVector<androidx.compose.ui.f.c?>? = null
            while (node != null) {
                // A draw node is drawn through its owner view's scope, with its coordinator's
                // measured size and the graphics layer currently set.
                if (node is SessionCallbacks) {
                    val graphicsLayer = scope.drawContext.graphicsLayer
                    val coordinator = DelegatableNodes.requireCoordinator(node, 4)
                    val size = IntSizes.toSize(coordinator.measuredSize)
                    val layoutNode = coordinator.layoutNode
                    (LayoutNodeOwner.requireOwner(layoutNode) as AndroidComposeView).h.drawWithModifier(canvas, size, coordinator, node, graphicsLayer)
                } else if ((node.h and 4) != 0 && node is DelegatingNode) {
                    // Example: delegates A (bit 4), B (no bit 4), C (bit 4) give count 1 with node
                    // = A, then at C count 2 pushes A and C and clears node, so the next node
                    // comes from the stack.
                    var delegate = node.delegate
                    var count = 0
                    while (delegate != null) {
                        if ((delegate.h and 4) != 0) {
                            count++
                            if (count == 1) {
                                node = delegate
                            } else {
                                if (stack == null) {
                                    stack = MutableVector(arrayOfNulls<androidx.compose.ui.f.c>(16))
                                }
                                if (node != null) {
                                    stack.add(node)
                                    node = null
                                }
                                stack.add(delegate)
                            }
                        }
                        delegate = delegate.q
                    }
                    // With exactly one drawing delegate, that delegate becomes the node and the
                    // loop continues without touching the stack.
                    if (count == 1) {
                        continue
                    }
                }
                // Reached after a draw node or a node with zero or several drawing delegates; the
                // loop ends once pop returns null.
                node = DelegatableNodes.pop(stack)
            }
        } else {
            // No drawing child: let the coordinator below this node draw
            var coordinator = DelegatableNodes.requireCoordinator(drawNode, 4)
            // When drawNode is the coordinator's tail, drawing moves one coordinator inward to
            // wrapped, which must then be non-null.
            if (coordinator.tail() === drawNode.node) {
                coordinator = coordinator.wrapped!!
            }
            coordinator.draw(canvas, scope.drawContext.graphicsLayer)
        }
    }

    override fun toDp(px: Int): Float {
        return drawScope.toDp(px)
    }
}
