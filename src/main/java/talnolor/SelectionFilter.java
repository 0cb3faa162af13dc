package talnolor;

/**
 * A filter of selection items.
 */
public interface SelectionFilter {
    /**
     * Returns true if the item should be kept.
     */
    boolean accepts(SelectionModel.Item selectionItem);
}
