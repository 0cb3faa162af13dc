/*
 * Turns a layer's geometry into an Android Outline pushed to the layer, and into a shape value via
 * getOutlineShape. The geometry is either a clip path or a top-left, size and corner radius, and
 * both results are cached until updateBounds sees changed geometry. updateOutline works only while
 * isDirty, so updateBounds must run first after any geometry change. Lifetime is
 * reference-counted: drawLayer moves the tracker's elements into oldElements around the layer
 * draw, then decrements their counts and the last parent's, and releaseIfUnused frees the layer
 * once pendingRelease is set and useCount reaches zero.
 */
package talnolor

import android.graphics.Outline
import android.os.Build

/**
 * Keeps the [Outline] of a graphics layer in sync with either its clip path or its
 * (rounded) rectangle bounds.
 */
class OutlineClipper(val layer: androidx.compose.ui.graphics.layer.a) {

    var outline: Outline? = null
    var cornerRadius: Float = 0f
    /**
     * Built lazily by getOutlineShape and dropped by updateBounds.
     */
    var cachedShape: Outline2? = null
    var clipPath: PathObject? = null
    var pathCache: PathObject? = null

    /**
     * Set when the path outline cannot clip, or when a non-convex path is given on SDK 28 or
     * lower.
     */
    var clipUnsupported = false

    var paint: LayerPaint? = null
    var useCount = 0
    var pendingRelease = false

    var density: Density = DensityDefaults.standard
    var layoutDirection: RenderEffect = RenderEffect.Ltr
    var drawBlock: DrawScope.() -> Unit = {}

    /**
     * Starts true so the first updateOutline call builds an outline.
     */
    var isDirty = true
    var topLeft = 0L
    // 9205357640488583168L is the packed "unspecified" size
    var size = 9205357640488583168L

    val tracker = LayerTracker()

    var offset = 0L
    var intrinsicSize = 0L
    var pivot = 9205357640488583168L

    fun updateBounds(topLeft: Long, size: Long, cornerRadius: Float) {
        // A non-null clipPath forces a rebuild even with identical bounds, so the path gives way
        // to the rectangle; because clipPath is cleared here, updateOutline then takes its
        // rounded-rectangle branch.
        if (this.topLeft != topLeft || this.size != size || this.cornerRadius != cornerRadius || clipPath != null) {
            cachedShape = null
            clipPath = null
            isDirty = true
            clipUnsupported = false
            this.topLeft = topLeft
            this.size = size
            this.cornerRadius = cornerRadius
            updateOutline()
        }
    }

    fun updateOutline() {
        if (isDirty) {
            if (layer.n() || layer.Q() > 0f) {
                val path = clipPath

                if (path != null) {
                    val outline = this.outline ?: Outline().also { this.outline = it }
                    val sdkVersion = Build.VERSION.SDK_INT
                    val pathValue = path.internalPath

                    // Above SDK 28 any path is accepted, at or below it only convex ones; above
                    // SDK 30 OutlineApi30 sets the path, otherwise the deprecated setConvexPath
                    // does, so SDK 29 takes setConvexPath.
                    if (sdkVersion > Build.VERSION_CODES.P || pathValue.isConvex) {
                        if (sdkVersion > Build.VERSION_CODES.R) {
                            OutlineApi30.setPath(outline, path)
                        } else {
                            @Suppress("DEPRECATION")
                            outline.setConvexPath(pathValue)
                        }

                        clipUnsupported = !outline.canClip()
                    } else {
                        this.outline?.setEmpty()
                        clipUnsupported = true
                    }

                    clipPath = path
                    outline.setAlpha(layer.alpha)
                    layer.s(outline)
                } else {
                    val outline = this.outline ?: Outline().also { this.outline = it }
                    // An unspecified size falls back to intrinsicSize.
                    val actualSize = if (size == 9205357640488583168L) {
                        PackedOffsetOps.toSize(intrinsicSize)
                    } else {
                        size
                    }
                    // Edges are rounded to whole pixels: topLeft (10.4, 20.6) with size 100 by 50
                    // gives left 10, top 21, right 110, bottom 71.
                    outline.setRoundRect(
                        Math.round(PackedOffset.getX(topLeft)),
                        Math.round(PackedOffset.getY(topLeft)),
                        Math.round(PackedSize2.getWidth(actualSize) + PackedOffset.getX(topLeft)),
                        Math.round(PackedSize2.getHeight(actualSize) + PackedOffset.getY(topLeft)),
                        cornerRadius
                    )
                    outline.setAlpha(layer.alpha)
                    layer.s(outline)
                }
            } else {
                layer.s(null)
            }
        }
        // Cleared on every call, so further calls do nothing until updateBounds marks the outline
        // dirty again.
        isDirty = false
    }

