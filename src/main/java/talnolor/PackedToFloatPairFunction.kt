package talnolor

/**
 * Splits a packed 64-bit offset into its two raw float bit patterns.
 */
object PackedToFloatPairFunction : Function1<DpOffset, TwoFloats> {
    override fun invoke(offset: DpOffset): TwoFloats {
        val value = offset.packedValue
        // upper 32 bits hold the first float, lower 32 bits the second
        return TwoFloats(
            Float.fromBits((value shr 32).toInt()),
            Float.fromBits((value and 0xFFFFFFFF).toInt())
        )
    }
}
