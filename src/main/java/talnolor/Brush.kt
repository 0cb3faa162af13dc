/*
 * Defines brushes with size, shader and alpha; the UnspecifiedBrush singleton means no value,
 * letting takeOrElse supply a fallback and mergeWith layer one brush over another.
 */
package talnolor

internal interface Brush {
    val size: Long

    val shader: BrushShader?

    val alpha: Float

    fun takeOrElse(block: () -> Brush): Brush {
        return if (this != UnspecifiedBrush) this else block()
    }

    /* Combines this style with [other] */
    fun mergeWith(other: Brush): Brush {
        // Two styles merge to other's brush, using this alpha only when other's alpha is NaN.
        return if (other is BrushStyle && this is BrushStyle) {
            BrushStyle(other.brush, other.alpha.let { if (it.isNaN()) alpha else it })
        } else {
            if (!(other is BrushStyle) && this is BrushStyle) {
                this
            } else {
                other.takeOrElse { this }
            }
        }
    }

    object UnspecifiedBrush : Brush {
        override val size: Long
            get() = ColorUtils.unspecified

        override val alpha: Float
            get() = Float.NaN

        override val shader: BrushShader?
            get() = null
    }
}
