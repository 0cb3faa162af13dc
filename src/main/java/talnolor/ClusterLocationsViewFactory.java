/*
 * Builds a view listing the clustered locations held by the ClusterFlyoutProvider: it inflates the
 * layout, attaches the provider's adapter to the list and submits one HistoryLocationItem per
 * location. Each invoke creates a new view but reuses the adapter held by state, so a later
 * submitted list replaces the earlier one.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import de.talnolor.android.R;

public final class ClusterLocationsViewFactory implements NoArgFunction {
    public final Context context;
    public final ClusterFlyoutProvider state;

    public ClusterLocationsViewFactory(Context context, ClusterFlyoutProvider state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public Object invoke() {
        Context context = this.context;
        ClusterFlyoutProvider state = this.state;
        View view = View.inflate(context, R.layout.haf_flyout_cluster, null);
        RecyclerView clusterList = (RecyclerView) view.findViewById(R.id.list_cluster_locations);
        clusterList.setAdapter(state.adapter);
        Iterable<Location> locations = state.clusteredLocations;
        // The size is only a capacity hint; the loop below adds every location regardless.
        ArrayList<LocationState> states = new ArrayList<>(CollectionUtils.sizeOrDefault(locations, 10));
        Iterator<Location> iterator = locations.iterator();
        while (iterator.hasNext()) {
            Location location = iterator.next();
            states.add(new HistoryLocationItem(location, context, true));
        }

        state.adapter.submitList(states);
        return view;
    }
}
