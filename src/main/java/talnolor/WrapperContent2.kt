/*
 * Composable trip planner field fed by observed origin, destination and swap state; missing names
 * show as empty text and swap state starts false.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember

@Composable
fun WrapperScope.WrapperContent2(
        viewModel: MapFragment
) {
    val isSwapped = viewModel.searchViewModel().swapped.observeAsState(initial = false)
    val origin = viewModel.searchViewModel().originName.observeAsState()
    val destination = viewModel.searchViewModel().destinationName.observeAsState()

    // Actions are remembered per viewModel, so recomposition reuses the same instances.
    TripPlannerField(
            origin = origin.value ?: "",
            isSwapped = isSwapped.value,
            destination = destination.value ?: "",
            onSwap = remember(viewModel) { SwapClickAction(viewModel) },
            onCancel = remember(viewModel) { CancelClickAction(viewModel) }
    )
}
