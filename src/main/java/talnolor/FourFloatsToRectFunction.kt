/*
 * Builds a RectFloat by passing the four floats to it in their order.
 */
package talnolor

object FourFloatsToRectFunction : Function1<FourFloats, RectFloat> {
    override fun invoke(floats: FourFloats): RectFloat {
        return RectFloat(floats.first, floats.second, floats.third, floats.fourth)
    }
}
