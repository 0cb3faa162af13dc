package talnolor

/**
 * Unpacks a PackedFloatSize into width and height floats through widthOf and heightOf.
 */
object PackedSizeToPairFunction : Function1<PackedFloatSize, TwoFloats> {
    override fun invoke(size: PackedFloatSize): TwoFloats {
        val value = size.packedValue
        return TwoFloats(
            PackedFloatSize.widthOf(value),
            PackedFloatSize.heightOf(value)
        )
    }
}
