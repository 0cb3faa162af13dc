/*
 * Pages a list of locations three to a page for a RecyclerView. Each page is a vertical layout
 * that is rebuilt on bind with one LocationView per location. Each row carries its Location as the
 * view tag and shares the one click listener.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.ui.view.LocationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the nearby places module, three places a page, each shown as a location row whose
 * tap goes to the click listener.
 */
public final class NearbyPoiAdapter extends RecyclerView.Adapter<NearbyPoiAdapter.PageHolder> {
    public List<Location> locations = new ArrayList<>();
    public View.OnClickListener clickListener;

    /**
     * Replaces the list reference and rebinds every page. The caller's list is used directly.
     */
    public void setLocations(List<Location> locations) {
        this.locations = locations;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Rounds up. For example, 7 locations give (7+2)/3 = 3 pages, and 0 locations give 0.
        return (locations.size() + 2) / 3;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // Holders are reused, so rows from an earlier page must be cleared first.
        holder.page.removeAllViews();
        // Page p covers indices 3p to 3p+2, clipped to the list. With 7 locations, page 2 runs
        // from 6 to min(7, 9) = 7, so it holds one row.
        for (int i = position * 3; i < Math.min(locations.size(), position * 3 + 3); i++) {
            LocationView row = new LocationView(holder.page.getContext());
            row.setViewModel(new LocationDisplayBase(row.getContext(), locations.get(i)));
            // The tag lets the shared click listener tell which location was tapped.
            row.setTag(locations.get(i));
            row.setOnClickListener(clickListener);
            holder.page.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final LinearLayout page;

        public PageHolder(LinearLayout page) {
            super(page);
            this.page = page;
        }
    }
}
