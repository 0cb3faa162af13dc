package talnolor

/**
 * Unpacks the packed Long of an Offset into x and y floats through Offset.getX and getY.
 */
object PackedTileToPairFunction : Function1<Offset, TwoFloats> {
    override fun invoke(offset: Offset): TwoFloats {
        val value = offset.packedValue
        return TwoFloats(Offset.getX(value), Offset.getY(value))
    }
}
