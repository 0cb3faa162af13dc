/*
 * Packs two floats into an Offset through Objects2.pack.
 */
package talnolor

object PairToPackedTileFunction : Function1<TwoFloats, Offset> {
    override fun invoke(pair: TwoFloats): Offset {
        val packed = Objects2.pack(pair.first, pair.second)
        return Offset(packed)
    }
}
