/*
 * Keeps a semantics node's configuration and collects into an int set the layoutDepth of each
 * child whose depth the filter contains as a key.
 */
package talnolor;

import java.util.List;

public final class FilteredTree {

    public final SemanticsConfiguration tree;

    public final IntHashSet index;

    public FilteredTree(SemanticsNode node, FlatMapBase<SemanticsEntry> filter) {
        this.tree = node.config;
        int[] empty = IntArrays.EMPTY;
        this.index = new IntHashSet(null);
        // Children are fetched with the arguments true and 4; a depth shared by several children
        // is stored once, because the set holds distinct ints.
        List children = SemanticsNode.getChildrenWithDefaults(node, true, 4);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            SemanticsNode semanticsNode = (SemanticsNode) children.get(i);
            if (filter.containsKey(semanticsNode.layoutDepth)) {
                this.index.add(semanticsNode.layoutDepth);
            }
        }
    }
}
