/*
 * Predicate for findFirst that returns the value the node's semantics config holds under key 8.
 */
package talnolor

object ParentIdSelector : (SemanticsNode) -> Boolean {
    public override fun invoke(node: SemanticsNode): Boolean {
        return node.config.get(8)
    }
}
