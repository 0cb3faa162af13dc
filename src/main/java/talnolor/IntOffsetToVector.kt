/*
 * Unpacks a TransformOrigin's packedValue into a Vector2D of x and y, for the converter in
 * FloatSpecs.
 */
package talnolor

object IntOffsetToVector : (TransformOrigin) -> Vector2D {
    public override fun invoke(it: TransformOrigin): Vector2D {
        val packed = it.packedValue
        return Vector2D(TransformOrigin.getX(packed), TransformOrigin.getY(packed))
    }
}
