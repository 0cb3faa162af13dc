/*
 * Shared zero-argument function that always returns null, used as a value provider.
 */
package talnolor

object NullValueProvider : () -> Any? {
    override fun invoke(): Any? = null
}
