/*
 * Picks the stop at one end of the range around position, after moving any end that lies outside
 * the selected column onto that column, or onto the last column when the index is too large.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class SelectedStopResolver(val owner: StopOwner, val position: Int, val index: Int, val state: SingleSelectionLayout, val selectedIndex: LazyHolder): Lambda(0), Function0<Any?> {

    override fun invoke(): Any {
        val selectedStopIndex = (selectedIndex.value as Number).toInt()
        val startHandleCrossed = this.state.crossed == CrossState.CROSSED

        val layout = this.owner.layout
        // Both ends of the range are packed into one long
        val range = layout.rangeOf(position)
        var startColumn = (range shr 32).toInt()
        val totalColumns = layout.paragraph.columnCount
        if (layout.columnOf(startColumn) != selectedStopIndex) {
            startColumn = if (selectedStopIndex >= totalColumns) layout.startOf(totalColumns - 1) else layout.startOf(selectedStopIndex)
        }
        // The low 32 bits give the end; for example, range (3 shl 32) or 7 gives start 3 and end
        // 7.
        var endColumn = (range and 0xffffffffL).toInt()
        if (layout.columnOf(endColumn) != selectedStopIndex) {
            endColumn = if (selectedStopIndex >= totalColumns) layout.endOf(totalColumns - 1, false) else layout.endOf(selectedStopIndex, false)
        }
        when (index) {
            startColumn -> return owner.stopAt(endColumn)
            endColumn -> return owner.stopAt(startColumn)
            else -> {
                // When isStartHandle and the crossed state differ, the end is chosen only for a
                // position past it; otherwise any position at or after the start chooses the end.
                val mustShowStop = if (state.isStartHandle != startHandleCrossed) {
                    position > endColumn
                } else {
                    position >= startColumn
                }
                return owner.stopAt(if (mustShowStop) endColumn else startColumn)
            }
        }
    }
}
