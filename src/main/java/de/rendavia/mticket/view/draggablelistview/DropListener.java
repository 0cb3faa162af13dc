package de.rendavia.mticket.view.draggablelistview;

import android.view.View;

/**
 * Told when a dragged row was dropped on one of the actions.
 */
public interface DropListener {

    void onDropped(View dropTarget, int dropPosition);
}
