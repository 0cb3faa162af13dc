/*
 * Binds a ValueSelectionItem node to a MaterialButton item view by setting its title and a click
 * listener. Any other node type leaves the text and listener from the view's earlier binding in
 * place.
 */
package talnolor

import android.view.View
import com.google.android.material.button.MaterialButton

class ButtonViewHolder(view: View) : AbstractTreeAdapter.TreeViewHolder(view) {
    override fun bind(node: AbstractTreeAdapter.TreeNode) {
        if (node is ValueSelectionItem) {
            val button = itemView as MaterialButton
            button.text = node.title
            button.setOnClickListener(ChoiceDialogClickListener(button, node))
        }
    }
}
