/*
 * Searches from a modifier node for the first focus target it can reach and asks that target for
 * focus, or hands back the captured value when kind is 0. It first walks the node and its
 * delegates marked with bit 0x400, depth-first through a small stack. Only if none of them is a
 * FocusTargetNode does it walk the node's children, branch by branch. The first FocusTargetNode
 * found ends the search with the result of requestFocusOn; if both walks find nothing, the result
 * is false.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import kotlin.jvm.internal.Lambda

/**
 * For any kind other than 0, captured must be a Modifier.Node, or the cast in invoke throws
 * ClassCastException.
 */
class FocusSearchLambda2(private val kind: Int, private val captured: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> return captured
            else -> {
                val owner = captured as Modifier.Node
                // 0x400 marks nodes of the focus target kind.
                // The node itself and its delegates are searched first.
                var current: Modifier.Node? = owner.node
                // Created only once a node has two or more marked delegates; a single marked
                // delegate is followed directly without it.
                var stack: NodeVector<Modifier.Node>? = null
                while (current != null) {
                    val node: Modifier.Node = current
                    if (node is FocusTargetNode) {
                        return requestFocusOn(node)
                    }
                    if ((node.kindSet and 0x400) != 0 && node is DelegatingModifierNode) {
                        var count = 0
                        var delegate = node.delegate
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                // The first marked delegate becomes the next node. From the second
                                // one on, the node held in current is moved onto the stack and
                                // current is cleared, so with delegates A, B and C all three end
                                // up on the stack.
                                if (++count == 1) {
                                    current = delegate
                                } else {
                                    var pending = stack
                                    if (pending == null) {
                                        pending = NodeVector(arrayOfNulls<Modifier.Node>(16))
                                        stack = pending
                                    }
                                    val previous = current
                                    if (previous != null) {
                                        pending.add(previous)
                                        current = null
                                    }
                                    pending.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // With exactly one marked delegate the loop carries on with it and leaves
                        // the stack alone; with none or several, the next node comes from the
                        // stack.
                        if (count == 1) {
                            continue
                        }
                    }
                    current = NodeTraversal.pop(stack)
                }

                // Then the children are searched, one branch after another
                val root = owner.node
                // Throws IllegalStateException when the owner's node is not attached.
                check(root.isAttached) { "visitChildren called on an unattached node" }
                val branches = NodeVector(arrayOfNulls<Modifier.Node>(16))
                val firstChild = root.child
                // With no child in its own chain, the node's child nodes are collected through
                // NodeTraversal.addChildNodes; otherwise the chain that starts at its child is the
                // first branch.
                if (firstChild == null) {
                    NodeTraversal.addChildNodes(branches, root)
                } else {
                    branches.add(firstChild)
                }
                while (branches.isNotEmpty()) {
                    // Taking from the end makes branches a stack, so the branch added last is
                    // searched first.
                    val branch: Modifier.Node = branches.removeAt(branches.size - 1)
                    // When bit 0x400 is missing from the branch's aggregateChildKindSet, its own
                    // chain is skipped and only its child nodes are queued.
                    if ((branch.aggregateChildKindSet and 0x400) == 0) {
                        NodeTraversal.addChildNodes(branches, branch)
                        continue
                    }
                    var chainNode: Modifier.Node? = branch
                    while (chainNode != null) {
                        if ((chainNode.kindSet and 0x400) != 0) {
                            var candidate: Modifier.Node? = chainNode
                            var pendingDelegates: NodeVector<Modifier.Node>? = null
                            while (candidate != null) {
                                val node: Modifier.Node = candidate
                                if (node is FocusTargetNode) {
                                    return requestFocusOn(node)
                                }
                                if ((node.kindSet and 0x400) != 0 && node is DelegatingModifierNode) {
                                    var count = 0
                                    var delegate = node.delegate
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            if (++count == 1) {
                                                candidate = delegate
                                            } else {
                                                var pending = pendingDelegates
                                                if (pending == null) {
                                                    pending = NodeVector(arrayOfNulls<Modifier.Node>(16))
                                                    pendingDelegates = pending
                                                }
                                                val previous = candidate
                                                if (previous != null) {
                                                    pending.add(previous)
                                                    candidate = null
                                                }
                                                pending.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = NodeTraversal.pop(pendingDelegates)
                            }
                            // Only the first marked node of a chain is searched, together with its
                            // delegates; if none of them is a focus target, the rest of that chain
                            // is skipped.
                            break
                        }
                        chainNode = chainNode.child
                    }
                }
                return false
            }
        }
    }

    // Requests focus on the target when it can take focus, otherwise on the child it enters (direction 7)
    private fun requestFocusOn(node: FocusTargetNode): Boolean =
        if (node.L1().a) FocusRequests.requestFocus(node) else FocusEnterSearch.findChild(node, 7, FocusEnterCallback.INSTANCE)
}
