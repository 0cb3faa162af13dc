/*
 * Creates view holders for the debug info list: view types 3, 4 and 6 each get their own holder
 * inflated from a matching layout, and every other type is left to the base adapter.
 */
package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import de.talnolor.android.R

class DebugInfoAdapter : DebugInfoAdapter2() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TreeViewHolder {
        val viewHolder: TreeViewHolder
        when (viewType) {
            // Inflating with attachToRoot false leaves adding the row to the RecyclerView.
            3 -> viewHolder = SwitchNodeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_switch_item, parent, false))

            4 -> viewHolder = DebugInfoInputViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_input_item, parent, false))

            6 -> viewHolder = DebugInfoListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_list_item, parent, false))

            else -> viewHolder = super.onCreateViewHolder(parent, viewType)
        }
        return viewHolder
    }
}
