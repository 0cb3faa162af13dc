/*
 * Tree row holder that shows a key-value node as "key = value" in its TextView.
 */
package talnolor

import android.view.View
import android.widget.TextView
import android.text.SpannableStringBuilder

class KeyValueViewHolder(view: View) : AbstractTreeAdapter.TreeViewHolder(view) {

    override fun bind(node: AbstractTreeAdapter.TreeNode) {
        // Any other node type leaves the row's earlier text in place.
        if (node is KeyValueNode) {
            (itemView as TextView).text = SpannableStringBuilder(node.key)
                .append(" = ")
                .append(node.value)
        }
    }
}
