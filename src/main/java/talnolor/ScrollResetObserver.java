/*
 * Keeps a history list scrolled to the top when new items arrive at its start, since otherwise the
 * new items would stay above the visible area.
 */
package talnolor;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollResetObserver extends RecyclerView.AdapterDataObserver {
    public final HistoryFlyout owner;

    public ScrollResetObserver(HistoryFlyout historyFlyout) {
        this.owner = historyFlyout;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // Insertions at other positions are ignored. A missing RecyclerView or layout manager also
        // skips the scroll.
        if (positionStart == 0) {
            RecyclerView recyclerView = this.owner.recyclerView;
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
            }
        }
    }
}
