/*
 * Binds an EditText row to a PrefToggleItem, showing its title as the hint and its stored
 * preference text, and forwards edits to the node's onChange.
 */
package talnolor

import android.text.Editable
import android.view.View
import android.widget.EditText
import de.talnolor.utils.DummyTextWatcher

class TextInputViewHolder(itemView: View) : Tree.ViewHolder(itemView) {
    var boundNode: PrefToggleItem? = null
    val watcher = object : DummyTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            boundNode?.run {
                onChange?.invoke(editable ?: "")
            }
        }
    }

    override fun bind(node: Tree.Node) {
        if(node is PrefToggleItem) {
            boundNode = node
            val editText = itemView as EditText
            // Detaching the watcher while setText fills the field keeps that programmatic change
            // from reaching onChange.
            editText.removeTextChangedListener(watcher)
            editText.hint = node.title
            editText.setText(AppPrefs.getPref(node.textSupplier.value as String))
            editText.addTextChangedListener(watcher)
        }
    }
}
