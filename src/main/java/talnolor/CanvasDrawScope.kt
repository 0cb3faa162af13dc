/*
 * Renders the DrawingScope drawing calls onto a Canvas2: each call turns its offsets and sizes
 * into coordinates and hands them, with a configured Paint, to the canvas held in drawParams.
 * drawContext reads and writes that same drawParams, so a canvas, density, direction or size set
 * through it is what later draw calls and the density and fontScale getters use. Paints come from
 * two lazily created, reused objects, one for fill and one for stroke; only properties that differ
 * are rewritten, and each returned Paint stays shared and is changed again by the next draw call.
 */
package talnolor

class CanvasDrawScope : DrawingScope {
    /**
     * Mutable holder of the drawing target; being a data class, its equality and hash follow the
     * current field values.
     */
    data class DrawParams(
        public var density: Density,
        public var layoutDirection: LayoutDirection,
        public var canvas: Canvas2,
        public var size: Size
    )

    /**
     * Starts with default density, left-to-right direction, a new CanvasImpl and zero size; draw
     * calls go to whichever canvas is later assigned here through drawContext.
     */
    val drawParams = DrawParams(
        density = DefaultDensity,
        layoutDirection = LayoutDirection.Ltr,
        canvas = CanvasImpl(),
        size = Size.Zero
    )

    /**
     * Each property delegates to drawParams rather than keeping its own copy, so writes through
     * either path stay in step.
     */
    override val drawContext: DrawContext = object : DrawContext {
        override var canvas: Canvas2
            get() = drawParams.canvas
            set(value) {
                drawParams.canvas = value
            }

        override var density: Density
            get() = drawParams.density
            set(value) {
                drawParams.density = value
            }

        override var layoutDirection: LayoutDirection
            get() = drawParams.layoutDirection
            set(value) {
                drawParams.layoutDirection = value
            }

        override var size: Size
            get() = drawParams.size
            set(value) {
                drawParams.size = value
            }

        override var canvasParams: CanvasClipper? = null
        /**
         * Built once when the scope is created; this refers to the anonymous DrawContext, not to
         * CanvasDrawScope.
         */
        override val proxy: DrawContextProxy = DrawContextProxy(this)
    }

    /**
     * Each cached paint is created on first use (fillPaint by selectPaint, strokePaint by
     * obtainStrokePaint) and reused by all later draw calls.
     */
    var fillPaint: Paint? = null
    var strokePaint: Paint? = null

    /**
     * Read live from drawParams, so replacing drawContext.density changes this value.
     */
    override val density: Float
        get() = drawParams.density.density

    override val fontScale: Float
        get() = drawParams.density.fontScale

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection


