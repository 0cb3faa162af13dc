/*
 * Observer that passes a new list of product filters to the history adapter.
 */
package talnolor;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ResultListUpdater implements Observer<Object> {
    public final HistoryListFragment fragment;

    public ResultListUpdater(HistoryListFragment historyListFragment) {
        this.fragment = historyListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List types = (List) obj;
        HistoryAdapter historyAdapter = this.fragment.adapter;
        // Does nothing while the fragment has no adapter. Otherwise it replaces the filters and
        // redraws the whole list.
        if (historyAdapter != null) {
            historyAdapter.productFilters = types;
            historyAdapter.notifyDataSetChanged();
        }
    }
}
