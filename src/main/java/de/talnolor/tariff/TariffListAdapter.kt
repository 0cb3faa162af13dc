/*
 * Shows a tariff list as a tree of rows in a RecyclerView. The constructor picks the groups,
 * merging all of them into one nameless group in ungrouped mode, and buildItems turns them into
 * group rows that hold tariff entry rows and message rows, followed by padding rows, or into a
 * single no-results row. Each node's level doubles as its view type, so onCreateViewHolder picks a
 * holder by level and each holder's bind reads the node's value. isItemSame and isContentSame
 * compare nodes by level, expanded state, parent chain and position. The simple layout mode from
 * MainConfig chooses layouts and extra rows.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.MainConfig.TariffListMode
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.ViewUtils
import talnolor.AbstractTreeAdapter
import talnolor.AbstractTreeAdapter.TreeNode
import talnolor.AbstractTreeAdapter.TreeValueNode
import talnolor.AbstractTreeAdapter.TreeViewHolder
import talnolor.ChildMessageItem
import talnolor.ExpandableGroup
import talnolor.FareItemClickListener
import talnolor.Message
import talnolor.MessageIconCache
import talnolor.MessageListAdapter
import talnolor.TariffFilterDefaults
import java.util.LinkedList

internal class TariffListAdapter(
    private val context: Context,
    private val tariffs: TariffList?,
    private val showFareSets: Boolean,
    private val filter: TariffFilterDefaults?,
    private val clickListener: ExternalLinkHandler,
    mode: TariffListMode
) : AbstractTreeAdapter<TreeViewHolder>() {

    /**
     * Root node; its children are the top-level rows that buildItems sets.
     */
    private val itemStore: TreeNode = TreeNode()
    private val groups: List<TariffGroup>
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * AUTO_EXPAND_FIRST also makes groups expandable, so a user can still collapse the first group
     * later.
     */
    private val autoExpandFirst: Boolean = mode == TariffListMode.AUTO_EXPAND_FIRST
    private val expandable: Boolean = mode == TariffListMode.EXPANDABLE || autoExpandFirst
    private val simpleLayout: Boolean = MainConfig.instance.getTariffLayoutMode() == MainConfig.TariffLayoutMode.SIMPLE
    /**
     * True when at least one group kept an entry after filtering; false also when no tariff list
     * was given.
     */
    public var hasItems: Boolean = false
        private set

    var emptyMessage: String? = null


    init {

        // In UNGROUPED mode, all tariffs and messages are concatenated in group order into one
        // group whose name and other fields are null. A null tariff list gives no groups, which
        // leads to the no-results row.
        groups = if (tariffs != null) {
            var groupList: List<TariffGroup> = tariffs.tariffGroups

            if (mode == TariffListMode.UNGROUPED) {
                val allTariffs: MutableList<TariffDefinition> = mutableListOf()
                val allMessages: MutableList<Message> = mutableListOf()
                for (group in groupList) {
                    allTariffs += group.tariffs
                    allMessages += group.messages
                }
                groupList = listOf<TariffGroup>(TariffGroup(null, null, allTariffs, null, allMessages))
            }

            groupList
        } else {
            mutableListOf()
        }
        setRoot(itemStore)
        buildItems()
    }

    override fun onAttachedToRecyclerView(view: RecyclerView) {
        // disable item animations
        view.itemAnimator = null
    }

    /**
     * A no-results row matches only itself. A group row matches only when the expanded states
     * agree, so toggling a group counts as a changed item. Every other row pairing counts as the
     * same item.
     */
    override fun isItemSame(first: TreeNode, second: TreeNode): Boolean {
        if (first.level == VIEW_TYPE_NO_RESULTS) return first == second

        return first !is GroupItem || first.expanded == second.expanded
    }

    /**
     * Checks run in order: identity, then level, then the parents compared recursively up to the
     * shared root, then the stored position. Example: two entry rows, both at position 2, under
     * groups at positions 0 and 1 differ because their parents differ.
     */
    override fun isContentSame(first: TreeNode, second: TreeNode): Boolean {

        if (first === second) {
            return true
        }

        val type: Int = first.level
        if (type != second.level) {
            return false
        }

        // Empty message and filter header items always contain the same content
        if (type == VIEW_TYPE_NO_RESULTS || type == VIEW_TYPE_FILTER_HEADER) {
            return true
        }

        // If the two items have a parent item that is different, they are also different
        val p1: TreeNode? = first.parent
        val p2: TreeNode? = second.parent
        if (p1 != null && !isContentSame(p1, p2!!)) {
            return false
        }

        // Rows that are not IndexedItem nodes and are not caught by the checks above never count
        // as equal in content.
        return first is IndexedItem<*> && second is IndexedItem<*> && first.position == second.position
    }

    /**
     * Does nothing unless fare sets are shown and a source exists. It builds a message adapter for
     * the container found under containerKey and adds a row only if that adapter has items. The
     * placement is also stored as the row's position, so header and footer rows stay distinct when
     * the rows are compared.
     */
    private fun addSummaryItem(list: LinkedList<TreeNode>, source: ChildMessageItem?, containerKey: String, placement: Int, isGroupLevel: Boolean) {

        if (!showFareSets || source == null) {
            return
        }

        val iconCache = MessageIconCache.getInstance(context)

        val adapter: MessageListAdapter? = MessageListAdapter(context, iconCache.findContainer(containerKey), source).takeIf { it.itemCount > 0 }
            ?: return

        // placement 0 inserts at the top, any other value appends
        val position: Int = if (placement == 0) 0 else list.size
        list.add(position, MessagesItem(if (isGroupLevel) VIEW_TYPE_FILTER_MESSAGE else VIEW_TYPE_MESSAGE, placement, adapter!!))
    }

    private fun buildItems() {
        val entries = LinkedList<TreeNode>()
        // Stays 1 until the first group with rows is added, so only that group can be
        // auto-expanded.
        var firstGroup = 1
        for (i in groups.indices) {
            val group = groups[i]
            val tariffItems = LinkedList<TreeNode>()
            val tariffs: List<TariffDefinition> = group.tariffs
            for (k in tariffs.indices) {

                var skip: Boolean = false

                // A tariff is dropped when any selected filter key maps, on its ticket definition,
                // to a non-empty list that lacks the selected value. Example: the selection
                // "class"→"2" drops a tariff listing ["1"], but keeps one listing ["1","2"] or no
                // "class" key.
                filter?.let {
                    val value: TariffDefinition = tariffs[k]

                    for (entry: Map.Entry<String, String> in filter.selectedValues.entries) {
                        val list: List<String>? = value.ticketDefinition!!.filterValues[entry.key]
                        val allowed: Boolean = list == null || list.isEmpty() || list.contains(entry.value)
                        if (!allowed) {
                            skip = true
                            break
                        }
                    }
                }

                if (skip) {
                    continue
                }

                // The position is the index in the group's unfiltered list, so an entry keeps its
                // position when filtering removes earlier tariffs.
                tariffItems += EntryItem(VIEW_TYPE_ENTRY, k, tariffs[k])
            }

            if (tariffItems.isNotEmpty()) {
                // Group messages are added only when an entry survived, so a fully filtered group
                // leaves no message rows behind. The header goes above the entries and the footer
                // below them.
                addSummaryItem(tariffItems, MessageSource(group.messages), "TariffDetailsFareSetHeader", 0, true)
                addSummaryItem(tariffItems, MessageSource(group.messages), "TariffDetailsFareSetFooter", 1, true)
            }

            if (tariffItems.isNotEmpty()) {
                val groupItem = GroupItem(VIEW_TYPE_GROUP, i, group)
                groupItem.setChildren(tariffItems)
                // && binds before ||. The group opens when it is the first kept group in
                // auto-expand mode, when groups are not expandable, or when the group has no name.
                groupItem.setExpanded(firstGroup != 0 && autoExpandFirst || !expandable || TextUtils.isEmpty(group.name))
                entries += groupItem
                // Each kept group is followed by a padding row that carries the group's index.
                entries += PaddingItem(VIEW_TYPE_PADDING, i, null)
                firstGroup = 0
            }
        }

        hasItems = entries.isNotEmpty()
        if (hasItems) {
            val tariffMessages = tariffs?.let { MessageSource(it.messages) }
            // List-level message rows: the box header goes to the top, then the box footer and the
            // footer are appended in that order.
            addSummaryItem(entries, tariffMessages, "TariffDetailsBoxHeader", 0, false)
            addSummaryItem(entries, tariffMessages, "TariffDetailsBoxFooter", 1, false)
            addSummaryItem(entries, tariffMessages, "TariffDetailsFooter", 2, false)

            // Inserted last, so the filter header sits above everything, including the box header.
            if (this.filter != null && simpleLayout) {
                entries.add(
                    0,
                    TreeValueNode<Any>(VIEW_TYPE_FILTER_HEADER, null)
                )
            }
        } else {
            // When no group survives, there is one no-results row and no message rows or filter
            // header. The row's text falls back in the holder when the message is null.
            entries += EmptyMessageItem(VIEW_TYPE_NO_RESULTS, emptyMessage)
        }

        itemStore.setChildren(entries)
    }

    /**
     * viewType is the node's level. Any level without a case gets an empty plain View.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): TreeViewHolder {

        return when (viewType) {
            VIEW_TYPE_GROUP -> {
                // The caption view is built in code. Its layout is inflated into it with
                // attachToRoot set to true, and the child views are looked up once and kept on the
                // caption view for bind.
                val captionView = TariffCaptionView(context)
                captionView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val layoutId: Int =
                    if (MainConfig.instance.getTariffLayoutMode() == MainConfig.TariffLayoutMode.SIMPLE) R.layout.haf_view_tariff_caption_simple
                    else R.layout.haf_view_tariff_caption
                LayoutInflater.from(captionView.context).inflate(layoutId, captionView, true)
                captionView.messageIconsView = captionView.findViewById(R.id.textWithMessagingIcons)
                captionView.iconView = captionView.findViewById(R.id.image_tariffgroup_icon)
                captionView.descriptionView = captionView.findViewById(R.id.text_tariff_group_desc)
                captionView.priceContainer = captionView.findViewById(R.id.divider_top_tariff_caption_simple)
                captionView.extraContainer = captionView.findViewById(R.id.divider_bottom_tariff_caption_simple)
                captionView.captionContainer = captionView.findViewById(R.id.container_tariff_caption)
                CaptionViewHolder(captionView)
            }

            VIEW_TYPE_ENTRY -> {
                // In simple layout, entries use SimpleTariffEntryView, which this code treats as a
                // TariffEntryView.
                val entryView: TariffEntryView =
                    if (MainConfig.instance.getTariffLayoutMode() == MainConfig.TariffLayoutMode.SIMPLE) {
                        SimpleTariffEntryView(context, null)
                    } else {
                        TariffEntryView(context, null)
                    }
                EntryViewHolder(entryView)
            }

            VIEW_TYPE_MESSAGE,
            VIEW_TYPE_FILTER_MESSAGE -> {
                // List-level messages always use one layout; group-level messages depend on the
                // layout mode.
                val layoutId: Int =
                    if (viewType == VIEW_TYPE_MESSAGE) R.layout.haf_tariff_messages
                    else if (MainConfig.instance.getTariffLayoutMode() == MainConfig.TariffLayoutMode.SIMPLE)
                        R.layout.haf_tariff_group_messages_simple
                    else R.layout.haf_tariff_group_messages
                val view: View = inflater.inflate(layoutId, group, false)
                MessagesViewHolder(view)
            }

            VIEW_TYPE_PADDING -> {

                val view: View = inflater.inflate(
                    if (MainConfig.instance.getTariffLayoutMode() == MainConfig.TariffLayoutMode.SIMPLE) R.layout.haf_view_tariff_padding_simple
                    else R.layout.haf_view_tariff_padding,
                    group, false
                )
                TreeViewHolder(view)
            }

            VIEW_TYPE_NO_RESULTS -> {
                val view: View = inflater.inflate(R.layout.haf_view_tariff_list_no_results, group, false)
                EmptyMessageViewHolder(view)
            }

            VIEW_TYPE_FILTER_HEADER -> TreeViewHolder(inflater.inflate(R.layout.haf_view_tariff_list_header, group, false))
            else -> TreeViewHolder(View(context))
        }
    }

    private inner class CaptionViewHolder(
        private val captionView: TariffCaptionView
    ) : TreeViewHolder(captionView) {
        private val expandIndicator: ImageView = captionView.findViewById(R.id.image_tariffgroup_expand_indicator)

        override fun bind(item: TreeNode) {

            // A node that is not a group row is left unbound.
            val message: IndexedItem<TariffGroup> =
                    (if (item is GroupItem) item else null)
                    ?: return

            val group: TariffGroup = message.value as TariffGroup
            captionView.setCaptionText(group.name)
            captionView.setIcon(group.iconName)
            captionView.setTextDescription(group.description)

            // The price and extra containers are shown only in simple layout.
            val visible: Boolean = simpleLayout
            ViewUtils.setVisible(captionView.priceContainer, visible)
            ViewUtils.setVisible(captionView.extraContainer, visible)

            // Without expandable mode, no indicator or click listener is set, and groups keep the
            // expanded state given in buildItems.
            if (expandable) {
                setExpandIndicator(expandIndicator, item.expanded)
                // The listener captures the bound node, and each rebind replaces it with one for
                // the new node.
                captionView.setOnClickListener { v ->

                    val newExpanded: Boolean = !item.expanded
                    // The tree's observers add or drop the group's rows; the indicator is set here
                    // at once instead of waiting for a rebind.
                    item.setExpanded(newExpanded)
                    setExpandIndicator(expandIndicator, newExpanded)
                }
            }

            captionView.setMessages(MessageSource(group.messages))
        }
    }

    private inner class EntryViewHolder(private val entryView: TariffEntryView) : TreeViewHolder(entryView) {

        override fun bind(item: TreeNode) {

            // A node that is not an entry row is left unbound.
            val message: IndexedItem<TariffDefinition> =
                (if (item is EntryItem) item else null)
                ?: return

            val tariffDefinition: TariffDefinition = message.value as TariffDefinition

            entryView.setTariffDefinition(tariffDefinition, true)
            // The same handler takes both taps on the tariff and taps on its additional-info area.
            entryView.setTariffClickListener(clickListener)
            entryView.setAdditionalInfoClickListener(clickListener)
        }
    }

    /**
     * The node classes mark what a row holds for the holders' type checks, while the level carries
     * the view type.
     */
    private class EntryItem(level: Int, position: Int, value: TariffDefinition) : IndexedItem<TariffDefinition>(level, position, value)

    private class PaddingItem(level: Int, position: Int, value: Any?) : IndexedItem<Any?>(level, position, value)

    private class GroupItem(level: Int, position: Int, value: TariffGroup) : IndexedItem<TariffGroup>(level, position, value)

    private inner class MessagesItem(level: Int, position: Int, value: MessageListAdapter) : IndexedItem<MessageListAdapter>(level, position, value)

    /**
     * Not indexed; isContentSame treats every no-results row as equal by level alone.
     */
    private class EmptyMessageItem(level: Int, value: String?) : TreeValueNode<String>(level, value)

    /** A tariff list's or group's messages, as the message lists and the caption's icons take them (the tariff list screen's upper list too). */
    class MessageSource(override val messages: List<Message>) : ChildMessageItem

    /**
     * position is the group's index for group and padding rows, the tariff's index in its group
     * for entries, and the placement for message rows.
     */
    private open class IndexedItem<T>(level: Int, val position: Int, value: T?) : TreeValueNode<T>(level, value)

    private inner class MessagesViewHolder(message: View) : TreeViewHolder(message) {
        private val messageList: CustomListView = message.findViewById(R.id.message_list)

        override fun bind(item: TreeNode) {

            // A node that is not a message row is left unbound.
            val message: IndexedItem<MessageListAdapter> =
                (if (item is MessagesItem) item else null)
                ?: return

            // Each message row gets the adapter built in addSummaryItem, which has at least one
            // item; clicks on its items go to FareItemClickListener.
            val adapter = message.value!!

            messageList.setAdapter(adapter)
            messageList.setOnItemClickListener(FareItemClickListener(context))
        }
    }

    private class EmptyMessageViewHolder(view: View) : TreeViewHolder(view) {

        private val messageView: TextView = view.findViewById(R.id.text_tariff_error_text)

        override fun bind(item: TreeNode) {
            // Shows the row's own text when it has one, otherwise the standard no-filter-results
            // string.
            if (item is EmptyMessageItem && item.value != null) {
                messageView.text = item.value
            } else {
                messageView.setText(R.string.haf_tariff_no_filter_results)
            }
        }

    }

    companion object {

        /**
         * These values are both the node levels and the view types, so each must stay distinct.
         */
        private const val VIEW_TYPE_MESSAGE = 1
        private const val VIEW_TYPE_GROUP = 2
        private const val VIEW_TYPE_FILTER_MESSAGE = 3
        private const val VIEW_TYPE_ENTRY = 4
        private const val VIEW_TYPE_PADDING = 6
        private const val VIEW_TYPE_FILTER_HEADER = 7
        private const val VIEW_TYPE_NO_RESULTS = 8

        /**
         * A missing indicator view is skipped. Otherwise the indicator is made visible and its
         * icon and content description are set to match the given state.
         */
        private fun setExpandIndicator(view: ImageView?, expanded: Boolean) {

            if (view == null) {
                return
            }

            view.visibility = View.VISIBLE
            view.contentDescription =
                if (expanded) view.context.getString(R.string.haf_descr_information_hide)
                else view.context.getString(R.string.haf_descr_information_show)

            view.setImageResource(if (expanded) R.drawable.haf_ic_collapse else R.drawable.haf_ic_expand)
        }
    }
}
