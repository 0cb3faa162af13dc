/*
 * Lays out a text child and an action child in one row that fills the maximum width, with the
 * action pinned to the right edge. Text counts as a single line when its first and last baselines
 * match or either one is missing. Single-line text is centered in a row at least HeaderHeight
 * tall, and the action is shifted to share the text's first baseline. Multi-line text gets its
 * first baseline at LargePadding from the top, and the action is centered vertically.
 */
package talnolor

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal class ActionTextMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val actionMeasurable = measurables.first { it.layoutId == "action" }
        val actionPlaceable = actionMeasurable.measure(constraints)
        // The text gets what remains after the action and DefaultPadding, but never less than
        // minWidth; e.g. maxWidth 400, action 100 and a padding that rounds to 16 px give 284.
        val actionSpace = constraints.maxWidth - actionPlaceable.width - DefaultPadding.roundToPx()
        val maxTextWidth = if (actionSpace < constraints.minWidth) constraints.minWidth else actionSpace
        val textMeasurable = measurables.first { it.layoutId == "text" }
        val textPlaceable =
            textMeasurable.measure(constraints.copy(maxWidth = maxTextWidth, minHeight = 0))
        val baseLine =
            textPlaceable[FirstBaseline] == textPlaceable[LastBaseline] || textPlaceable[FirstBaseline] == AlignmentLine.Unspecified || textPlaceable[LastBaseline] == AlignmentLine.Unspecified
        val width = constraints.maxWidth
        val actionXPos = width - actionPlaceable.width
        val height: Int
        val textYPos: Int
        val actionYPos: Int
        if (baseLine) {
            height = maxOf(HeaderHeight.roundToPx(), actionPlaceable.height)
            textYPos = (height - textPlaceable.height) / 2
            actionYPos =
                if (actionPlaceable[FirstBaseline] == AlignmentLine.Unspecified) 0
                else (textYPos + textPlaceable[FirstBaseline] - actionPlaceable[FirstBaseline])
        } else {
            textYPos = LargePadding.roundToPx() - textPlaceable[FirstBaseline]
            height = maxOf(ButtonHeight.roundToPx(), textYPos + textPlaceable.height)
            actionYPos = (height - actionPlaceable.height) / 2
        }
        return layout(constraints.maxWidth, height) {
            textPlaceable.placeRelative(0, textYPos)
            actionPlaceable.placeRelative(actionXPos, actionYPos)
        }
    }
}
