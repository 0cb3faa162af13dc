/*
 * A pull-to-refresh listener that reloads the line network overview by launching a refresh
 * coroutine.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ViewModelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LineNetworkOverviewScreen viewModel;

    public ViewModelRefreshListener(LineNetworkOverviewScreen lineNetworkOverviewScreen) {
        this.viewModel = lineNetworkOverviewScreen;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        LineNetworkOverviewScreen lineNetworkOverviewScreen = this.viewModel;
        lineNetworkOverviewScreen.getClass();
        // Runs LineNetworkRefreshCoroutine in the coroutine scope obtained for the screen, passing
        // null for the two optional launch arguments. Each pull starts a new coroutine.
        CoroutineLauncher.newCoroutineDefault(WebbugTracker.lifecycleScope(lineNetworkOverviewScreen), null, null, new LineNetworkRefreshCoroutine(lineNetworkOverviewScreen, null), 3);
    }
}
