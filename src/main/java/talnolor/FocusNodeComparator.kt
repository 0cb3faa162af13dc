/*
 * Orders focus targets so focusable ones come before non-focusable ones, and orders two focusable
 * targets by where their layout nodes sit in the layout tree. For each node it builds the parent
 * chain from the root down, then walks both chains in step and compares the sort keys of the first
 * pair of ancestors that differ.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode
import java.util.Comparator

internal object FocusNodeComparator : Comparator<FocusTargetNode> {
    override fun compare(a: FocusTargetNode, b: FocusTargetNode): Int {
        var result = 0
        if (FocusTraversalUtils.isFocusable(a) && FocusTraversalUtils.isFocusable(b)) {
            var aNode: LayoutTreeNode? = DelegatableNodeUtils.requireLayoutNode(a)
            var bNode: LayoutTreeNode? = DelegatableNodeUtils.requireLayoutNode(b)

            // Two targets on the same layout node skip this block and compare as 0.
            if (aNode != bNode) {
                // ancestors are collected with the root first
                var aAncestors = arrayOfNulls<LayoutTreeNode>(16)
                var aAncestorCount = 0
                while (aNode != null) {
                    val newSize = aAncestorCount + 1
                    if (aAncestors.size < newSize) {
                        aAncestors = aAncestors.copyOf(maxOf(newSize, aAncestors.size * 2))
                    }
                    // Each new parent goes to index 0 after the earlier entries shift right by
                    // one, so the root ends up first and the node itself last.
                    if (aAncestorCount != 0) {
                        aAncestors.copyInto(aAncestors, 1, 0, aAncestorCount)
                    }
                    aAncestors[0] = aNode
                    aAncestorCount++
                    aNode = aNode.getParentNode()
                }

                var bAncestors = arrayOfNulls<LayoutTreeNode>(16)
                var bAncestorCount = 0
                while (bNode != null) {
                    val newSize = bAncestorCount + 1
                    if (bAncestors.size < newSize) {
                        bAncestors = bAncestors.copyOf(maxOf(newSize, bAncestors.size * 2))
                    }
                    if (bAncestorCount != 0) {
                        bAncestors.copyInto(bAncestors, 1, 0, bAncestorCount)
                    }
                    bAncestors[0] = bNode
                    bAncestorCount++
                    bNode = bNode.getParentNode()
                }

                // Only depths that both chains have are compared; for chains root, X, A and root,
                // X, B the loop matches at 0 and 1 and decides at 2 by the sort keys of A and B.
                val commonAncestorIndex = minOf(aAncestorCount - 1, bAncestorCount - 1)

                for (i in 0..commonAncestorIndex) {
                    val aAncestor = aAncestors[i]
                    val bAncestor = bAncestors[i]

                    if (aAncestor != bAncestor) {
                        return aAncestor!!.getSortKey().compareTo(bAncestor!!.getSortKey())
                    }
                }

                // Reached when one chain is a prefix of the other, that is when one node is an
                // ancestor of the other.
                throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
            }
        } else if (FocusTraversalUtils.isFocusable(a)) {
            result = -1
        } else if (FocusTraversalUtils.isFocusable(b)) {
            result = 1
        }
        return result
    }
}
