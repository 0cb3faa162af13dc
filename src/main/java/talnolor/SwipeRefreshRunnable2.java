/*
 * Runnable that sets the layout's refreshing indicator to its buffering flag. The flag is read
 * when run executes, not when the runnable is created.
 */
package talnolor;

import de.talnolor.ui.view.BufferedSwipeRefreshLayout;

public final class SwipeRefreshRunnable2 implements Runnable {
    public final BufferedSwipeRefreshLayout layout;

    public SwipeRefreshRunnable2(BufferedSwipeRefreshLayout bufferedSwipeRefreshLayout) {
        this.layout = bufferedSwipeRefreshLayout;
    }

    @Override
    public final void run() {
        BufferedSwipeRefreshLayout bufferedSwipeRefreshLayout = this.layout;
        bufferedSwipeRefreshLayout.setRefreshing(bufferedSwipeRefreshLayout.buffering);
    }
}
