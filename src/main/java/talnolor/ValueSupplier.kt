/*
 * Adapts a ValueSource into a no-argument function that returns its current value on each call.
 */
package talnolor

class ValueSupplier constructor(val source: ValueSource) : () -> Any? {
    override fun invoke(): Any? {
        return source.value
    }
}
