/*
 * Shows the options as a range slider with one stop per item, starting at startOffset, and reports
 * the chosen value through IndicatorValueChange.
 */
package talnolor

import androidx.compose.runtime.Composable

class IndicatorLambda(
    val startOffset: Int,
    val items: List<FilterOption>,
    val onItemSelected: (String, String) -> Unit,
    val pagerState: RequestFilter2
) {
    @Composable
    operator fun invoke(scope: ComposeScope) {
        val max = (items.size - 1).toFloat()
        // steps excludes both end stops, so 5 items over 0..4 give 3 inner steps.
        RangeSlider(
            value = startOffset.toFloat(),
            valueRange = 0f..max,
            steps = items.size - 2,
            onValueChangeFinished = IndicatorValueChange(onItemSelected, pagerState, items)
        )
    }
}
