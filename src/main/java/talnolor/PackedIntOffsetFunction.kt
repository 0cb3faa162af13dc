/*
 * Splits the Long of a PackedIntOffset into two ints, high 32 bits first, and returns them as
 * floats.
 */
package talnolor

object PackedIntOffsetFunction : Function1<PackedIntOffset, TwoFloats> {
    override fun invoke(offset: PackedIntOffset): TwoFloats {
        val value = offset.packed
        return TwoFloats((value shr 32).toInt().toFloat(), (value and 0xFFFFFFFF).toInt().toFloat())
    }
}
