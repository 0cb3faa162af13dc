package talnolor

import android.graphics.Outline
import android.os.Build

/**
 * Keeps an Android Outline in step with a shape and size, and clips a canvas to the same shape.
 */
class OutlineClipper2 {
    /**
     * Shape the outline is built from.
     */
    var shape: ug9? = null

    /**
     * Path set on the outline, if any; [draw] clips to it.
     */
    var outlinePath: nl9? = null

    /**
     * Whether the outline has to be rebuilt before it is used.
     */
    var isDirty = false

    /**
     * Whether the outline cannot be used for clipping.
     */
    var clipUnsupported = false

    /**
     * Path reused for rounded rectangles that the outline cannot take directly.
     */
    var cachedPath: sh? = null

    /**
     * Rounded rectangle that [cachedRoundPath] was built from.
     */
    var cachedRoundRect: tta? = null

    /**
     * Rounded rectangle path that [draw] clips to; rebuilt when the bounds or the radius change.
     */
    var cachedRoundPath: nl9? = null

    @JvmField
    val outline: Outline = Outline().apply {
        alpha = 1.0f
    }

    /**
     * Corner radius of a simple rounded rectangle outline, 0 otherwise.
     */
    var cornerRadius: Float = 0f

    /**
     * Whether an outline is needed: a shape is set and it clips or has elevation.
     */
    var isClipVisible: Boolean = false

    /**
     * Whether the outline is usable; false when its path is not supported.
     */
    var clipEnabled: Boolean = true

    var cachedOffset = 0L
    var cachedSize = 0L

    /**
     * Clips [canvas] to the outline.
     */
    fun draw(canvas: pk0) {
        // Rebuilds first so the fields read below match the current shape.
        rebuildOutline()
        val outlinePath = outlinePath
        if (outlinePath != null) {
            canvas.o(outlinePath, 1)
        } else {
            val cornerPx = cornerRadius
            if (cornerPx > 0f) {
                val getRoundRect = cachedRoundRect
                val size = cachedSize
                // The cached path is reused only if it was built from the same bounds and radius.
                val cachedRoundRect =
                    cachedRoundPath != null && getRoundRect != null &&
                    q3d.a(getRoundRect) &&
                    getRoundRect.a == t99.d(cachedOffset) &&
                    getRoundRect.b == t99.e(cachedOffset) &&
                    getRoundRect.c == t99.d(cachedOffset) + sib.d(size) &&
                    getRoundRect.d == t99.e(cachedOffset) + sib.b(size) &&
                    e52.b(getRoundRect.e) == cornerPx

                val roundRectPath =
                    if (cachedRoundRect) {
                        cachedRoundPath!!
                    } else {
                        val leftPx = t99.d(cachedOffset)
                        val topPx = t99.e(cachedOffset)
                        val rightPx = t99.d(cachedOffset) + sib.d(size)
                        val bottomPx = t99.e(cachedOffset) + sib.b(size)
                        val radius = f52.a(cornerPx, cornerPx)
                        val cornerRadii = f52.a(e52.b(radius), e52.c(radius))
                        val roundRect = tta(
                            leftPx,
                            topPx,
                            rightPx,
                            bottomPx,
                            cornerRadii,
                            cornerRadii,
                            cornerRadii,
                            cornerRadii
                        )
                        // Resets and refills the existing path instead of allocating a new one on
                        // each draw.
                        val cachedRoundPath = cachedRoundPath?.also { it.reset() } ?: vh.a()
                        cachedRoundPath.f(roundRect, nl9.a.CounterClockwise)
                        this.cachedRoundRect = roundRect
                        this.cachedRoundPath = cachedRoundPath
                        cachedRoundPath
                    }
                canvas.o(roundRectPath, 1)
            } else {
                // With no path and no radius, clips to the plain rectangle at the cached offset
                // and size.
                canvas.q(
                    t99.d(cachedOffset),
                    t99.e(cachedOffset),
                    t99.d(cachedOffset) + sib.d(cachedSize),
                    t99.e(cachedOffset) + sib.b(cachedSize),
                    1
                )
            }
        }
    }

