/*
 * Measures a row of tabs in a subcompose layout. Each tab gets an equal share of the maximum width
 * and the tallest minimum intrinsic height among them. Position hints are then gathered per tab,
 * and placement is handed to TabsPlacement.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class TabsLayoutMeasure(
    private val tabsSource: ComposableContent,
    private val tabContent: @Composable () -> Unit,
    private val tabItemsContent: @Composable (List<ModifierData>) -> Unit
) {
    operator fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val width = constraints.maxWidth
        val tabMeasurables = scope.subcompose(TabsSlot.Tabs, tabsSource)
        val count = tabMeasurables.size
        // Integer division drops the remainder, e.g. 1000 px over 3 tabs gives 333 each with 1 px
        // unused. With no tabs the width is 0.
        val tabWidth = if (count > 0) width / count else 0
        var maxTabHeight = 0
        tabMeasurables.forEach { tab ->
            maxTabHeight = maxOf(tab.minIntrinsicHeight(tabWidth), maxTabHeight)
        }
        // Every tab is measured at exactly the same fixed size, so shorter tabs are stretched to
        // maxTabHeight.
        val tabPlaceables = tabMeasurables.map { tab ->
            tab.measure(Constraints.fixed(tabWidth, maxTabHeight))
        }
        val positionHintList = ArrayList<ModifierData>(count)

        tabMeasurables.forEachIndexed { index, measured ->
            // Content width limited to the tab width, minus the horizontal padding on both sides, but at least 24dp
            val minHeight = scope.run {
                measured.maxIntrinsicWidth(maxTabHeight)
                    .coerceAtMost(maximumValue = tabWidth)
                    .toDp() - TabHorizontalPadding * 2
            }.let {
                if (it < 24.dp) 24.dp else it
            }
            positionHintList += ModifierData(
                positionX = scope.run { (tabWidth.toDp() * index).value },
                positionY = scope.run { tabWidth.toDp().value },
                specifiedHeight = minHeight.value
            )
        }

        // The layout takes the full maximum width even when the tab widths add up to less.
        return scope.layout(width, maxTabHeight) {
            TabsPlacement(tabPlaceables, scope, tabContent, tabWidth, constraints, maxTabHeight, tabItemsContent, positionHintList, width).invoke(this)
        }
    }
}
