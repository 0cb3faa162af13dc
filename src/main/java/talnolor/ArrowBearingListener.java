/*
 * Bearing listener that forwards the magnetic-north bearing to an ArrowView and ignores the
 * true-north value.
 */
package talnolor;

import de.talnolor.positioning.BearingProvider;
import de.talnolor.ui.view.ArrowView;

public final class ArrowBearingListener implements BearingProvider.BearingChangeListener {
    public final ArrowView arrow;

    public ArrowBearingListener(ArrowView arrowView) {
        this.arrow = arrowView;
    }

    @Override
    public final void onBearingChanged(float newTrueNorthBearing, float newMagneticNorthBearing) {
        int zeroFlag = ArrowView.defaultFlags;
        ArrowView arrowView = this.arrow;
        // When the view is not shown, an ArrowUpdater is posted to the view's queue. The
        // orientation is still set immediately afterward in either case.
        if (!arrowView.isShown()) {
            arrowView.post(new ArrowUpdater(arrowView));
        }
        arrowView.setOrientation(newMagneticNorthBearing);
    }
}
