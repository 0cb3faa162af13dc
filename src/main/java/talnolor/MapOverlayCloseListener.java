/*
 * Click listener that dismisses the map overlay dialog fragment it was built with, whichever view
 * was clicked.
 */
package talnolor;

import android.view.View;

public final class MapOverlayCloseListener implements View.OnClickListener {
    public final MapOverlayDialogFragment MapOverlayDialogFragment;

    public MapOverlayCloseListener(MapOverlayDialogFragment MapOverlayDialogFragment) {
        this.MapOverlayDialogFragment = MapOverlayDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.MapOverlayDialogFragment.dismiss();
    }
}
