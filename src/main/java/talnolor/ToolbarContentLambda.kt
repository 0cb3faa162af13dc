/*
 * Holds the state, flags, styling values and composable slots for a section. When invoked with
 * content, it forwards all of them to SectionLayouts.Instance.SectionContent. The navigator's
 * current id is passed as the sheet state, and width and layer are passed as null.
 */
package talnolor

import androidx.compose.runtime.Composable

class ToolbarContentLambda(
    private val state: Navigator,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val layoutState: LayoutStateHolder,
    private val colors: ExternalTransitProvider,
    private val isActive: Boolean,
    private val leadingContent: @Composable() () -> Unit,
    private val trailingContent: @Composable() () -> Unit,
    private val titleContent: @Composable() () -> Unit,
    private val actionContent: @Composable() () -> Unit,
    private val navigationContent: @Composable() () -> Unit,
    private val overflowContent: @Composable() () -> Unit,
    private val extraContent: @Composable() () -> Unit,
    private val typography: BrushSource,
    private val shape: SurfaceShape
) {
    @Composable
    operator fun invoke(content: @Composable() () -> Unit) {
        // Arguments are matched by name, so the callee's parameter names, not this class's field
        // names, decide which slot each value fills. For example, extraContent goes to isEnabled
        // and shape goes to suspendCall.
        SectionLayouts.Instance.SectionContent(
            sheetState = state.current.id,
            animationAtm = content,
            enableHighExtent = isEnabled,
            enableMiddleExtent = isVisible,
            navigationAtm = layoutState,
            dataService = colors,
            stackRoot = isActive,
            bridgeRef = leadingContent,
            style = trailingContent,
            loopCount = titleContent,
            host = actionContent,
            schedule = navigationContent,
            isDisplayActive = overflowContent,
            isEnabled = extraContent,
            isGpsEnabled = typography,
            suspendCall = shape,
            width = null,
            layer = null,
        )
    }
}
