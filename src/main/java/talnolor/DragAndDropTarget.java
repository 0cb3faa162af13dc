package talnolor;

/**
 * A view that takes part in a drag and drop gesture of the drag and drop layout, as the dragged
 * source or as a target under it.
 */
public interface DragAndDropTarget {

    void onDragStarted();

    void onDragEntered();

    void onDragExited();

    /**
     * @return whether the view accepts the drop
     */
    boolean onDrop();

    void onDragEnded();
}
