/*
 * When the user swipes to refresh, asks the journey details fragment's view model to refresh. The
 * viewModel field is read at the moment of the gesture.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final JourneyDetailsFragment host;

    public SwipeRefreshListener(JourneyDetailsFragment journeyDetailsFragment) {
        this.host = journeyDetailsFragment;
    }

    @Override
    public void onRefresh() {
        this.host.viewModel.refresh();
    }
}
