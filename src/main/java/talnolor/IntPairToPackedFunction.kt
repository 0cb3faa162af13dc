/*
 * Rounds width and height to the nearest int, with no clamping, and packs them into a
 * PackedIntSize.
 */
package talnolor

object IntPairToPackedFunction : Function1<TwoFloats, PackedIntSize> {
    override fun invoke(pair: TwoFloats): PackedIntSize {
        val width = Math.round(pair.first)
        val height = Math.round(pair.second)
        return PackedIntSize(PackedIntSizeOps.pack(width, height))
    }
}
