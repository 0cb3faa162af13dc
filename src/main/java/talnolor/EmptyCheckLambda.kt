/*
 * Predicate that is true when an ItemGroup has no items; INSTANCE is shared.
 */
package talnolor

class EmptyCheckLambda : Function1<ItemGroup, Any> {
    override fun invoke(it: ItemGroup): Any = it.items.isEmpty()

    companion object {
        @JvmField
        val INSTANCE = EmptyCheckLambda()
    }
}
