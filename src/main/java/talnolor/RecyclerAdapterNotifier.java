/*
 * LiveData observer for the history list fragment. Each Unit emission makes the fragment's adapter
 * redraw all items.
 */
package talnolor;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

public final class RecyclerAdapterNotifier implements Observer<Unit> {
    public final HistoryListFragment owner;

    public RecyclerAdapterNotifier(HistoryListFragment historyListFragment) {
        this.owner = historyListFragment;
    }

    @Override
    public final void onChanged(Unit unit) {
        RecyclerView.Adapter<?> adapter = this.owner.adapter;
        // The adapter is read on every emission, and an emission is skipped while the adapter is
        // still null.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
