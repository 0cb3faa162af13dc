package talnolor;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAdapterNotifier implements Function1 {
    public final HistoryListFragment owner;

    public RecyclerAdapterNotifier(HistoryListFragment historyListFragment) {
        this.owner = historyListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        RecyclerView.e adapter = this.owner.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