    fun getOutline(): Outline? {
        rebuildOutline()
        // Null when no outline is needed or its path could not be used.
        return if (isClipVisible && clipEnabled) outline else null
    }

    /**
     * Updates the relevant parameters to build the outline and determines if the outline
     * needs to be rebuilt.
     * @return true if the shape has changed, false otherwise
     */
    fun updateShape(
        shape: ug9?,
        alpha: Float,
        clip: Boolean,
        elevation: Float,
        size: Long
    ): Boolean {
        // Alpha is applied on every call, even when the shape is unchanged.
        outline.alpha = alpha
        var shapeUpdated = false
        if (this.shape != shape) {
            shapeUpdated = true
            this.shape = shape
            isDirty = true
        }
        // A size change alone does not mark the outline dirty; only a change of shape or
        // visibility does.
        cachedSize = size
        val isVisible = shape != null && (clip || elevation > 0f)
        if (isClipVisible != isVisible) {
            isDirty = true
            isClipVisible = isVisible
        }
        return shapeUpdated
    }

    /**
     * Rebuilds the [Outline] from the shape and the size if it is dirty.
     */
    fun rebuildOutline() {
        if (isDirty) {
            // These fields are reset here and set again only by the branch matching the shape, so
            // values from an earlier shape never remain.
            cachedOffset = 0L
            cornerRadius = 0f
            outlinePath = null

            isDirty = false
            clipUnsupported = false
            val s = shape
            val composeOutline = s
            val outline = outline
            // A zero width or height leaves the outline empty.
            if (composeOutline != null && isClipVisible && sib.d(cachedSize) > 0f && sib.b(
                    cachedSize
                ) > 0f
            ) {
                clipEnabled = true
                when (composeOutline) {
                    is ug9.b -> {
                        val rect = composeOutline.a
                        cachedOffset = w99.a(rect.a, rect.b)
                        // The shape's own bounds replace the size passed to updateShape.
                        cachedSize = uib.a(rect.d(), rect.c())
                        outline.setRect(
                            Math.round(rect.a),
                            Math.round(rect.b),
                            Math.round(rect.c),
                            Math.round(rect.d)
                        )
                    }

                    is ug9.c -> {
                        val r = composeOutline.a_3
                        val radius = e52.b(r.e)
                        cachedOffset = w99.a(r.a, r.b)
                        cachedSize = uib.a(r.c(), r.b())

                        if (q3d.a(r)) {
                            outline.setRoundRect(
                                Math.round(r.a),
                                Math.round(r.b),
                                Math.round(r.c),
                                Math.round(r.d),
                                radius
                            )
                            // Only this branch sets cornerRadius, so draw clips to a rounded
                            // rectangle only in this case.
                            cornerRadius = radius
                        } else {
                            // Any other rounded rectangle goes through cachedPath, reused across
                            // rebuilds.
                            val path = cachedPath
                                ?: vh.a().also { cachedPath = it }
                            path.reset()
                            path.f(r, nl9.a.CounterClockwise)
                            setPath(path)
                        }
                    }

                    is ug9.a -> {
                        setPath(composeOutline.a)
                    }
                }
            } else {
                outline.setEmpty()
            }
        }
    }

    fun setPath(path: nl9) {
        // Before API 29, Outline.setConvexPath accepts only convex paths, so when path.b() is
        // false the outline is emptied and marked unusable instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !path.b()) {
            clipEnabled = false
            outline.setEmpty()
            clipUnsupported = true
        } else {
            if (path is sh) {
                outline.setConvexPath(path.a)
                // Records whether the platform can clip to this outline.
                clipUnsupported = !outline.canClip()
            } else {
                throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            }
        }
        // Stored even when the outline is disabled, so draw still clips the canvas to the path.
        outlinePath = path
    }
}
