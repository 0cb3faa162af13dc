/*
 * Callback run with each new Session. It stores the session in the view model and, when selection
 * is enabled, refreshes toolbar and handle visibility for the current mode and reports the focused
 * rect. Finally it pushes the new layout to the platform. That last step needs an active selection
 * with attached inner and set outer coordinates, a selection handler, and focus; a missing piece
 * ends the update silently.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ScreenStateUpdater(val viewModel: ScreenViewModel, val isSelectable: Boolean, val mapStyle: Condition, val selectionState: ListSelection, val selectionPoint: SelectionPoint, val callback: PositionMapping) : Lambda<Unit>(1), (Session) -> Unit {
    override fun invoke(session: Session) {
        viewModel.session = session
        // Done before the checks below, which read these inner coordinates.
        viewModel.activeSelection()?.innerCoordinates = session
        if (isSelectable) {
            when {
                viewModel.mode() == SelectionMode.Selection -> {
                    if (viewModel.canSelect.value && mapStyle.isSatisfied()) selectionState.showToolbar() else selectionState.hideToolbar()
                    viewModel.startHandleVisible.value = ListSelectionUtils.isHandleVisible(selectionState, true)
                    viewModel.endHandleVisible.value = ListSelectionUtils.isHandleVisible(selectionState, false)
                    // In selection mode pointState tells whether the range is collapsed; in cursor
                    // mode it instead mirrors start handle visibility.
                    viewModel.pointState.value = RangeUtils.isCollapsed(selectionPoint.range)
                }
                viewModel.mode() == SelectionMode.Cursor -> viewModel.pointState.value = ListSelectionUtils.isHandleVisible(selectionState, true)
            }
            // Runs before the early returns, so the focused rect is reported even when the layout
            // update is skipped.
            notifyFocusedRect(viewModel, selectionPoint, callback)
            val layout = viewModel.activeSelection() ?: return
            val handler = viewModel.selectionHandler ?: return
            if (!viewModel.hasFocus()) return
            val inner = layout.innerCoordinates ?: return
            if (!inner.isAttached()) return
            val outer = layout.outerCoordinates ?: return
            val snapshot = SelectionSnapshot(inner)
            val bounds = BoundsKt.computeBounds(inner)
            val localBounds = inner.boundsOf(outer, false)
            // Only the handler that is still the current session receives the new layout.
            if (handler.service.currentSession.get() == handler) handler.platform.updateLayout(selectionPoint, callback, layout.layoutResult, snapshot, bounds, localBounds)
        }
    }
}
