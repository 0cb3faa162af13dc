/*
 * Packs two floats into the Long of a DpOffset, the first's raw bits high and the second's low.
 */
package talnolor

object FloatPairToPackedFunction : Function1<TwoFloats, DpOffset> {
    override fun invoke(pair: TwoFloats): DpOffset {
        val x = pair.first
        val y = pair.second
        // Masking stops a negative y, sign-extended by toLong, from filling the high word that
        // holds x.
        return DpOffset(
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        )
    }
}
