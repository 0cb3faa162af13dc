/*
 * Puts a TextWrapper node's text into the item TextView; other nodes leave the view as it was.
 */
package talnolor

import android.view.View
import android.widget.TextView

class TextViewHolder(view: View) : AbstractTreeAdapter.TreeViewHolder(view) {
    override fun bind(node: AbstractTreeAdapter.TreeNode) {
        if (node !is TextWrapper) return
        (itemView as TextView).text = node.text
    }
}
