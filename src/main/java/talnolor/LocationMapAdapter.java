/*
 * Adapter that shows one row per network map, built from the haf_view_location_map layout and
 * showing the map's name; it has no header view.
 */
package talnolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter showing the name of each network map (MapPlan).
 */
public final class LocationMapAdapter extends BaseListAdapter {

    public final Context context;

    /**
     * Must hold a list of network maps.
     */
    public Object items;

    public LocationMapAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        // items is cast to List on every call, so assigning a non-List to it fails here.
        return ((List) this.items).size();
    }

    @Override
    public final View createHeaderView(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        // The row is inflated without being attached, and position i reads the MapPlan at the same
        // index.
        View viewItem = LayoutInflater.from(this.context).inflate(R.layout.haf_view_location_map, viewGroup, false);
        ((TextView) viewItem.findViewById(R.id.text_network_title)).setText(((MapPlan) ((List) this.items).get(i)).getName());
        return viewItem;
    }
}
