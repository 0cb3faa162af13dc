package talnolor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView

/**
 * A tap on a message list's message (the list makes only short messages and combined groups
 * clickable) shows it in full: each message's head over its text, a group's messages one under
 * another.
 */
class FareItemClickListener(private val context: Context) : CustomListView.OnItemClickListener {
    override fun onItemClick(position: Int, view: View, parent: ViewGroup) {
        val adapter = (parent as? CustomListView)?.adapter as? MessageListAdapter ?: return
        val messages = when (val item = adapter.items.getOrNull(position)) {
            is ServiceMessage -> listOf(item.message)
            is CombinedMessageGroup -> item.messages.filterIsInstance<ServiceMessage>().map { it.message }
            else -> emptyList()
        }
        val text = messages.joinToString("\n\n") { message ->
            listOfNotNull(message.head, message.text ?: message.lead).filter { it.isNotEmpty() }.joinToString("\n")
        }
        if (text.isEmpty()) return
        AlertDialog.Builder(context)
            .setMessage(text)
            .setPositiveButton(R.string.haf_ok, null)
            .show()
    }
}
