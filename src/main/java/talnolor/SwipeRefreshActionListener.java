/*
 * Triggers the fragment's refresh and then clears the pull-to-refresh spinner.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Called, if the user pulls down the swiping list.
 */
public final class SwipeRefreshActionListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;

    public SwipeRefreshActionListener(HomeFragment toTrack) {
        fragment = toTrack;
    }

    @Override
    public final void onRefresh() {
        HomeFragment fragment = this.fragment;
        fragment.refresh();
        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            // The spinner is stopped as soon as refresh returns, and a missing layout is skipped.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
