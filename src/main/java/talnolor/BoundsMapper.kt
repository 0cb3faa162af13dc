/*
 * Converts a packed color to the registry's conversion space, then reads its red, green, blue and
 * alpha as east, north, south and west bounds.
 */
package talnolor

object BoundsMapper : (PackedColor) -> Bounds {
    override fun invoke(it: PackedColor) =
        PackedColor.convert(it.value, ColorSpaceRegistry.conversionSpace).let { x ->
            Bounds(
                east = PackedColor.red(x),
                north = PackedColor.green(x),
                south = PackedColor.blue(x),
                west = PackedColor.alpha(x)
            )
        }
}
