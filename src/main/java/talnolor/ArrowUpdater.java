/*
 * Runnable that, when run, detaches the bearing listener from the ArrowView it was constructed
 * with.
 */
package talnolor;

import de.talnolor.ui.view.ArrowView;

public final class ArrowUpdater implements Runnable {
    public final ArrowView arrowView;

    public ArrowUpdater(ArrowView arrowView) {
        this.arrowView = arrowView;
    }

    @Override
    public final void run() {
        int i = ArrowView.defaultFlags;
        this.arrowView.unregisterBearingListener();
    }
}
