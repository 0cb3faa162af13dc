/*
 * Draws a painter and then the node's content, and can size the node from the painter's intrinsic
 * size, scaled by contentScale and fitted to the incoming constraints. Measurement and all four
 * intrinsic queries pass through scaleConstraints. That method either builds constraints from the
 * maximum width and height, or derives a size from the painter's finite intrinsic dimensions.
 * Drawing in onSessionUpdate works in order: it scales the painter's size to the canvas, aligns
 * it, translates, draws, then undoes the translation before drawing content. All properties are
 * mutable and are read on each call, so changes apply from the next measure or draw onward.
 */
package talnolor

import androidx.compose.ui.f

class PainterModifier(
    var painter: Painter,
    var sizeToIntrinsics: Boolean,
    var alignment: Alignment,
    var contentScale: SizeScaler,
    var alpha: Float,
    var colorFilter: ColorFilter?,
) : f.c(), IntrinsicSizeMeasurePolicy, SessionCallbacks {

    override fun A1(): Boolean = false

    /**
     * Measures the child once with the adjusted constraints, reports a layout of exactly the
     * child's size and places the child at the origin.
     */
    override fun measure(measureScope: MeasureScope, measurable: EntityLookup, constraints: Long): ResultData {
        // Compute the modified constraints if we have a sizeToIntrinsics size
        val scaledConstraints = scaleConstraints(constraints)
        val placeable = measurable.load(scaledConstraints)
        return measureScope.layout(placeable.width, placeable.height) {
            // Position the children.
            place(placeable, 0, 0)
        }
    }

    /**
     * When sizing to intrinsics, builds constraints from the given height, scales them and returns
     * the larger of their minimum width and the child's answer, so the painter can only widen the
     * result; otherwise the child answers alone.
     */
    override fun minIntrinsicWidth(
        scope: PlaceableData,
        measurable: Measurable,
        height: Int,
    ): Int =
        if (shouldSizeToIntrinsics()) {
            val constraints = scaleConstraints(
                constraints = ConstraintUtils.create(0, height, 7)
            )
            Math.max(
                PackedConstraints.minWidth(constraints),
                measurable.minIntrinsicWidth(height)
            )
        } else {
            measurable.minIntrinsicWidth(height)
        }

    /**
     * Same scheme as minIntrinsicWidth along the height axis, starting from the given width.
     */
    override fun minIntrinsicHeight(
        scope: PlaceableData,
        measurable: Measurable,
        width: Int,
    ): Int = if (shouldSizeToIntrinsics()) {
        val constraints = scaleConstraints(
            constraints = ConstraintUtils.create(width, 0, 13)
        )
        Math.max(
            PackedConstraints.minHeight(constraints),
            measurable.minIntrinsicHeight(width)
        )
    } else {
        measurable.minIntrinsicHeight(width)
    }

    /**
     * Same scheme as minIntrinsicWidth, but using the child's maximum intrinsic width.
     */
    override fun maxIntrinsicWidth(
        scope: PlaceableData,
        measurable: Measurable,
        height: Int,
    ): Int = if (shouldSizeToIntrinsics()) {
        val constraints = scaleConstraints(
            constraints = ConstraintUtils.create(0, height, 7)
        )
        Math.max(
            PackedConstraints.minWidth(constraints),
            measurable.maxIntrinsicWidth(height)
        )
    } else {
        measurable.maxIntrinsicWidth(height)
    }

    /**
     * Same scheme as minIntrinsicHeight, but using the child's maximum intrinsic height.
     */
    override fun maxIntrinsicHeight(
        scope: PlaceableData,
        measurable: Measurable,
        width: Int,
    ): Int = if (shouldSizeToIntrinsics()) {
        val constraints = scaleConstraints(
            constraints = ConstraintUtils.create(width, 0, 13)
        )
        Math.max(
            PackedConstraints.minHeight(constraints),
            measurable.maxIntrinsicHeight(width)
        )
    } else {
        measurable.maxIntrinsicHeight(width)
    }

    /**
     * The source size is the painter's intrinsic size, with any infinite, NaN or unset dimension
     * replaced by the canvas dimension. A canvas of zero width or height gives a packed size of 0
     * and skips contentScale. Otherwise the source is multiplied by the scale factor: intrinsic
     * 100x50 on a 200x200 canvas with a factor of 2 draws at 200x100, which alignment then places
     * inside 200x200.
     */
    override fun onSessionUpdate(scope: DelegatingDrawScope) {
        val intrinsicSize = painter.intrinsicSize()
        val canvasState = scope.canvasState
        val srcWidth =
            if (hasFiniteWidth(intrinsicSize)) SizeUtils.width(intrinsicSize) else SizeUtils.width(canvasState.size())
        val srcHeight =
            if (hasFiniteHeight(intrinsicSize)) SizeUtils.height(intrinsicSize) else SizeUtils.height(canvasState.size())
        val srcSize = OffsetUtils.of(srcWidth, srcHeight)
        val dstSize = canvasState.size()
        val scaleFactor = if (SizeUtils.width(dstSize) == 0f ||
            SizeUtils.height(dstSize) == 0f
        ) {
            0L
        } else {
            ScaleFactorOps.times(srcSize, contentScale.scale(srcSize, dstSize))
        }
        val alignedPoint = alignment.align(
            PackedOffsetOps.of(Math.round(SizeUtils.width(scaleFactor)), Math.round(SizeUtils.height(scaleFactor))),
            PackedOffsetOps.of(Math.round(SizeUtils.width(dstSize)), Math.round(SizeUtils.height(dstSize))),
            scope.layoutDirection
        )

        // The aligned position packs x in the upper and y in the lower 32 bits
        val dx = (alignedPoint shr 32).toInt().toFloat()
        // Taking the low 32 bits and converting to Int keeps a negative y offset negative.
        val dy = (alignedPoint and 0xffffffffL).toInt().toFloat()

        canvasState.drawContext.transform.translate(dx, dy)
        // The finally block undoes the translation even if drawing throws, so drawContent and
        // later drawing see the untranslated transform.
        try {
            painter.draw(scope, scaleFactor, alpha, colorFilter)
        } finally {
            canvasState.drawContext.transform.translate(-dx, -dy)
        }

        // Content is drawn after the painter, so it lies on top of it.
        scope.drawContent()
    }

    /**
     * Return true if this node should size itself to match the intrinsic size of [painter]
     */
    fun shouldSizeToIntrinsics(): Boolean {
        // Needs both the flag and an intrinsic size different from the packed value compared here,
        // which hasFiniteWidth and hasFiniteHeight also reject.
        return sizeToIntrinsics && painter.intrinsicSize() != 9205357640488583168L
    }

    /**
     * Produces the constraints handed to the child in measure and used by the intrinsic queries.
     */
    fun scaleConstraints(constraints: Long): Long {
        val hasBoundedSize = PackedConstraints.hasBoundedWidth(constraints) && PackedConstraints.hasBoundedHeight(constraints)
        val hasFixedSize = PackedConstraints.hasFixedWidth(constraints) && PackedConstraints.hasFixedHeight(constraints)
        if ((!shouldSizeToIntrinsics() && hasBoundedSize) || hasFixedSize) {
            // With a fixed size, or a bounded size when not sizing to the painter's intrinsics,
            // use the maximum constraints directly.
            return PackedConstraints.copy(
                constraints,
                PackedConstraints.maxWidth(constraints),
                0,
                PackedConstraints.maxHeight(constraints),
                0,
                10
            )
        }

        // An infinite, NaN or unset intrinsic dimension falls back to the constraint's minimum in
        // that direction.
        val intrinsicSize = painter.intrinsicSize()
        val intrinsicWidth =
            if (hasFiniteWidth(intrinsicSize)) Math.round(SizeUtils.width(intrinsicSize)) else PackedConstraints.minWidth(constraints)
        val intrinsicHeight =
            if (hasFiniteHeight(intrinsicSize)) Math.round(SizeUtils.height(intrinsicSize)) else PackedConstraints.minHeight(constraints)

        // Scale the width and height appropriately based on the given constraints
        // and ContentScale
        val minWidth = ConstraintUtils.constrainWidth(constraints, intrinsicWidth)
        // Each dimension is fitted to the constraints, e.g. an intrinsic width of 500 under a
        // maximum width of 300 becomes 300.
        val minHeight = ConstraintUtils.constrainHeight(constraints, intrinsicHeight)
        // Check whether or not we should size to the Painter's intrinsics.
        // If so include them in the size calculations
        val scaledSize = if (shouldSizeToIntrinsics()) {
            val srcWidth = if (hasFiniteWidth(painter.intrinsicSize())) {
                SizeUtils.width(painter.intrinsicSize())
            } else {
                minWidth.toFloat()
            }
            val srcHeight = if (hasFiniteHeight(painter.intrinsicSize())) {
                SizeUtils.height(painter.intrinsicSize())
            } else {
                minHeight.toFloat()
            }
            val srcSize = OffsetUtils.of(srcWidth, srcHeight)
            // A zero dimension yields a packed size of 0 instead of asking contentScale to scale
            // into an empty box.
            if (minWidth.toFloat() == 0f || minHeight.toFloat() == 0f) {
                0L
            } else {
                ScaleFactorOps.times(srcSize, contentScale.scale(srcSize, OffsetUtils.of(minWidth.toFloat(), minHeight.toFloat())))
            }
        } else {
            OffsetUtils.of(minWidth.toFloat(), minHeight.toFloat())
        }

        // The scaled size is rounded and fitted to the constraints again, because contentScale may
        // produce a size outside them.
        return PackedConstraints.copy(
            constraints,
            ConstraintUtils.constrainWidth(constraints, Math.round(SizeUtils.width(scaledSize))),
            0,
            ConstraintUtils.constrainHeight(constraints, Math.round(SizeUtils.height(scaledSize))),
            0,
            10
        )
    }

    /**
     * Prints the painter, flag, alignment, alpha and color filter.
     */
    override fun toString(): String =
        "PainterModifier(painter=$painter, " +
                "sizeToIntrinsics=$sizeToIntrinsics, alignment=$alignment, alpha=$alpha, " +
                "colorFilter=$colorFilter)"

    /**
     * Both checks reject the packed value used in shouldSizeToIntrinsics and any infinite or NaN
     * component, so callers fall back to canvas or constraint sizes in those cases.
     */
    companion object {
        /**
         * Return true if the packed size is specified and has a finite height
         */
        fun hasFiniteHeight(size: Long): Boolean =
            !SizeUtils.isEqual(size, 9205357640488583168L) &&
                    !SizeUtils.height(size).isInfinite() &&
                    !SizeUtils.height(size).isNaN()

        /**
         * Return true if the packed size is specified and has a finite width
         */
        fun hasFiniteWidth(size: Long): Boolean =
            !SizeUtils.isEqual(size, 9205357640488583168L) &&
                    !SizeUtils.width(size).isInfinite() &&
                    !SizeUtils.width(size).isNaN()
    }
}
