/*
 * Places a row of items side by side starting at startOffset, then measures the Divider slot and
 * pins it to the bottom edge, then composes the Indicator slot from the recorded item positions at
 * exactly indicatorWidth by height. When the selected index differs from the one stored in the
 * holder, it works out the clamped offset that centres the selected item and launches
 * TabScrollCoroutine toward it if the current offset differs.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class IndicatorRowMeasurer(

    private val startOffset: Int,

    private val items: ArrayList<ScalableLayout>,

    private val density: SlotMeasureScope,

    private val indicator: @Composable () -> Unit,

    private val state: ResultHolder2,

    private val selectedIndex: Int,

    private val widths: ArrayList<Dp>,

    private val constraints: Long,

    private val indicatorWidth: Int,

    private val height: Int,

    private val tabContent: @Composable (List<ModifierData>) -> Unit

) : (ScalableLayout.PlacementScope) -> Unit {

    override fun invoke(scope: ScalableLayout.PlacementScope) {
        val destination = ArrayList<ModifierData>()
        val items = this.items
        val size = items.size
        var start = this.startOffset
        for (i in 0 until size) {
            val pp = items[i]
            scope.placeRelative(pp, start, 0)
            // Each entry holds the item's x and measured width in dp plus widths[i].value, so
            // widths needs at least as many entries as items.
            destination.add(ModifierData(density.toDp(start), density.toDp(pp.measuredWidth), widths[i].value))
            start = start + pp.measuredWidth
        }

        val source = density.subcompose(LayoutSlot.Divider, this.indicator)
        val listSize2 = source.size
        for (i2 in 0 until listSize2) {
            val rd = source[i2]
            val t = this.indicatorWidth
            val pp2 = rd.load(ConstraintBits.create(this.constraints, t, t, 0, 0, 8))
            // Bottom-aligned: a 4px-tall placeable in a 48px-high row lands at y 44.
            scope.placeRelative(pp2, 0, this.height - pp2.measuredHeight)
        }

        val indicatorPlaceables = density.subcompose(LayoutSlot.Indicator) {
            this.tabContent(destination)
        }
        val indcatorSize2 = indicatorPlaceables.size
        for (i4 in 0 until indcatorSize2) {
            val t = this.indicatorWidth
            // Exact constraints need non-negative sizes, so this throws before anything is
            // measured.
            if (t < 0 || this.height < 0) {
                ArgumentChecks.throwIllegalArgument("width(" + t + ") and height(" + this.height + ") must be >= 0")
            }
            val placeable = indicatorPlaceables[i4].load(ExactConstraints.exact(
                this.indicatorWidth,
                this.indicatorWidth,
                this.height,
                this.height
            ))
            scope.placeRelative(placeable, 0, 0)
        }

        val holder = this.state
        val code = holder.code

        val itemIndex = this.selectedIndex

        if (code == null || code != itemIndex) {

            // Storing the index first means later passes with the same index skip this block, even
            // when no item exists at that index.
            holder.code = itemIndex

            val item = CollectionUtils2.getOrNull(itemIndex, destination)

            if (item != null) {

                val collectionUtils2 = CollectionUtils2
                val last = collectionUtils2.last(destination)

                val decimal = (last.start + last.size).value

                val roundToPx = this.density.roundToPx(decimal) + this.startOffset

                val a2 = holder.itemConfig
                val maxOffset = a2.maxOffset
                val internalState_threadInfo = maxOffset.value

                // Content end in px minus maxOffset, i.e. the visible width: 1000 - 600 gives 400.
                val i3 = roundToPx - internalState_threadInfo

                val decimal2 = item.start.value

                val roundToPx2 = this.density.roundToPx(decimal2)

                val i4 = i3 / 2

                val decimal3 = item.size.value

                val roundToPx3 = i4 - this.density.roundToPx(decimal3) / 2

                // Offset that centres the selected item, clamped to the scrollable range.
                val i5 = roundToPx2 - roundToPx3

                // Algebraically this is maxOffset.value; it is floored at 0 to form the clamp's
                // upper bound.
                val i6 = roundToPx - i3

                val i7 = if (i6 < 0) 0 else i6

                // Example: end 1000, maxOffset 600, item at 500 with width 100 gives i5 = 500 -
                // (200 - 50) = 350, clamped to [0, 600], so 350.
                val constraintMath = ConstraintMath.clamp(i5, 0, i7)

                val offsetValue = a2.offsetValue

                val u = offsetValue.value

                // No coroutine is launched when the current offset already equals the target.
                if (u != constraintMath) {
                    val c3 = TabScrollCoroutine(holder, constraintMath, null)
                    val sJobID = holder.itemSource

                    val x2b1 = c3

                    CoroutineLauncher.newCoroutineDefault(sJobID, null, null, x2b1, 3)
                }
            }
        }
    }
}
