package de.rendavia.mticket.view.draggablelistview;

import android.view.View;

/**
 * Told while a row of a draggable list is dragged over one of the actions, and when the drag ends.
 */
public interface DragHoverListener {

    void onDragHover(View constrainingView, boolean isDragging);

    void onDragEnd();
}
