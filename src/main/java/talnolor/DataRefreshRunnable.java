/*
 * Starts a refresh of a LineNetworkFragment by showing the swipe indicator and then launching the
 * refresh coroutine in the fragment's lifecycle scope.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DataRefreshRunnable implements Runnable {
    public final LineNetworkFragment fragment;

    public DataRefreshRunnable(LineNetworkFragment lineNetworkFragment) {
        this.fragment = lineNetworkFragment;
    }

    @Override
    public final void run() {
        LineNetworkFragment fragment = this.fragment;
        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
        // The layout may be null; in that case only the coroutine is launched.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        CoroutineLauncher.launch(WebbugTracker.lifecycleScope(fragment), null, null,
                new LineNetworkRefreshCoroutine(fragment, null), 3);
    }
}
