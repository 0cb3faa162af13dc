/*
 * Runnable that sets the fragment's swipe-refresh spinner to match isPushAboBlocked as read at the
 * moment it runs, not when the task was created.
 */
package talnolor;

public final class SwipeRefreshUpdateTask implements Runnable {
    public final JourneyDetailsFragment owner;

    public SwipeRefreshUpdateTask(JourneyDetailsFragment journeyDetailsFragment) {
        this.owner = journeyDetailsFragment;
    }

    @Override
    public final void run() {
        JourneyDetailsFragment journeyDetailsFragment = this.owner;
        journeyDetailsFragment.swipeRefresh.setRefreshing(journeyDetailsFragment.isPushAboBlocked);
    }
}
