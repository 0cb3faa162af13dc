/*
 * Moves one selection handle by writing into a shared SelectionState. onStart records which handle
 * is dragged and turns its position into text-layout coordinates as the drag base. onDrag adds
 * each delta to a running total and reselects from base plus total. onStop and onHandleRelease
 * clear the handle and release it. onDrag depends on onStart having reset dragBase and totalDrag.
 */
package talnolor

import androidx.compose.ui.geometry.Offset

class SelectionDragObserver(
    val state: SelectionState,
    val isStartHandle: Boolean
) : HandleDragObserver {
    override fun onDown(point: Offset) {}

    override fun onStart() {

        state.dragHandle.value =
            if (isStartHandle) CloudTokenPredicates.SelectionStart else CloudTokenPredicates.SelectionEnd
        val handlePosition = state.handleOffset(isStartHandle)
        // The position is read one pixel above the handle's offset before it is translated into
        // text coordinates.
        val localPosition = Offset(handlePosition.x, handlePosition.y - 1f)
        val layout = state.layoutState?.currentLayout() ?: return
        val textPosition = layout.translateOffset(localPosition)
        state.dragBase = textPosition
        state.handlePosition.value = textPosition
        state.totalDrag = Offset.Companion.Zero
        state.selectedIndex = -1
        state.layoutState?.isDragging?.value = true
        state.updateHandles(release = false)
    }

    override fun onDrag(delta: Offset) {
        state.totalDrag += delta
        val currentFilter = state.dragBase + state.totalDrag
        state.handlePosition.value = currentFilter
        state.updateSelection(
            state.currentSelection(),
            state.anchorOffset()!!,
            false,
            isStartHandle,
            SelectionModes.HandleDrag,
            true
        )
        state.updateHandles(release = false)
    }

    override fun onCancel() {}

    override fun onStop() {
        state.dragHandle.value = null
        state.handlePosition.value = null
        state.updateHandles(release = true)
    }

    override fun onHandleRelease() {
        state.dragHandle.value = null
        state.handlePosition.value = null
        state.updateHandles(release = true)
    }
}
