package talnolor;

import android.view.View;

/**
 * Hides the ticket list's wait text.
 */
public final class HideViewRunnable implements Runnable {
    public final TicketListFragment host;

    public HideViewRunnable(TicketListFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // GONE, not INVISIBLE, so the view takes no layout space.
        this.host.waitTextView.setVisibility(View.GONE);
    }
}
