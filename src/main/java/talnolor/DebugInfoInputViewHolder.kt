package talnolor

import android.view.View
import android.widget.TextView

/** The debug tree's list row (view type 6): the choice button of a [ValueSelectionItem]. */
typealias DebugInfoListViewHolder = ButtonViewHolder

/** The debug tree's row of a [PrefToggleItem] (view type 4): its title with its value's text; a tap toggles the value. */
class DebugInfoInputViewHolder(view: View) : AbstractTreeAdapter.TreeViewHolder(view) {
    override fun bind(node: AbstractTreeAdapter.TreeNode) {
        if (node !is PrefToggleItem) return
        val row = itemView as TextView
        row.text = "${node.title}: ${node.getText()}"
        row.setOnClickListener {
            node.onChange(true)
            row.text = "${node.title}: ${node.getText()}"
        }
    }
}