    override fun drawRoundRect(
        brush: Brush,
        topLeft: Offset,
        size: Size,
        cornerRadius: CornerRadius,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // Edges come from topLeft plus size: topLeft (10, 20) with size 30x40 gives left 10, top
        // 20, right 40, bottom 60; drawRect and drawArc use the same conversion.
        drawParams.canvas.drawRoundRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            cornerRadius.x,
            cornerRadius.y,
            configurePaint(brush, style, alpha, colorFilter, blendMode, FilterQuality.Low)
        )
    }

    override fun drawImage(
        image: ImageBitmap,
        topLeft: Offset,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // With no brush, configurePaint resets the paint to black without a shader and sets alpha
        // on the paint itself.
        drawParams.canvas.drawImage(
            image,
            topLeft,
            configurePaint(null, style, alpha, colorFilter, blendMode, FilterQuality.Low)
        )
    }

    override fun drawPath(
        path: Path,
        brush: Brush,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawPath(
            path,
            configurePaint(brush, style, alpha, colorFilter, blendMode, FilterQuality.Low)
        )
    }

    override fun drawRect(
        color: Color,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            configureFillPaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawArc(
        color: Color,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawArc(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            startAngle,
            sweepAngle,
            configureFillPaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Line drawing always uses the stroke paint, whatever style was used before; width, cap and
     * path effect come from the arguments.
     */
    override fun drawLine(
        brush: Brush?,
        start: Offset,
        end: Offset,
        strokeWidth: Float,
        cap: StrokeCap,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        val p = obtainStrokePaint()
        if (brush != null) {
            brush.applyTo(alpha, size, p)
        } else if (p.alpha != alpha) {
            p.alpha = alpha
        }
        if (p.colorFilter != colorFilter) {
            p.colorFilter = colorFilter
        }
        if (p.blendMode != blendMode) {
            p.blendMode = blendMode
        }
        if (p.strokeWidth != strokeWidth) {
            p.strokeWidth = strokeWidth
        }
        // Miter limit 4 and Miter join are restored because selectPaint may have left a Stroke
        // style's miter and join on the shared stroke paint.
        if (p.strokeMiterLimit != 4.0f) {
            p.strokeMiterLimit = 4.0f
        }
        if (p.strokeCap != cap) {
            p.strokeCap = cap
        }
        if (p.strokeJoin != StrokeJoin.Miter) {
            p.strokeJoin = StrokeJoin.Miter
        }
        if (p.pathEffect != pathEffect) {
            p.pathEffect = pathEffect
        }
        if (p.filterQuality != FilterQuality.Low) {
            p.filterQuality = FilterQuality.Low
        }
        drawParams.canvas.drawLine(start, end, p)
    }

    override fun drawRect(
        brush: Brush,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            configurePaint(brush, style, alpha, colorFilter, blendMode, FilterQuality.Low)
        )
    }

    override fun drawLine(
        color: Color,
        start: Offset,
        end: Offset,
        strokeWidth: Float,
        cap: StrokeCap,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        val p = obtainStrokePaint()
        // The alpha argument scales the color's own alpha: a color at alpha 0.8 drawn with alpha
        // 0.5 ends at 0.4; at alpha 1 the color is used as is.
        val alphaColor = if (alpha == 1.0f) color else color.copy(alpha = color.alpha * alpha)
        if (p.color != alphaColor) {
            p.color = alphaColor
        }
        // A shader left on the shared paint by an earlier brush draw is cleared so only the solid
        // color applies.
        if (p.shader != null) {
            p.shader = null
        }
        if (p.colorFilter != colorFilter) {
            p.colorFilter = colorFilter
        }
        if (p.blendMode != blendMode) {
            p.blendMode = blendMode
        }
        if (p.strokeWidth != strokeWidth) {
            p.strokeWidth = strokeWidth
        }
        if (p.strokeMiterLimit != 4.0f) {
            p.strokeMiterLimit = 4.0f
        }
        if (p.strokeCap != cap) {
            p.strokeCap = cap
        }
        if (p.strokeJoin != StrokeJoin.Miter) {
            p.strokeJoin = StrokeJoin.Miter
        }
        if (p.pathEffect != pathEffect) {
            p.pathEffect = pathEffect
        }
        if (p.filterQuality != FilterQuality.Low) {
            p.filterQuality = FilterQuality.Low
        }
        drawParams.canvas.drawLine(start, end, p)
    }

    override fun drawCircle(
        color: Color,
        radius: Float,
        center: Offset,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // Radius comes before center here, following the Canvas2 call's order rather than this
        // method's parameters.
        drawParams.canvas.drawCircle(
            radius,
            center,
            configureFillPaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawPath(
        path: Path,
        color: Color,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawPath(
            path,
            configureFillPaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Here style precedes alpha, the reverse of the brush overload's parameter order.
     */
    override fun drawRoundRect(
        color: Color,
        topLeft: Offset,
        size: Size,
        cornerRadius: CornerRadius,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRoundRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            cornerRadius.x,
            cornerRadius.y,
            configureFillPaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawImage(
        image: ImageBitmap,
        srcOffset: IntOffset,
        srcSize: IntSize,
        dstOffset: IntOffset,
        dstSize: IntSize,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ) {
        // The only draw call that forwards the caller's filterQuality; all others force
        // FilterQuality.Low.
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            configurePaint(null, style, alpha, colorFilter, blendMode, filterQuality)
        )
    }

    /**
     * Prepares the paint picked by selectPaint for a brush, or for a brushless draw such as an
     * image, then applies color filter, blend mode and filter quality.
     */
    fun configurePaint(
        brush: Brush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ): Paint {
        val p = selectPaint(style)
        if (brush != null) {
            // The brush is applied using this scope's size property, not the size of the shape
            // being drawn.
            brush.applyTo(alpha, size, p)
        } else {
            // Without a brush the paint falls back to plain black with no shader, and the alpha
            // goes on the paint rather than into a color.
            if (p.shader != null) {
                p.shader = null
            }
            if (p.color != Color.Black) {
                p.color = Color.Black
            }
            if (p.alpha != alpha) {
                p.alpha = alpha
            }
        }
        if (p.colorFilter != colorFilter) {
            p.colorFilter = colorFilter
        }
        if (p.blendMode != blendMode) {
            p.blendMode = blendMode
        }

        if (p.filterQuality != filterQuality) {
            p.filterQuality = filterQuality
        }

        return p
    }

    // Paint for a solid color; the alpha is folded into the color.
    fun configureFillPaint(
        color: Color,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ): Paint {
        // selectPaint decides fill or stroke, so a Stroke style yields the stroke paint with this
        // color applied.
        val p = selectPaint(style)
        // For example, color alpha 0.8 with alpha 0.5 gives 0.4.
        val alphaColor = if (alpha == 1.0f) color else color.copy(alpha = color.alpha * alpha)

        if (p.color != alphaColor) {
            p.color = alphaColor
        }
        if (p.shader != null) {
            p.shader = null
        }
        if (p.colorFilter != colorFilter) {
            p.colorFilter = colorFilter
        }
        if (p.blendMode != blendMode) {
            p.blendMode = blendMode
        }
        if (p.filterQuality != FilterQuality.Low) {
            p.filterQuality = FilterQuality.Low
        }

        return p
    }

    /**
     * Creates the stroke paint with Stroke style once and caches it in strokePaint; later calls
     * return the same object without touching its other properties.
     */
    fun obtainStrokePaint(): Paint {
        var p = strokePaint
        if (p == null) {
            p = Paint()
            p.style = PaintingStyle.Stroke
            strokePaint = p
        }
        return p
    }

    /**
     * Fill returns the cached fill paint, creating and caching it on first use; a Stroke copies
     * its width, cap, miter, join and path effect onto the shared stroke paint.
     */
    fun selectPaint(drawStyle: DrawStyle): Paint =
        when (drawStyle) {
            Fill -> fillPaint ?: Paint().apply { style = PaintingStyle.Fill; fillPaint = this }
            is Stroke -> {
                val strokePaint = obtainStrokePaint()
                val stroke = drawStyle
                // Each property is written only when it differs, so repeated draws with the same
                // stroke leave the paint untouched.
                if (strokePaint.strokeWidth != stroke.width) {
                    strokePaint.strokeWidth = stroke.width
                }
                if (strokePaint.strokeCap != stroke.cap) {
                    strokePaint.strokeCap = stroke.cap
                }
                if (strokePaint.strokeMiterLimit != stroke.miter) {
                    strokePaint.strokeMiterLimit = stroke.miter
                }
                if (strokePaint.strokeJoin != stroke.join) {
                    strokePaint.strokeJoin = stroke.join
                }
                if (strokePaint.pathEffect != stroke.pathEffect) {
                    strokePaint.pathEffect = stroke.pathEffect
                }
                strokePaint
            }
        }
}
