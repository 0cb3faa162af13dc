/*
 * A child message item that also exposes its own list of child items.
 */
package talnolor;

import java.util.List;

public interface ExpandableGroup extends ChildMessageItem {
    public abstract List<ChildMessageItem> getChildren();
}
