/*
 * Composes a trip planner field from the current navigation config, showing its origin and
 * destination names and wiring three callbacks that each wrap the same fragment.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.c

/**
 * Content of the section wrapper: a trip planner field showing the origin and
 * destination names.
 */
class SectionWrapperContent(
    private val dialogState: ConnectionOverviewFragment,
    private val onWidth: IntValueProperty,
    private val reportedWidth: MutableState<NavigationConfig?>,
) : @Composable (WrapperScope) -> Unit {
    @Composable
    override fun invoke(scope: WrapperScope) {
        // Remembered without keys, so one callback built with 0 and onWidth survives
        // recompositions.
        val onPositioned = remember { SwitchingCallback(0, onWidth) }
        val modifier2 = c.a(Modifier, onPositioned)
        // A missing config or name shows as empty text instead of failing.
        val originName = reportedWidth.value?.origin?.name ?: ""
        val hintText: String = reportedWidth.value?.destination?.name ?: ""
        // Keyed on the fragment, so the handlers are rebuilt only when a different fragment is
        // passed.
        val longClickHandler = remember(dialogState) { OnNavigateBack(dialogState) }
        val onBeforeChange = remember(dialogState) { OnRetry(dialogState) }
        val itemClickCallback = remember(dialogState) { OnItemClick(dialogState) }
        TripPlannerField(
            modifier = modifier2,
            originName = originName,
            endName = hintText,
            onShowConnections = longClickHandler,
            onEnter = onBeforeChange,
            onVehiclePickerRequested = itemClickCallback,
        )
    }
}
