/*
 * Wraps a shader brush as a StyleBase whose color is always ColorValues.Unspecified.
 */
package talnolor

public data class BrushStyle(public val value: ShaderBrush, override val alpha: Float) : StyleBase {

    override val color: Long
        get() = ColorValues.Unspecified

    override val brush: Brush
        get() = value

}
