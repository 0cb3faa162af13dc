/*
 * Forwards a layout state, a modifier and a measure policy to SubcomposeLayout, so the caller's
 * policy composes and measures children during measurement.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

@Composable
fun SectionContentLambda2(state: SubcomposeLayoutState, modifier: Modifier, measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult) {
    SubcomposeLayout(state, modifier, measurePolicy)
}
