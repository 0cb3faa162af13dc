/*
 * A function that maps every Int to 0 and ignores its argument.
 */
package talnolor

object ZeroIntLambda : (Int) -> Int {
    override fun invoke(value: Int): Int = 0
}
