/*
 * Group node of a vector image that draws its children under a cached transform matrix and an
 * optional clip path. Each is rebuilt in draw only while its dirty flag is set. Inserted children
 * get the group's observer, so any change in a child rechecks whether every descendant paints with
 * one solid color and is then forwarded to this group's onChanged. Within this class, uniformity
 * only ever goes from true to false.
 */
package talnolor

internal class VGroup : VectorNode() {

    var matrix: FloatArray? = null
    var layer: PathObject? = null

    override var onChanged: ((VectorNode) -> Unit)? = null

    val children: MutableList<VectorNode> = ArrayList()

    var isUniform = true
    var uniformColor = ColorValues.Unspecified

    var clipPathData: List<VectorPathNode> = emptyList()

    var clipPathDirty = true

    var name: String = ""

    /**
     * Rotation applied around the pivot point.
     */
    var rotation = 0f

    /**
     * X coordinate of the pivot point for rotation and scaling.
     */
    var pivotX = 0f

    /**
     * Y coordinate of the pivot point for rotation and scaling.
     */
    var pivotY = 0f

    /**
     * Value by which the x dimension is scaled.
     */
    var scaleX = 1f

    /**
     * Value by which the y dimension is scaled.
     */
    var scaleY = 1f

    /**
     * X coordinate of the translation. Added to the pivot point when rotating and scaling.
     */
    var translationX = 0f

    /**
     * Y coordinate of the translation. Added to the pivot point when rotating and scaling.
     */
    var translationY = 0f

    /**
     * Changing rotation, pivot, scale or translation has no effect until this is set again,
     * because draw rebuilds the matrix only while it is true.
     */
    var isDirty = true

    val observer: (VectorNode) -> Unit = {
        checkUniform(it)
        onChanged?.invoke(it)
    }

    override fun draw(scope: DrawScope) {
        if (isDirty) {
            val offsetX = translationX + pivotX
            val offsetY = translationY + pivotY

            val transform = matrix?.apply {
                MatrixMath.reset(this)
            } ?: MatrixMath.identity().also { matrix = it }

            // These steps make rotation and scaling happen about the pivot. With pivot (10,10), no
            // translation and scale 2, the point (10,10) stays put and (11,10) moves to (12,10).
            MatrixMath.translate(offsetX, offsetY, 0f, transform)
            MatrixMath.rotateZ(transform, rotation)
            MatrixMath.scale(scaleX, scaleY, 1f, transform)
            MatrixMath.translate(-pivotX, -pivotY, 0f, transform)

            isDirty = false
        }

        if (clipPathDirty) {
            if (clipPathData.isNotEmpty()) {
                val path = layer ?: SessionFactory.createSession().also { layer = it }
                PathConverter.appendPathCommands(clipPathData, path)
            }
            // This flag is cleared even when there is no clip data, so new clip data takes effect
            // only after clipPathDirty is set again.
            clipPathDirty = false
        }

        val ctx = scope.drawContext
        val previousSize = ctx.size
        // Paired with the restore in finally, so a child that throws cannot leave this group's
        // transform and clip applied to later drawing.
        ctx.canvas.save()

        try {
            val transform = ctx.transform
            matrix?.let { transform.transform(it) }
            val path = layer
            if (clipPathData.isNotEmpty() && path != null) {
                transform.clipPath(path)
            }
            children.forEach { it.draw(scope) }
        } finally {
            // restores the canvas and the previous size
            DrawContextUtils.restore(ctx, previousSize)
        }
    }

    fun insertChild(index: Int, node: VectorNode) {
        // An index inside the list replaces that child, and any index at or past the end appends.
        // On a 2-child list, index 5 adds the node at position 2.
        if (index < children.size)
            children[index] = node
        else
            children.add(node)
        checkUniform(node)
        node.onChanged = observer
        invalidate()
    }

    fun updateColor(color: Long) {
        if (!isUniform) return
        if (color == 16L) return
        if (uniformColor == 16L) {
            uniformColor = color
        } else if (ColorValues.red(uniformColor) != ColorValues.red(color)
            || ColorValues.green(uniformColor) != ColorValues.green(color)
            || ColorValues.blue(uniformColor) != ColorValues.blue(color)
        ) {
            // Reached when red, green or blue differ. Alpha isn't compared, so colors differing
            // only in alpha keep the group uniform.
            isUniform = false
            uniformColor = ColorValues.Unspecified
        }

    }

    private fun checkUniform(node: VectorNode) {
        // The fill brush is checked first, then the stroke brush. A null brush is skipped, and any
        // brush that isn't a solid color ends uniformity.
        if (node is TrimPathPainter) {
            if (isUniform) {
                val brush = node.brush
                if (brush != null) {
                    if (brush is SolidColor) {
                        updateColor(brush.color)
                    } else {
                        isUniform = false
                        uniformColor = ColorValues.Unspecified
                    }
                }
            }
            if (isUniform) {
                val brush = node.strokeBrush
                if (brush != null) {
                    if (brush is SolidColor) {
                        updateColor(brush.color)
                    } else {
                        isUniform = false
                        uniformColor = ColorValues.Unspecified
                    }
                }
            }
        } else if (node is VGroup) {
            // A nested group passes on its own uniform color, or makes this group non-uniform if
            // it isn't uniform itself.
            if (node.isUniform && isUniform) {
                updateColor(node.uniformColor)
            } else {
                isUniform = false
                uniformColor = ColorValues.Unspecified
            }
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("VGroup: ")
        sb.append(name)
        children.forEach { child ->
            sb.append("\t").append(child.toString()).append("\n")
        }
        return sb.toString()
    }
}
