/*
 * Int callback that reads handler[index] and discards the result.
 */
package talnolor

class IntIndexHandler(val handler: IndexedHandler) : (Int) -> kotlin.Unit {
    override fun invoke(index: Int) {
        handler[index]
    }
}
