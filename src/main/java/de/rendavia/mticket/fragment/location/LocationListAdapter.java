package de.rendavia.mticket.fragment.location;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.rendavia.mticket.model.location.CartEntry;
import de.tickeos.mobile.android.R;

import java.util.List;
import java.util.Locale;

/**
 * The stops of the stop search: the stops used before, then the results of the search, with the
 * selected ones marked.
 */
public class LocationListAdapter extends ArrayAdapter<CartEntry> {

    private final List<CartEntry> selected;
    private Location location;
    private int localCount = Integer.MAX_VALUE;
    private int total = -1;
    private ListView listView;
    private CharSequence title;
    private boolean geolocationEnabled;

    public LocationListAdapter(Context context, int layout, List<CartEntry> entries, List<CartEntry> selected) {
        super(context, layout, R.id.tickeos_location_name, entries);
        this.selected = selected;
    }

    /**
     * Where the device is, for the distance to each stop (null when unknown).
     */
    public void setLocation(Location location) {
        this.location = location;
        notifyDataSetChanged();
    }

    /**
     * How many rows are stops used before, and how many rows there are in all.
     */
    public void setSectionBounds(int localCount, int total) {
        this.localCount = localCount;
        this.total = total;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setGeolocationEnabled(boolean geolocationEnabled) {
        this.geolocationEnabled = geolocationEnabled;
    }

    /**
     * The position of the first search result, where the list scrolls to after a search.
     */
    public int getScrollPosition() {
        return localCount >= 0 && localCount < getCount() ? localCount : 0;
    }

    public boolean isSelected(int position) {
        return selected != null && selected.contains(getItem(position));
    }

    /**
     * The device's position is not asked for by this build; the distance stays hidden.
     */
    public void startLocationUpdates() {
    }

    public void stopLocationUpdates() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        CartEntry entry = getItem(position);
        ((TextView) view.findViewById(R.id.tickeos_location_name)).setText(entry.getCompleteName() != null ? entry.getCompleteName() : entry.getName());
        TextView distance = view.findViewById(R.id.tickeos_location_distance);
        if (distance != null) {
            if (geolocationEnabled && location != null && (entry.getLatitude() != 0 || entry.getLongitude() != 0)) {
                float[] result = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), entry.getLatitude(), entry.getLongitude(), result);
                distance.setText(String.format(Locale.getDefault(), "%.1f km", result[0] / 1000f));
                distance.setVisibility(View.VISIBLE);
            } else {
                distance.setVisibility(View.GONE);
            }
        }
        view.setActivated(isSelected(position));
        return view;
    }
}
