package talnolor;

import android.content.Context;

import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

public final class ScalingBottomNavigationTab extends BottomNavigationTab {
    /**
     * Label scale while deselected. If never set it stays 0f, so an animated deselect would shrink
     * the label to nothing.
     */
    public float scaleFactor;

    public ScalingBottomNavigationTab(Context context) {
        super(context);
    }

    @Override // de.talnolor.ui.bottomnavigation.BottomNavigationTab
    public final void deselect(int i, boolean z) {
        // i is used as the animation duration in milliseconds. When z is false, no scale animation
        // is started here.
        if (z) {
            this.labelView.animate().scaleX(this.scaleFactor).scaleY(this.scaleFactor).setDuration(i).start();
        }
        super.deselect(i, z);
    }

    @Override // de.talnolor.ui.bottomnavigation.BottomNavigationTab
    public final void select(int i, boolean z) {
        if (z) {
            // Selecting always animates the label back to full size, whatever scaleFactor holds.
            this.labelView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(i).start();
        }
        super.select(i, z);
    }
}
