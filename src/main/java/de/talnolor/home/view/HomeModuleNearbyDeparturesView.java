package de.talnolor.home.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.talnolor.android.R;

import talnolor.Location;

import java.util.Collections;
import java.util.List;

/**
 * The stops near the device: a row for each stop its nearby search found, or the search's empty
 * text.
 */
public class HomeModuleNearbyDeparturesView extends HomeModuleView {
    public Fragment mapProfile;
    public boolean visible = true;
    public boolean needsRefresh;
    public List<Location> locations = Collections.emptyList();
    public CharSequence emptyText;

    private final LinearLayout list;
    private final TextView emptyView;

    public HomeModuleNearbyDeparturesView(Context context) {
        super(context, null, 0);
        inflateLayout(R.layout.haf_view_home_module_nearby_departures);
        list = findViewById(R.id.home_module_nearby_departures_list);
        emptyView = findViewById(R.id.home_module_error_text);
    }

    /**
     * Shows a row for each stop; false when there is none, and the rows are then left empty.
     */
    public final boolean updateLocations(List<Location> results) {
        list.removeAllViews();
        for (Location location : results) {
            TextView row = new TextView(getContext());
            row.setText(location.getName());
            row.setPadding(0, 8, 0, 8);
            list.addView(row);
        }
        emptyView.setVisibility(results.isEmpty() ? VISIBLE : GONE);
        return !results.isEmpty();
    }

    public final void updateEmptyText() {
        emptyView.setText(emptyText);
        emptyView.setVisibility(VISIBLE);
    }
}
