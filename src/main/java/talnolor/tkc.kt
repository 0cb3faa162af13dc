/*
 * Builds one span style for a link item from its style set and three boolean states read on each
 * call, then hands it to the holder's action with the item's range and start.
 */
package talnolor

import androidx.compose.runtime.MutableState

/**
 * Merges the base style of the item with the styles of its active states and
 * applies the result to the item's range.
 */
class OverlayBoundsAction(
    private val inputText: ContentOwner,
    private val resultHolder: AnnotatedText.ResultHolder<LinkItem>,
    private val showStart: MutableState<Boolean>,
    private val showEnd: MutableState<Boolean>,
    private val showMid: MutableState<Boolean>,
) : Function1<ActionHolder, Unit> {
    override fun invoke(holder: ActionHolder) {
        val slot = resultHolder.value
        val styles = slot.styles
        val mergedSpan = run {
            var merged: SpanStyle? = styles?.base
            val startStyle = if (showStart.value) {
                slot.styles?.start
            } else null
            // Each step merges onto what is built so far, and if nothing is built yet the next
            // style stands alone, so with no base and only showEnd true the result is just the end
            // style.
            merged = if (merged != null) merged.merge(startStyle) else startStyle
            val endStyle = if (showEnd.value) {
                slot.styles?.end
            } else null
            merged = if (merged != null) merged.merge(endStyle) else endStyle
            val midStyle = if (showMid.value) {
                slot.styles?.mid
            } else null
            merged = if (merged != null) merged.merge(midStyle) else midStyle
            merged
        }
        // When no style results, the action is not called.
        if (mergedSpan != null) {
            holder.action.apply(mergedSpan, resultHolder.range, resultHolder.start)
        }
    }
}
