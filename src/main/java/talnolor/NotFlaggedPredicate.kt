/*
 * Accepts a graph node only when its flags entry at its index is false.
 */
package talnolor

class NotFlaggedPredicate(
    @JvmField val flags: BooleanArray
) : (GraphNode) -> Boolean {
    override fun invoke(node: GraphNode): Boolean = !flags[node.index]
}
