/*
 * Flattens a tree of TreeNode objects into the visibleNodes list that backs a RecyclerView,
 * leaving out the descendants of collapsed nodes and, optionally, the root. insertSubtree and
 * countVisibleItems add rows depth-first and register the shared nodeObserver on every node they
 * add, while removeSubtree takes rows out again and unregisters it. Nodes report edits through
 * that observer: expanding or collapsing adds or removes the rows below a node, and a changed
 * child list rebuilds the node's subtree and is dispatched through DiffUtil. Holders receive the
 * same list so they can look up their node by adapter position.
 */
package talnolor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.utils.Bindable;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractTreeAdapter<VH extends AbstractTreeAdapter.TreeViewHolder> extends RecyclerView.Adapter {

    @Nullable
    public TreeNode rootNode;
    /**
     * Only insertSubtree reads this flag, and setRoot always sets it to false, so a root installed
     * that way never gets its own row.
     */
    public boolean rootVisible = true;

    /**
     * List of currently visible nodes in the associated RecyclerView. It may differ from raw data structure due to the presence of collapsed nodes.
     */
    public final LinkedList<TreeNode> visibleNodes = new LinkedList<>();

    /**
     * Common observer object for all nodes
     */
    public final TreeNode.TreeNodeObserver nodeObserver = new TreeNode.TreeNodeObserver() {

        // Runs when a node is expanded: its descendants are inserted right after it and that many
        // rows are announced. Example: a node at index 3 with two leaf children gives position 4
        // and a range of 2.
        @Override
        public void onNodeInserted(TreeNode node) {
            final int position = positionOf(node);
            final int visibleCount = countVisibleItems(node, position);
            notifyItemRangeInserted(position, visibleCount);
        }

        // Runs when a node is collapsed: only the rows below it are removed, so the node keeps its
        // row and its observer and a later expand still reaches this adapter.
        @Override
        public void onNodeRemoved(TreeNode node) {
            final int position = positionOf(node);
            final int visibleCount = removeSubtree(node, position);
            notifyItemRangeRemoved(position, visibleCount);
        }

        @Override
        public void onNodeChanged(TreeNode node) {
            // The snapshot has to be taken before the list is mutated, because the diff compares
            // these old rows against the rebuilt ones.
            final List<TreeNode> oldNodes = new ArrayList<>(visibleNodes);
            final int position = positionOf(node);
            // Removing and re-inserting at the same position leaves visibleNodes already in its
            // new state; DiffUtil only works out which row notifications describe the change.
            final int oldCount = removeSubtree(node, position);
            final int newCount = countVisibleItems(node, position);
            DiffUtil.calculateDiff(new SubtreeDiffCallback(AbstractTreeAdapter.this, oldCount, newCount, oldNodes, position))
                    .dispatchUpdatesTo(new SubtreeUpdateCallback(AbstractTreeAdapter.this, position));
        }

        // Returns the index where a node's children start, one past the node's row. The root maps
        // to 1 when it has a row and 0 when hidden; another node at index 3 gives 4, and a node
        // not in the list gives -1 + 1 = 0.
        public int positionOf(TreeNode node) {
            return node == rootNode ? (rootVisible ? 1 : 0) : visibleNodes.indexOf(node) + 1;
        }
    };

    /**
     * Inserts as well as counts: for an expanded node each child's subtree is inserted where the
     * previous one ended, and the total rows added is returned; a collapsed node adds nothing and
     * returns 0.
     */
    public final int countVisibleItems(TreeNode node, int position) {
        int visibleSize = 0;
        if (node.expanded) {
            List<TreeNode> children = node.getChildren();
            for (TreeNode child : children) {
                visibleSize += insertSubtree(child, position + visibleSize);
            }
        }
        return visibleSize;
    }

    /**
     * Adds the node's row unless it is the hidden root, then its visible descendants after it, and
     * returns the rows added. Example: an expanded node with two leaf children inserted at 5 fills
     * 5, 6 and 7 and returns 3.
     */
    public final int insertSubtree(TreeNode node, int position) {

        int visibleSize = 0;
        // Eventually skip root node to hide it
        if (node != rootNode || rootVisible) {
            visibleNodes.add(position, node);
            visibleSize = 1;
        }

        // Register observer to node
        final TreeNode.TreeNodeObserver observer = nodeObserver;
        // Nodes hold observers only weakly, so the adapter's nodeObserver field keeps this
        // observer reachable; the identity scan keeps a node from getting a second reference when
        // it is inserted again.
        boolean found = false;
        Iterator nodeObservers = node.observers.iterator();
        while (nodeObservers.hasNext()) {
            if (observer == ((WeakReference) nodeObservers.next()).get()) {
                found = true;
                break;
            }
        }
        if (!found) {
            node.observers.add(new WeakReference<>(observer));
        }

        visibleSize += countVisibleItems(node, position + visibleSize);

        return visibleSize;
    }

    public boolean isItemSame(TreeNode oldNode, TreeNode newNode) {
        return oldNode.isItemSame(newNode);
    }

    public boolean isContentSame(TreeNode oldNode, TreeNode newNode) {
        return oldNode.isContentSame(newNode);
    }

    /**
     * The node's level serves as the view type, so onCreateViewHolder receives the depth and can
     * pick a layout per level.
     */
    @Override
    public final int getItemViewType(int position) {
        return visibleNodes.get(position).level;
    }

    @Override
    public final int getItemCount() {
        return visibleNodes.size();
    }

    /**
     * Removes the contiguous rows starting at position whose parent is the given node, each after
     * its own descendants, and returns the count; it stops at the first row with another parent or
     * at the list end. Example: children A (with child A1) and B remove A1, A, then B, returning
     * 3.
     */
    public final int removeSubtree(TreeNode node, int position) {

        int visibleSize = 0;
        while (position < visibleNodes.size() && visibleNodes.get(position).parent == node) {
            TreeNode child = visibleNodes.get(position);
            // Recursively remove children first, then the child itself
            int childCount = removeSubtree(child, position + 1);
            childCount++;

            // Unregister observer
            final TreeNode.TreeNodeObserver observer = nodeObserver;
            ListIterator<WeakReference<TreeNode.TreeNodeObserver>> nodeObservers = child.observers.listIterator();
            while (nodeObservers.hasNext()) {
                if (nodeObservers.next().get() == observer) {
                    nodeObservers.remove();
                    break;
                }
            }

            // Removing at a fixed index lets the next sibling slide into position for the next
            // pass.
            visibleNodes.remove(position);
            visibleSize += childCount;

            // Set root node to null if removed
            if (child == rootNode) {
                rootNode = null;
            }
        }
        return visibleSize;
    }

    /**
     * Replaces the whole tree: the root is hidden, the list rebuilt from scratch and a full
     * refresh issued instead of range notifications.
     */
    public final void setRoot(@NonNull TreeNode root) {
        rootNode = root;
        rootVisible = false;
        visibleNodes.clear();
        insertSubtree(root, 0);
        notifyDataSetChanged();
    }

    /**
     * Rebinds the row only while the node is visible; nodes under a collapsed parent are skipped.
     */
    public final void notifyNodeChanged(TreeNode node) {
        int position = visibleNodes.indexOf(node);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TreeViewHolder treeHolder = (TreeViewHolder) holder;
        // Holders get the live list, not a copy, so getNode reads the current rows.
        treeHolder.boundNodes = visibleNodes;
        treeHolder.bind(visibleNodes.get(position));
    }

    public static class TreeValueNode<T> extends TreeNode {

        public final T value;

        public TreeValueNode(int level, T value) {
            super(level);
            this.value = value;
        }
    }

    public static class TreeNode {

        public final int level;
        /**
         * Nodes start expanded, so a newly inserted subtree is shown in full.
         */
        public boolean expanded = true;

        /**
         * Assigned once by insertChild or setChildren; both throw when a node that already has
         * another parent is added.
         */
        public TreeNode parent;
        @Nullable
        public AbstractList<TreeNode> children;

        public interface TreeNodeObserver {
            void onNodeInserted(TreeNode node);

            void onNodeRemoved(TreeNode node);

            void onNodeChanged(TreeNode node);
        }

        /**
         * List of observers attached to this node. WeakReference is used to help ensure no leaks occur.
         */
        public final LinkedList<WeakReference<TreeNodeObserver>> observers = new LinkedList<>();

        public TreeNode() {
            this(0);
        }

        public TreeNode(int level) {
            this.level = level;
        }

        @NonNull
        public final List<TreeNode> getChildren() {
            // Read-only view, so edits have to go through insertChild, addChild or setChildren,
            // which notify observers.
            return children == null ? Collections.emptyList() : Collections.unmodifiableList(children);
        }

        public final void addChild(TreeNode node) {
            insertChild(node, getChildren().size(), null);
        }

        /**
         * Inserts the node at index, or moves it there when it is already a child here, optionally
         * re-sorts, then sends onNodeChanged to observers.
         */
        public final void insertChild(TreeNode node, int index, @Nullable Comparator<TreeNode> comparator) {

            if (children == null) {
                children = new ArrayList<>();
            }

            if (node.parent == this) {
                final int oldIndex = children.indexOf(node);

                if (oldIndex == index) {
                    // Index not changed: early return to avoid animation
                    return;
                } else if (oldIndex >= 0) {
                    // Index changed: remove old node
                    children.remove(oldIndex);
                    // After removal the list is one shorter, so an index one past the old end is
                    // pulled back. Example: children [a, b, c], moving a to 3: removal leaves size
                    // 2, index 3 equals 2 + 1, so a is appended at 2.
                    if (index == children.size() + 1) {
                        // If new index is at the end of list last element must be skipped for correct index
                        index--;
                    }
                }
            }

            if (node.parent != null && node.parent != this) {
                throw new IllegalStateException("Parent must be assigned only once.");
            }
            node.parent = this;
            children.add(index, node);

            if (comparator != null) {
                Collections.sort(children, comparator);
            }

            notifyObservers();
        }

        /**
         * Defaults to never matching; subclasses override it so diffs can treat two node objects
         * as one item.
         */
        public boolean isItemSame(TreeNode newNode) {
            return false;
        }

        public boolean isContentSame(TreeNode newNode) {
            return this == newNode;
        }

        /**
         * Cleared weak references are pruned in the same pass that notifies the live observers.
         */
        public final void notifyObservers() {

            ListIterator<WeakReference<TreeNodeObserver>> iterator = observers.listIterator();
            while (iterator.hasNext()) {
                final TreeNodeObserver observer = iterator.next().get();
                if (observer == null) {
                    iterator.remove();
                } else {
                    observer.onNodeChanged(this);
                }
            }
        }

        /**
         * Keeps the given list itself as the child list after setting each child's parent; a child
         * with another parent throws.
         */
        public final void setChildren(AbstractList<TreeNode> children) {
            for (int i = 0; i < children.size(); i++) {
                final TreeNode childNode = children.get(i);
                if (childNode.parent == null || childNode.parent == this) {
                    childNode.parent = this;
                } else {
                    throw new IllegalStateException("Parent must be assigned only once.");
                }
            }
            this.children = children;
            notifyObservers();
        }

        /**
         * Returns early when the state is unchanged, so no duplicate notification goes out;
         * otherwise expanding sends onNodeInserted and collapsing onNodeRemoved to each live
         * observer.
         */
        public final void setExpanded(boolean expanded) {

            if (this.expanded == expanded) {
                return;
            }

            this.expanded = expanded;

            // Notify observers
            ListIterator<WeakReference<TreeNodeObserver>> iterator = observers.listIterator();
            while (iterator.hasNext()) {
                final TreeNodeObserver observer = iterator.next().get();
                if (observer == null) {
                    iterator.remove();
                } else if (expanded) {
                    observer.onNodeInserted(this);
                } else {
                    observer.onNodeRemoved(this);
                }
            }
        }
    }

    /**
     * Base view holders for items in tree layout
     */
    public static class TreeViewHolder extends RecyclerView.ViewHolder implements Bindable<TreeNode> {

        public LinkedList<TreeNode> boundNodes;

        public TreeViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(@NonNull TreeNode item) {
        }

        /**
         * Returns null when the holder has no adapter position, was never bound, or its position
         * lies past the list.
         */
        public final TreeNode getNode() {
            final int position = getBindingAdapterPosition();
            return position != RecyclerView.NO_POSITION && boundNodes != null && position < boundNodes.size() ? boundNodes.get(position) : null;
        }
    }
}
