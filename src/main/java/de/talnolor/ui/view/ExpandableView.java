package de.talnolor.ui.view;

/**
 * A header of an ExpandView that shows the expanded state itself; the ExpandView tells it each
 * change.
 */
public interface ExpandableView {
    void setExpanded(boolean expanded);
}
