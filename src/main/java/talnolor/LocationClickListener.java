/*
 * Forwards a click on a location list row to its adapter's listener, passing the Location that the
 * row's SmartLocation returns from getLocation().
 */
package talnolor;

import android.view.View;

import de.talnolor.data.history.SmartLocation;

/**
 * A location list row's click: hands the row's location to its adapter's listener.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final LocationListAdapter.LocationViewHolder holder;
    public final SmartLocation location;

    public LocationClickListener(LocationListAdapter.LocationViewHolder holder, SmartLocation location) {
        this.holder = holder;
        this.location = location;
    }

    @Override
    public void onClick(View view) {
        // The adapter is reached through the view holder's clickListener field.
        LocationListAdapter adapter = holder.clickListener.holder;
        // With no listener set, the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.invoke(location.getLocation());
        }
    }
}
