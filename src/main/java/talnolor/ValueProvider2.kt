/*
 * Supplier that reads the owner's source value at its fixed index on each call.
 */
package talnolor

class ValueProvider2(
    val owner: IndexedValueOwner,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return owner.source.valueAt(index)
    }
}
