package talnolor;

/**
 * A view that takes part in a drag and drop gesture of the drag and drop layout, as the dragged
 * source or as a target under it. The kids dial's views answer under the names of their version;
 * each name hands on to the next, so a view overrides the one it uses.
 */
public interface DragAndDropTarget {

    default void onDragStarted() {
        onDragStart();
    }

    default void onDragEntered() {
        onDragEnter();
    }

    default void onDragExited() {
        onDragExit();
    }

    /**
     * @return whether the view accepts the drop
     */
    default boolean onDrop() {
        return consumeDrop();
    }

    default void onDragEnded() {
        onDragEnd();
    }

    default void onDragStart() {
        showStartHighlight();
    }

    default void onDragEnter() {
        showTargetHighlight();
    }

    default void onDragExit() {
        clearHighlight();
    }

    default void onDragEnd() {
        resetHighlight();
    }

    default boolean consumeDrop() {
        return false;
    }

    default void showStartHighlight() {
    }

    default void showTargetHighlight() {
    }

    default void clearHighlight() {
    }

    default void resetHighlight() {
    }
}
