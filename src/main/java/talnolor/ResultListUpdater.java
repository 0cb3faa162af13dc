package talnolor;

import java.util.List;

public final class ResultListUpdater implements Function1 {
    public final HistoryListFragment fragment;

    public ResultListUpdater(HistoryListFragment historyListFragment) {
        this.fragment = historyListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List types = (List) obj;
        // The update is skipped if the adapter does not exist yet. The whole list is refreshed on
        // each change.
        HistoryAdapter historyAdapter = this.fragment.adapter;
        if (historyAdapter != null) {
            historyAdapter.productFilters = types;
            historyAdapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
