/*
 * An image button that acts as a drag-and-drop target and switches to a custom drawable state
 * while hovered, so a state list can restyle it. Every drag callback only sets or clears the hover
 * flag, and the drawable state is rebuilt from that flag.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import de.talnolor.android.R;

import talnolor.DragAndDropTarget;

public class DragAndDropImageButton extends AppCompatImageButton implements DragAndDropTarget {

    /**
     * {@link android.util.StateSet} for Drawables in drag hovered state.
     */
    public static final int[] dragHoveredState = {R.attr.state_drag_hovered};
    public boolean dragHovered = false;

    public DragAndDropImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDragExited() {
        setDragHovered(false);
    }

    @Override
    public final void onDragEntered() {
        setDragHovered(true);
    }

    /**
     * Drops are always accepted; the hover state is cleared first.
     */
    @Override
    public final boolean onDrop() {
        setDragHovered(false);
        return true;
    }

    @Override
    public final void onDragEnded() {
        setDragHovered(false);
    }

    /**
     * Starting a drag already marks the button hovered, so it is highlighted from the start of a
     * drag, not only while the pointer is over it.
     */
    @Override
    public final void onDragStarted() {
        setDragHovered(true);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        if (dragHovered) {
            // One extra slot is reserved so that the hover attribute fits into the array that the
            // merge fills.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, dragHoveredState);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    public void setDragHovered(boolean isDragHovered) {
        dragHovered = isDragHovered;
        refreshDrawableState();
    }
}
