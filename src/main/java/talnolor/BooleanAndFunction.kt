/*
 * Combines two nullable Boolean values, yielding true only when both are exactly true; null counts
 * as false.
 */
package talnolor

class BooleanAndFunction : Function2<Any?, Any?, Boolean> {
    override fun invoke(oldValue: Any?, newValue: Any?): Boolean {
        val old = oldValue as Boolean?
        val new = newValue as Boolean?
        return old == true && new == true
    }
}
