/*
 * Binds preference tree nodes to a switch row, showing the item's title and its current checked
 * state. Nodes of any other type leave the view untouched.
 */
package talnolor

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial

internal class SwitchNodeViewHolder(view: View) : AbstractTreeAdapter.TreeViewHolder(view) {
    override fun bind(node: AbstractTreeAdapter.TreeNode) {
        if (node is PreferenceItem) {
            (itemView as SwitchMaterial).apply {
                // Clears the listener first, so setting the checked state while rebinding does not
                // fire the previous item's callback.
                setOnCheckedChangeListener(null)
                val item = node
                setText(item.title)
                setChecked(item.getState.invoke())
                this.setOnCheckedChangeListener(item.onChangeListener)
            }
        }
    }
}
