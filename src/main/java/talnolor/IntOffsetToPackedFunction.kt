/*
 * Rounds two floats to ints, sets negatives to zero and packs them into a PackedIntOffset.
 */
package talnolor

object IntOffsetToPackedFunction : Function1<TwoFloats, PackedIntOffset> {
    override fun invoke(pair: TwoFloats): PackedIntOffset {
        val x = Math.round(pair.first)
        // Example: -0.4 rounds to 0 and is kept, while -2.6 rounds to -3 and becomes 0.
        val safeX = if (x < 0) 0 else x

        val y = Math.round(pair.second)
        val safeY = if (y < 0) 0 else y

        return PackedIntOffset(PackedOffsetOps.pack(safeX, safeY))
    }
}
