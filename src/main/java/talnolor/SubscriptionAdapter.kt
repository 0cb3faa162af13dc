/*
 * Binds the subscription tree's visible nodes to rows, choosing a layout by view type: 0 for
 * section headers, 1 for entries and anything else for a section's add row. Each holder casts its
 * node to the matching class, so a node's view type must agree with its class. Clicks go to the
 * owning section's callbacks. A long click toggles the entry's selection through its section, and
 * the row's actions show or hide on the next bind.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils

/**
 * The rows of the subscription list: a header for each section (level 0), its subscriptions
 * (level 1; a click opens one, a long click selects it and shows its actions) and its add row
 * (level 2).
 */
class SubscriptionAdapter(private val callback: AdapterCallback) :
    AbstractTreeAdapter<AbstractTreeAdapter.TreeViewHolder>() {

    /** Shows the changed state of [entry]'s row. */
    fun updateEntry(entry: SubscriptionEntry?) {
        if (entry == null) return
        // notifyNodeChanged rebinds the row; for a selected entry, its position among the visible
        // nodes goes to the callback, which is -1 when the entry is not visible.
        notifyNodeChanged(entry)
        if (entry.isSelected) callback.onEntrySelected(visibleNodes.indexOf(entry))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TreeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderHolder(inflater.inflate(R.layout.haf_view_subscription_section, parent, false))
            1 -> EntryHolder(inflater.inflate(R.layout.haf_view_subscription_row, parent, false))
            else -> AddHolder(inflater.inflate(R.layout.haf_view_subscription_add, parent, false))
        }
    }

    class HeaderHolder(view: View) : TreeViewHolder(view) {
        override fun bind(item: TreeNode) {
            (itemView as TextView).text = (item as SubscriptionSection<*>).title
        }
    }

    class AddHolder(view: View) : TreeViewHolder(view) {
        override fun bind(item: TreeNode) {
            val section = (item as SubscriptionSection.AddNode).section
            (itemView as TextView).text = section.addText
            // The listener is set again on every bind, so a recycled row always calls the section
            // it now shows.
            itemView.setOnClickListener { section.callbacks.onAddClicked() }
        }
    }

    class EntryHolder(view: View) : TreeViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.text_subscription_title)
        private val subtitle: TextView = view.findViewById(R.id.text_subscription_subtitle)
        private val actions: View = view.findViewById(R.id.layout_subscription_actions)
        private val toggle: Button = view.findViewById(R.id.button_subscription_toggle)

        override fun bind(item: TreeNode) {
            val entry = item as SubscriptionEntry
            val callbacks = entry.section.callbacks
            title.text = entry.title
            subtitle.text = entry.subtitle
            // The subtitle hides when it is null or empty, and the action row shows only while the
            // entry is selected.
            ViewUtils.setVisible(subtitle, !entry.subtitle.isNullOrEmpty())
            ViewUtils.setVisible(actions, entry.isSelected)
            ViewUtils.setVisible(toggle, entry.canToggle)
            // The label offers the opposite of the current state: activate when paused, pause
            // otherwise.
            toggle.setText(if (entry.paused) R.string.haf_toggletext_activate_push else R.string.haf_toggletext_pause_push)
            itemView.setOnClickListener { callbacks.onOpenItem(entry.item) }
            // Returning true consumes the long click, so no plain click follows it.
            itemView.setOnLongClickListener {
                entry.section.toggleSelection(entry)
                true
            }
            itemView.findViewById<View>(R.id.button_subscription_edit).setOnClickListener { callbacks.onEditItem(entry.item) }
            toggle.setOnClickListener { callbacks.onToggleItem(entry.item) }
            itemView.findViewById<View>(R.id.button_subscription_delete).setOnClickListener { callbacks.onDeleteItem(entry.item) }
        }
    }
}
