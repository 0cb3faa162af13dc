/*
 * Click listener that dismisses the map overlay dialog it was built with when the view is clicked.
 */
package talnolor;

import android.view.View;

public final class MapOverlayFinishListener implements View.OnClickListener {
    public final MapOverlayDialogFragment dialog;

    public MapOverlayFinishListener(MapOverlayDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
