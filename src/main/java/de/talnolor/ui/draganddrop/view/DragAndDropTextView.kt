/*
 * A text view that acts as a drag-and-drop target and adds a custom hovered state to its drawable
 * state while the flag is set, so state-list drawables can react. Each drag callback updates the
 * flag and then refreshes the drawable state, which calls onCreateDrawableState to rebuild it.
 */
package de.talnolor.ui.draganddrop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import de.talnolor.android.R
import talnolor.DragAndDropTarget

/**
 * The drawable of the underlay changes when a drag action is currently being performed by the user.
 */
class DragAndDropTextView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs, R.attr.hafRequestInputStyle), DragAndDropTarget {
    private companion object {
        private val DRAG_HOVERED_STATE = intArrayOf(R.attr.state_drag_hovered)
    }
    private var hovered: Boolean = false

    override fun onDragStarted() {
        // A drag starting anywhere already marks this view as hovered, not only a drag entering
        // it.
        hovered = true
        refreshDrawableState()
    }

    override fun onDragEntered() {
        hovered = true
        refreshDrawableState()
    }

    override fun onDrop(): Boolean {
        hovered = false
        refreshDrawableState()
        return true
    }

    override fun onDragExited() {
        hovered = false
        refreshDrawableState()
    }

    override fun onDragEnded() {
        hovered = false
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (hovered) {
            // One extra slot is reserved so mergeDrawableStates has room to append the hovered
            // state to the array the parent builds.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, DRAG_HOVERED_STATE)
            drawableState
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }
}
