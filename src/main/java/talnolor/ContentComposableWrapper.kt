package talnolor

import androidx.compose.ui.Modifier

/**
 * Calls ShowSheet again with the captured arguments when the composition asks for it.
 */
class ContentComposableWrapper(
    val state: MenuSheetState,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val colors: ColorsState,
    val changed: Int
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, flags: Int) {
        // The incoming flags are ignored. The captured changed value with bit 0 set is passed
        // instead, so each call replays the original arguments.
        ShowSheet(
            state,
            onClick,
            modifier,
            colors,
            composer,
            adjustChangedFlags(changed or 1)
        )
    }
}
