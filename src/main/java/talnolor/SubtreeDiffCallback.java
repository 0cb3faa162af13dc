/*
 * DiffUtil asks this callback for the two list sizes and then compares pairs of rows. Each index
 * is shifted by position: the old row comes from the snapshot oldNodes and the new row from the
 * adapter's visibleNodes. The adapter's isItemSame and isContentSame decide whether two rows
 * match.
 */
package talnolor;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares the rows a node's subtree had before a change (from the snapshot) with the rows it has
 * now, both counted from the subtree's first row.
 */
public final class SubtreeDiffCallback extends DiffUtil.Callback {
    private final AbstractTreeAdapter<?> adapter;
    private final int oldCount;
    private final int newCount;
    private final List<AbstractTreeAdapter.TreeNode> oldNodes;
    private final int position;

    public SubtreeDiffCallback(AbstractTreeAdapter<?> adapter, int oldCount, int newCount, List<AbstractTreeAdapter.TreeNode> oldNodes, int position) {
        this.adapter = adapter;
        this.oldCount = oldCount;
        this.newCount = newCount;
        this.oldNodes = oldNodes;
        this.position = position;
    }

    @Override
    public int getOldListSize() {
        return oldCount;
    }

    @Override
    public int getNewListSize() {
        return newCount;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // With position 5, old index 2 reads oldNodes[7]. So oldNodes must hold at least position
        // + oldCount rows and visibleNodes position + newCount, or get throws.
        return adapter.isItemSame(oldNodes.get(position + oldItemPosition), adapter.visibleNodes.get(position + newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return adapter.isContentSame(oldNodes.get(position + oldItemPosition), adapter.visibleNodes.get(position + newItemPosition));
    }
}
