/*
 * Shows a TextTreeNode's text in the item view, which must be a TextView; other node types leave
 * it unchanged.
 */
package talnolor

import android.view.View
import android.widget.TextView

class TextNodeViewHolder(view: View) : AbstractTreeAdapter.TreeViewHolder(view) {

    override fun bind(node: AbstractTreeAdapter.TreeNode) {
        (node as? TextTreeNode)?.let {
            (itemView as TextView).text = it.text
        }
    }
}
