/*
 * Supplies a new empty insertion-ordered map on each call.
 */
package talnolor

object LinkedHashMapFactory : Function0<LinkedHashMap<Any, Any>> {
    override fun invoke(): LinkedHashMap<Any, Any> {
        return linkedMapOf()
    }
}
