/*
 * Click listener that opens the details of one SmartLocation, using the context of the fragment
 * reached through the view holder's outer adapter.
 */
package talnolor;

import android.view.View;

import de.talnolor.data.history.SmartLocation;

public final class SmartLocationClickListener implements View.OnClickListener {
    public final SmartLocationSection.Adapter.ViewHolder holder;
    public final SmartLocation  location;

    public SmartLocationClickListener(SmartLocationSection.Adapter.ViewHolder viewHolder, SmartLocation smartLocation) {
        this.holder = viewHolder;
        this.location = smartLocation;
    }

    @Override
    public final void onClick(View v) {
        // requireContext throws IllegalStateException if the fragment is not attached at click
        // time.
        SmartLocationUi.showDetails(this.location, this.holder.outer.owner.fragment.requireContext());
    }
}
