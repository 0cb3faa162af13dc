package talnolor;

/**
 * Hides the host's overlay view.
 */
public final class HideViewRunnable implements Runnable {
    public final OverlayHost host;

    public HideViewRunnable(OverlayHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // 8 is View.GONE, so the view takes no layout space.
        this.host.overlayView.setVisibility(8);
    }
}
