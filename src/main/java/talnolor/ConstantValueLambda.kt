/*
 * Returns the same stored value on every call, and the argument must be a Number.
 */
package talnolor

class ConstantValueLambda(private val value: Any?) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        (index as Number).toInt()
        return value
    }
}
