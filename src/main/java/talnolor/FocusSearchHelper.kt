/*
 * Lets a focus search that has run out of visible candidates ask a beyond-bounds layout to lay out
 * more content. It first climbs the modifier and layout trees to find the nearest ancestor
 * FocusTargetNode. Then it compares the beyond-bounds handler that this node and that ancestor
 * read; if they are the same, nothing is requested here. Otherwise the node's own handler, when
 * present, gets the direction mapped to a request code and runs block.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode

object FocusSearchHelper {
    public fun <T> findFocusBeyondBounds(
        node: FocusTargetNode,
        direction: Int,
        block: (BeyondBoundsHandler.Scope) -> T,
    ): T? {
        // Look for the closest focus target among the ancestors (0x400 marks focus target nodes)
        val self = node.node
        // A detached node throws IllegalStateException before any tree is walked.
        check(self.isAttached) { "visitAncestors called on an unattached node" }
        var current: Modifier.Node? = self.parent
        var layoutNode: LayoutTreeNode? = DelegatableNodes.requireLayoutNode(node)
        var ancestor: Modifier.Node? = null
        // The outer loop climbs layout nodes, while current walks each modifier chain from the
        // tail up toward the head; on the first layout node it starts at this node's own parent.
        search@ while (layoutNode != null) {
            // aggregateChildKindSet lets a whole layout node be skipped when nothing in its chain
            // carries the focus-target bit.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x400) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x400) != 0) {
                        var candidate: Modifier.Node? = current
                        var stack: NodeStack<Modifier.Node>? = null
                        while (candidate != null) {
                            if (candidate is FocusTargetNode) {
                                ancestor = candidate
                                break@search
                            }
                            // A delegating node may hold the focus target among its delegates, so
                            // the delegates that carry the bit are searched depth-first.
                            if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingModifierNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        // When exactly one delegate matches, it becomes the next
                                        // candidate and the stack is not used. From the second
                                        // match on, the pending candidate and every further match
                                        // are pushed onto the stack.
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeStack(arrayOfNulls<Modifier.Node>(16))
                                            }
                                            if (candidate != null) {
                                                stack.push(candidate)
                                                candidate = null
                                            }
                                            stack.push(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // continue examines the single matching delegate directly; with
                                // zero or several matches, the next candidate is popped from the
                                // stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = DelegatableNodes.popOrNull(stack)
                        }
                    }
                    current = current.parent
                }
            }
            // After the head of one layout node's chain, the search moves on to the tail of the
            // parent's chain; passing the root leaves ancestor null.
            layoutNode = layoutNode.parentNode
            current = layoutNode?.nodes?.tail
        }

        val ancestorScope: LocalReadScope? = ancestor as FocusTargetNode?
        val nodeScope: LocalReadScope = node
        if (ancestorScope != null) {
            val key = BeyondBoundsLocals.beyondBoundsLayout
            // Equal handlers mean both nodes sit under the same beyond-bounds layout, so this node
            // sends no request and returns null.
            if (ancestorScope.readLocal(key) == nodeScope.readLocal(key)) {
                return null
            }
        }

        val beyondBoundsState = nodeScope.readLocal(BeyondBoundsLocals.beyondBoundsLayout) as BeyondBoundsHandler?
        if (beyondBoundsState != null) {
            // Codes 5, 6, 3 and 4 pass through unchanged while 1 and 2 swap; for example, a
            // direction matching 1 sends request 2. Any other direction throws
            // IllegalStateException.
            val request =
                when {
                    FocusDirections.matches(direction, 5) -> 5
                    FocusDirections.matches(direction, 6) -> 6
                    FocusDirections.matches(direction, 3) -> 3
                    FocusDirections.matches(direction, 4) -> 4
                    FocusDirections.matches(direction, 1) -> 2
                    FocusDirections.matches(direction, 2) -> 1
                    else -> error("Unsupported direction for beyond bounds layout")
                }
            // Returns whatever block yields inside the handler's layout; without a readable
            // handler the method returns null.
            return beyondBoundsState.layout(request, block)
        }
        return null
    }
}
