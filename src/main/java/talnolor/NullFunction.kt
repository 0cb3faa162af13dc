/*
 * Ignores its argument and returns null for any input.
 */
package talnolor

object NullFunction : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        return null
    }
}
