/*
 * Applies a refreshing state to the screen's swipe-refresh layout when run.
 */
package talnolor;

public final class SwipeRefreshRunnable implements Runnable {
    public final MessagesScreen target;
    public final boolean refreshing;

    public SwipeRefreshRunnable(MessagesScreen target, boolean refreshing) {
        this.target = target;
        this.refreshing = refreshing;
    }

    @Override
    public final void run() {
        MessagesScreen target = this.target;
        boolean refreshing = this.refreshing;
        // setRefreshing(true) is called only when the layout is not already refreshing, while
        // turning off is always applied.
        if (refreshing && !target.swipeRefreshLayout.isRefreshing()) {
            target.swipeRefreshLayout.setRefreshing(true);
        } else if (!refreshing) {
            target.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
