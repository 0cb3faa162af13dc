/*
 * Click listener that passes its fixed TripRequestParams to the fragment's shared settings.
 */
package talnolor;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final StationTableRequestFragment owner;
    public final TripRequestParams item;

    public DelegatingClickListener(StationTableRequestFragment fragment, TripRequestParams params) {
        this.owner = fragment;
        this.item = params;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, and every click sends the same params captured at
        // construction.
        owner.sharedSettings.update(item);
    }
}
