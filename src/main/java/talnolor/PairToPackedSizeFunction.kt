/*
 * Packs a float width and height into a PackedFloatSize through PackedFloatSizeOps.pack.
 */
package talnolor

object PairToPackedSizeFunction : Function1<TwoFloats, PackedFloatSize> {
    override fun invoke(pair: TwoFloats): PackedFloatSize {
        val width = pair.first
        val height = pair.second
        return PackedFloatSize(PackedFloatSizeOps.pack(width, height))
    }
}
