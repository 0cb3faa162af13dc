package talnolor

import kotlin.jvm.internal.Ref

/**
 * Remembers the last visited target node; the subtree below a target that hides its descendants is skipped.
 */
class NodeTraversalVisitor(val result : Ref.ObjectRef<TraversalNode>) : (TraversalNode) -> TraversalAction {
    override fun invoke(next: TraversalNode): TraversalAction {
        // Non-target nodes never stop or skip traversal.
        var decision = TraversalAction.ContinueTraversal
        when {
            next.isTarget -> {
                // Overwritten on every target, so after the walk result holds the last target
                // reached in visit order.
                result.element = next
                if (next.hidesDescendants) {
                    decision = TraversalAction.SkipSubtreeAndContinueTraversal
                }
            }
        }
        return decision
    }
}
