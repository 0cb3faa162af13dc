/*
 * Applies a refreshing state to a list screen. The empty view is enabled only when the screen is
 * not refreshing, and the swipe indicator follows the flag.
 */
package talnolor;

import android.util.TypedValue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.talnolor.ui.view.RecyclerViewWithEmptyView;

public final class EmptyStateUpdater implements Runnable {
    public final RefreshableListScreen screen;
    public final boolean refreshing;

    public EmptyStateUpdater(RefreshableListScreen screen, boolean refreshing) {
        this.screen = screen;
        this.refreshing = refreshing;
    }

    @Override
    public final void run() {
        RefreshableListScreen owner = this.screen;
        boolean z = this.refreshing;
        RecyclerViewWithEmptyView recyclerViewWithEmptyView = owner.recyclerView;
        recyclerViewWithEmptyView.setEmptyViewEnabled(!z);
        SwipeRefreshLayout swipeRefreshLayout = owner.swipeRefreshLayout;
        // Leaves the indicator alone in three cases: there is no layout, its h field already
        // equals the target, or the fragment is not added. The last check matters because
        // getResources needs an attached fragment.
        if (swipeRefreshLayout == null || swipeRefreshLayout.h == z || !owner.isAdded()) {
            return;
        }
        owner.swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(1, 24.0f, owner.getResources().getDisplayMetrics()));
        owner.swipeRefreshLayout.setRefreshing(z);
    }
}
