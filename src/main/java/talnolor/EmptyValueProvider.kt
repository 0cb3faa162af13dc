/*
 * Default-value factory for a composition local that always yields null.
 */
package talnolor

object EmptyValueProvider : () -> Any? {
    override fun invoke(): Any? = null
}
