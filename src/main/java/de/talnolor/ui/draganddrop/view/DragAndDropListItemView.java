/*
 * Abstract base for drag-and-drop list rows: a relative layout that acts as a drop target and
 * exposes a drag-hover drawable state. Subclasses inflate their own content. The drag callbacks
 * here are final, so every row handles hovering and drops the same way.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.talnolor.android.R;

import talnolor.DragAndDropTarget;

public abstract class DragAndDropListItemView extends RelativeLayout implements DragAndDropTarget {

    /**
     * {@link android.util.StateSet} for Drawables in drag hovered state.
     */
    public static final int[] dragHoveredState = {R.attr.state_drag_hovered};
    /**
     * Read by onCreateDrawableState; change it through setDragHovered so the drawables get
     * refreshed.
     */
    public boolean dragHovered = false;

    public DragAndDropListItemView(Context context, AttributeSet attrs) {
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

    @Override
    public final boolean onDrop() {
        // Every row accepts any drop; only the highlight is reset.
        setDragHovered(false);
        return true;
    }

    @Override
    public final void onDragEnded() {
        setDragHovered(false);
    }

    @Override
    public final void onDragStarted() {
        setDragHovered(true);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        if (dragHovered) {
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, dragHoveredState);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    public void setDragHovered(boolean isDragHovered) {
        // refreshDrawableState makes the framework call onCreateDrawableState again, which adds or
        // removes the hover state.
        dragHovered = isDragHovered;
        refreshDrawableState();
    }
}