    fun setAlpha(alpha: Float) {
        if (layer.alpha != alpha) {
            layer.alpha = alpha
        }
    }

    /**
     * lastParent captures the parent before drawing so that its use count is dropped after layer.F
     * returns; isDrawing is true only for that call.
     */
    fun drawLayer() {
        tracker.lastParent = tracker.parentLayer
        val parentElements = tracker.elements
        if (parentElements != null && parentElements.isNotEmpty()) {
            val elements = tracker.oldElements ?: mutableObjectSetOf<OutlineClipper>().also { tracker.oldElements = it }
            elements.addAll(parentElements)
            parentElements.clear()
        }
        tracker.isDrawing = true
        layer.F(density, layoutDirection, this, drawBlock)
        tracker.isDrawing = false
        val lastParent = tracker.lastParent
        lastParent?.decrementUseCount()
        val elements = tracker.oldElements
        if (elements != null && elements.isNotEmpty()) {
            elements.forEach { element ->
                element.decrementUseCount()
            }
            elements.clear()
        }
    }

    fun getOutlineShape(): Outline2 {
        cachedShape?.let { return it }

        val path = clipPath
        if (path != null) {
            val shape = Outline2.GenericOutline(path)
            cachedShape = shape
            return shape
        } else {
            val actualSize = if (size == 9205357640488583168L) {
                PackedOffsetOps.toSize(intrinsicSize)
            } else {
                size
            }

            val left = PackedOffset.getX(topLeft)
            val top = PackedOffset.getY(topLeft)
            val right = PackedSize2.getWidth(actualSize) + left
            val bottom = PackedSize2.getHeight(actualSize) + top

            // Unlike the Android outline, these edges stay as floats; a positive radius gives four
            // equal corners, and zero or less gives a plain rectangle.
            val shape = if (cornerRadius > 0f) {
                val radiusVal = CornerRadiusFactory.of(cornerRadius, cornerRadius)
                val radius = CornerRadiusFactory.of(
                    CornerRadius.getX(radiusVal),
                    CornerRadius.getY(radiusVal)
                )
                Outline2.RoundedOutline(
                    RoundRectData(left, top, right, bottom, radius, radius, radius, radius)
                )
            } else {
                Outline2.RectangleOutline(RectValue(left, top, right, bottom))
            }

            cachedShape = shape
            return shape
        }
    }

    fun releaseIfUnused() {
        // Release needs both the pending flag and no remaining users; it drops the parent and
        // every tracked element once, clears the set, then calls layer.p().
        if (pendingRelease && useCount == 0) {
            tracker.parentLayer?.decrementUseCount()
            tracker.parentLayer = null
            val elements = tracker.elements
            if (elements != null) {
                elements.forEach { element ->
                    element.decrementUseCount()
                }
                elements.clear()
            }
            layer.p()
        }
    }

    fun decrementUseCount() {
        // Each decrement rechecks release, so the last user to finish triggers it.
        useCount--
        releaseIfUnused()
    }

    init {
        layer.y(false)
    }
}
