/*
 * Receives DiffUtil's results for one subtree, whose indexes start at zero. Each result becomes
 * the adapter's matching notify call at the same offset, so RecyclerView updates only that
 * subtree's rows.
 */
package talnolor;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Passes the changes of a subtree's rows on to the adapter, shifted by the subtree's first row.
 */
public final class SubtreeUpdateCallback implements ListUpdateCallback {
    private final AbstractTreeAdapter<?> adapter;
    private final int position;

    public SubtreeUpdateCallback(AbstractTreeAdapter<?> adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onInserted(int pos, int count) {
        adapter.notifyItemRangeInserted(position + pos, count);
    }

    @Override
    public void onRemoved(int pos, int count) {
        adapter.notifyItemRangeRemoved(position + pos, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Both ends of a move are shifted: with position 4, a move from 1 to 3 notifies rows 5 to
        // 7.
        adapter.notifyItemMoved(position + fromPosition, position + toPosition);
    }

    @Override
    public void onChanged(int pos, int count, Object payload) {
        adapter.notifyItemRangeChanged(position + pos, count, payload);
    }
}
