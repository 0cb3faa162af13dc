/*
 * Packs a Vector2D's x and y into a TransformOrigin, reversing IntOffsetToVector.
 */
package talnolor

object VectorToIntOffset : (Vector2D) -> TransformOrigin {
    public override fun invoke(it: Vector2D): TransformOrigin {
        return TransformOrigin(TransformOriginPacking.pack(it.x, it.y))
    }
}
