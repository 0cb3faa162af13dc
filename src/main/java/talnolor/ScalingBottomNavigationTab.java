/*
 * Bottom navigation tab whose label shrinks to scaleFactor when deselected and returns to full
 * size when selected. The scaling is applied only when animation is requested, and the base
 * class's handling follows in both cases.
 */
package talnolor;

import android.content.Context;

import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

public final class ScalingBottomNavigationTab extends BottomNavigationTab {
    /**
     * Defaults to 0.0f until assigned, so an animated deselect before it is set scales the label
     * to zero.
     */
    public float scaleFactor;

    public ScalingBottomNavigationTab(Context context) {
        super(context);
    }

    @Override // de.talnolor.ui.bottomnavigation.BottomNavigationTab
    public final void deselect(int animationDuration, boolean animate) {
        // animationDuration is in milliseconds. When animate is false, no scale animation
        // is started here.
        if (animate) {
            // The scale animation is started before the base class handles deselection.
            this.labelView.animate().scaleX(this.scaleFactor).scaleY(this.scaleFactor).setDuration(animationDuration).start();
        }
        super.deselect(animationDuration, animate);
    }

    @Override // de.talnolor.ui.bottomnavigation.BottomNavigationTab
    public final void select(int animationDuration, boolean animate) {
        if (animate) {
            // Selection always scales back to 1.0, whatever scaleFactor was.
            this.labelView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(animationDuration).start();
        }
        super.select(animationDuration, animate);
    }
}
