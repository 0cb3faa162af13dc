/*
 * Casts the arguments and returns the first one's intrinsic size for the integer value of the
 * third.
 */
package talnolor

object ItemAccessor : ThreeArgFunction {
    override fun invoke(
        a1: Any?,
        a2: Any?,
        a3: Any?
    ): Any {
        a1 as MeasurableItem
        a2 as Number
        a2.toInt()
        a3 as Number
        val verticalPad = a3.toInt()
        return a1.intrinsicSize(verticalPad)
    }
}
