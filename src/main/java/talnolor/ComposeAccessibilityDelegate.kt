/*
 * Fills in accessibility node info for one Compose semantics node shown inside an
 * AndroidComposeView. After the default initialization, it sets the node's parent id and its
 * traversal-before and traversal-after links. The parent is the node returned by
 * semanticsNode.findFirst with ParentIdSelector. Traversal targets come from the compose
 * delegate's idToBeforeMap and idToAfterMap. A target that AndroidViewLookup finds as an embedded
 * Android view is linked to that view, and any other id is linked to a virtual child of hostView.
 */
package talnolor

import android.view.View
import androidx.compose.ui.platform.AndroidComposeView

class ComposeAccessibilityDelegate(val composeView: AndroidComposeView, val semanticsNode: SemanticsNode, val hostView: AndroidComposeView) : AccessibilityDelegateCompat() {
    public override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        val node = info.node
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, node)
        val accessibilityDelegate = this.composeView.composeAccessibilityDelegate
        if (accessibilityDelegate.isEnabledForAccessibility()) {
            node.setVisibleToUser(false)
        }
        val parentSemanticsNode = this.semanticsNode.findFirst(ParentIdSelector)
        var parentId: Int? = if (parentSemanticsNode != null) parentSemanticsNode.id else null
        // The parent id becomes -1 both when nothing matches and when the match is the root
        // semantics node. For example, a match with the root's id yields -1, and a match with id 5
        // yields 5.
        if (parentId == null) {
            parentId = -1
        } else if (parentId == this.composeView.semanticsOwner.getRootSemanticsNode().id) {
            parentId = -1
        }
        val parentIdValue: Int = parentId
        info.parentVirtualDescendantId = parentIdValue
        node.setParent(this.hostView, parentIdValue)
        val nodeId = this.semanticsNode.id
        val subsequentNode = accessibilityDelegate.idToBeforeMap.get(nodeId)
        // A value of -1 means no traversal-before target is recorded for this node id, so no link
        // and no extra data are added.
        if (subsequentNode != -1) {
            val androidViewHolder = AndroidViewLookup.findById(this.composeView.androidViewsHandler, subsequentNode)
            if (androidViewHolder != null) {
                node.setTraversalBefore(androidViewHolder)
            } else {
                node.setTraversalBefore(this.hostView, subsequentNode)
            }
            AndroidComposeView.addExtraDataToAccessibilityNodeInfoHelper(composeView, nodeId, node, accessibilityDelegate.ExtraDataTestTraversalBeforeVal)
        }
        val precedingNode = accessibilityDelegate.idToAfterMap.get(nodeId)
        // This uses the same lookup and fallback as the traversal-before block, but reads the
        // target from idToAfterMap.
        if (precedingNode != -1) {
            val androidViewHolder2 = AndroidViewLookup.findById(this.composeView.androidViewsHandler, precedingNode)
            if (androidViewHolder2 != null) {
                node.setTraversalAfter(androidViewHolder2)
            } else {
                node.setTraversalAfter(this.hostView, precedingNode)
            }
            AndroidComposeView.addExtraDataToAccessibilityNodeInfoHelper(composeView, nodeId, node, accessibilityDelegate.ExtraDataTestTraversalAfterVal)
        }
    }
}
