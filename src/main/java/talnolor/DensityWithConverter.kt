/*
 * Density scope that sends every conversion through a ScaleConverter: dpToSp wraps converter.toPx
 * of the dp as an Sp unit.
 */
package talnolor

internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: ScaleConverter
) : DensityScope {
    override fun dpToSp(dp: Float): TextUnit = TextUnit(converter.toPx(dp), TextUnitType.Sp)

    override fun spToPx(sp: TextUnit): Float {
        // Only Sp values pass: converter.toDp of the value times density; any other unit throws.
        return if (sp.type == TextUnitType.Sp) {
            converter.toDp(sp.value) * density
        } else throw IllegalStateException("Only Sp can convert to Px")
    }
}
