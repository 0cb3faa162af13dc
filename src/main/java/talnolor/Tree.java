package talnolor;

import java.util.Comparator;

/**
 * The tree of the subscription list: its nodes are the tree adapter's nodes, with the names the
 * push centre calls them by.
 */
public final class Tree {
    private Tree() {
    }

    public static class TreeNode extends AbstractTreeAdapter.TreeNode {
        public TreeNode() {
            super();
        }

        public TreeNode(int level) {
            super(level);
        }

        public final void addChild(AbstractTreeAdapter.TreeNode node, int index, Comparator<AbstractTreeAdapter.TreeNode> comparator) {
            insertChild(node, index, comparator);
        }

        public final void notifyChildrenChanged() {
            notifyObservers();
        }
    }
}
