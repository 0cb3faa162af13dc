/*
 * Opens a history item that a LiveData-style observer receives, using the fragment's activity and
 * navigator.
 */
package talnolor;

import de.talnolor.data.history.HistoryItem;

public final class HistoryChangeObserver implements Observer2 {
    public final ConnectionRequestFragment2 fragment;

    public HistoryChangeObserver(ConnectionRequestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HistoryItem historyItem = (HistoryItem) obj;
        ConnectionRequestFragment2 fragment = this.fragment;
        // requireActivity throws if the fragment is not attached to an activity at that moment.
        HistoryItemOpener.open(
            fragment.requireActivity(),
            FragmentNavigator.getNavigator(fragment),
            historyItem
        );
    }
}
