package talnolor

import java.util.ArrayList

/**
 * A section of the subscription list: a header with its [title], a row for each item of the last
 * submitted list (made by its [handler]) and a row offering [addText]. A row's actions go to its
 * [callbacks]; at most one row of a section is selected. [order] places the section among the
 * others.
 */
class SubscriptionSection<T : Any>(
    @JvmField val title: String,
    @JvmField val addText: String,
    private val handler: Handler<T>,
    @JvmField val callbacks: Callbacks,
    @JvmField val order: Int,
) : AbstractTreeAdapter.TreeNode(0) {

    /** Makes the rows of a section's items and hears of a row being selected. */
    interface Handler<T> {
        fun createEntry(section: SubscriptionSection<T & Any>, item: T): SubscriptionEntry

        fun onSelected(entry: SubscriptionEntry)
    }

    /** What the rows of a section do. */
    interface Callbacks {
        fun onEntriesUpdated(entries: ArrayList<SubscriptionEntry?>)
        fun onSectionSelected(section: SubscriptionSection<*>)
        fun onToggleItem(`object`: Any)
        fun onDeleteItem(`object`: Any)
        fun onSelectionCleared()
        fun onAddClicked()
        fun onOpenItem(`object`: Any)
        fun onSecondaryAction(`object`: Any)
        fun onEditItem(`object`: Any)
    }

    /** The row offering to add a subscription of the section's kind. */
    class AddNode(@JvmField val section: SubscriptionSection<*>) : AbstractTreeAdapter.TreeNode(2) {
        override fun isItemSame(newNode: AbstractTreeAdapter.TreeNode): Boolean =
            newNode is AddNode && newNode.section === section
    }

    private val addNode = AddNode(this)
    private var entries: List<SubscriptionEntry> = emptyList()

    override fun isItemSame(newNode: AbstractTreeAdapter.TreeNode): Boolean = newNode === this

    /** Shows [list]; a row whose item was selected before stays selected. */
    fun submitList(list: List<T>) {
        val selectedKey = entries.firstOrNull { it.isSelected }?.key
        entries = list.map { item ->
            handler.createEntry(this, item).also { it.isSelected = it.key == selectedKey }
        }
        val children = ArrayList<AbstractTreeAdapter.TreeNode>(entries)
        children.add(addNode)
        setChildren(children)
        callbacks.onEntriesUpdated(ArrayList(entries))
    }

    /** Selects [entry] (or unselects it when it is selected), clearing the other sections. */
    fun toggleSelection(entry: SubscriptionEntry) {
        if (entry.isSelected) {
            clearSelection()
            return
        }
        entries.forEach { it.isSelected = it === entry }
        callbacks.onSectionSelected(this)
        handler.onSelected(entry)
        callbacks.onEntriesUpdated(ArrayList(entries))
    }

    fun clearSelection() {
        val selected = entries.filter { it.isSelected }
        if (selected.isEmpty()) return
        selected.forEach { it.isSelected = false }
        callbacks.onSelectionCleared()
        callbacks.onEntriesUpdated(ArrayList(selected))
    }
}
