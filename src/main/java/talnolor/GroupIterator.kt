/*
 * Walks groupInfo's items in order, yielding a DataGroup for each LocationHolder and an
 * ItemIterable on the same table and groupKey for each nested GroupData; null items means no
 * elements.
 */
package talnolor

/** Iterates over the child groups recorded in [groupInfo]. */
internal class GroupIterator constructor(
    val table: SlotTable,
    val groupKey: Int,
    val groupInfo: GroupData,
    propagation: VisibilityPropagation
) : Iterator<Any> {

    var index = 0
    /**
     * Read once, at construction, and passed to every DataGroup.
     */
    val size = table.groupCount

    override fun hasNext(): Boolean {
        return groupInfo.items?.let { it.size > index } ?: false
    }

    override fun next(): Any {
        val item = groupInfo.items?.get(index++)
        return when (item) {
            is LocationHolder -> DataGroup(table, item.location, size)
            is GroupData -> ItemIterable(table, groupKey, item, SlotSnapshot())
            else -> runtimeError("Unexpected group information structure")
        }
    }
}
