/*
 * Iterates one group of a SlotTable, throwing ConcurrentModificationException if the table's
 * version changed since this object was made. When source information exists for an anchor at that
 * group, iteration follows it; otherwise the groups in the index range after it are walked.
 */
package talnolor

import java.util.ConcurrentModificationException

class SlotTableIterable(
    private val table: SlotTable,
    private val index: Int,
    private val version: Int
) : Iterable<Any> {


    public override fun iterator(): Iterator<Any> {
        val slotTable = table
        val version = version
        val stVersion = slotTable.version
        if (stVersion != version) {
            throw ConcurrentModificationException()
        }
        val groupKey = index
        val keyInfo = slotTable.sourceInformationMap
        var key: GroupSourceInformation? = null
        if (keyInfo != null) {
            if (slotTable.writer) {
                composeImmediateRuntimeError("use active SlotWriter to crate an anchor for location instead")
            }
            val anchor = groupKey.let {
                if (it >= 0 && it < slotTable.groupsSize) {
                    // search returns a negative value when no anchor exists at that index, which
                    // leaves key null.
                    slotTable.anchors.search(it, slotTable.groupsSize).takeIf { it >= 0 }?.let { slotTable.anchors[it] }
                } else {
                    null
                }
            }
            key = anchor?.let { anchor ->
                keyInfo[anchor]
            }
        }
        return if (key != null) {
            SourceInformationGroupIterator(slotTable, groupKey, key, GroupScope())
        } else {
            val start = groupKey + 1
            // For example, group 5 with size 4 gives start 6 and end 9.
            val end = groupKey + slotTable.groups.groupSize(groupKey)
            GroupIterator(slotTable, start, end)
        }
    }
}
