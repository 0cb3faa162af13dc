package talnolor

import android.content.DialogInterface

/** What a [ValueSelectionItem] does with the value of the entry picked in its choice dialog. */
typealias OnValueSelected = (String) -> Unit

/** Hands the value of the entry picked in a [ValueSelectionItem]'s choice dialog to the item's callback. */
class ChoiceSelectedListener(private val node: AbstractTreeAdapter.TreeNode) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val item = node as ValueSelectionItem
        item.onValueSelected(item.items.values.elementAt(which))
    }
}
