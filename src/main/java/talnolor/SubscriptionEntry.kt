package talnolor

/**
 * One row of a subscription section: the [item] it shows (a [SubscriptionItem], a
 * [ReminderConfig] or an RSS channel), its texts and whether it is selected, which shows its
 * actions (pausing for [canToggle] rows, which are [paused] or not).
 */
class SubscriptionEntry(
    @JvmField val section: SubscriptionSection<*>,
    @JvmField val item: Any,
    @JvmField val key: String,
    @JvmField val title: CharSequence,
    @JvmField val subtitle: CharSequence?,
    @JvmField val canToggle: Boolean = false,
    @JvmField val paused: Boolean = false,
) : AbstractTreeAdapter.TreeNode(1) {
    @JvmField
    var isSelected = false

    override fun isItemSame(newNode: AbstractTreeAdapter.TreeNode): Boolean =
        newNode is SubscriptionEntry && newNode.section === section && newNode.key == key

    override fun isContentSame(newNode: AbstractTreeAdapter.TreeNode): Boolean =
        newNode is SubscriptionEntry && newNode.title.toString() == title.toString() &&
            newNode.subtitle?.toString() == subtitle?.toString() && newNode.isSelected == isSelected
}
