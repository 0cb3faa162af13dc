package talnolor;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollResetObserver extends RecyclerView.g {
    public final HistoryFlyout owner;

    public ScrollResetObserver(HistoryFlyout historyFlyout) {
        this.owner = historyFlyout;
    }

    @Override
    public final void d(int positionStart, int itemCount) {
        if (positionStart == 0) {
            RecyclerView recyclerView = this.owner.recyclerView;
            if (recyclerView != null) {
                RecyclerView.m layoutManager = recyclerView.y;
                if (layoutManager != null) {
                    layoutManager.M0(0);
                }
            }
        }
    }
}
