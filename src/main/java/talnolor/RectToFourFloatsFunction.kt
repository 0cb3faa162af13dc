/*
 * Spreads a RectFloat into four floats: left, top, right, bottom.
 */
package talnolor

object RectToFourFloatsFunction : Function1<RectFloat, FourFloats> {
    override fun invoke(rect: RectFloat): FourFloats {
        return FourFloats(rect.left, rect.top, rect.right, rect.bottom)
    }
}
