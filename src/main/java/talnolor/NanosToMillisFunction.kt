/*
 * Divides any Number argument by 1,000,000 as a Long, truncating, before calling function.
 */
package talnolor

class NanosToMillisFunction(private val function: (Long) -> Any) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val l = (o as Number).toLong() / 1000000L
        return this.function(l)
    }
}
