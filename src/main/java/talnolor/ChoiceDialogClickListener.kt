/*
 * Handles a click on a choice dialog: it passes the clicked item and the source's current key to
 * setOption when the item is non-null, and dismisses the dialog either way.
 */
package talnolor

import android.content.DialogInterface

class ChoiceDialogClickListener(
    val source: ItemList,
    val selectionHandler: RequestOptionsUi,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val item = source.items[which]
        if (item != null) {
            val currentKey = source.currentKey()
            selectionHandler.setOption(item, currentKey)
        }
        dialog.dismiss()
    }
}
