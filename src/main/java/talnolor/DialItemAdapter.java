/*
 * Feeds a dial of places: a center view for the current position and a fixed number of item slots
 * filled from history. setItems replaces the slot contents, always putting an optional
 * dynamic-favorite entry first. getView binds each slot to a reusable item view tagged with its
 * location for drag and drop. Clicks on the center and on items go to listeners built with this
 * adapter.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.ui.view.DialCenterView;
import de.talnolor.ui.view.DialTakeMeThereItemView;
import de.talnolor.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class DialItemAdapter extends BaseDialAdapter {

    public final boolean dynamicFavoriteEnabled;
    public final Context context;
    public final ArrayList<SmartLocationCandidate> items;
    /**
     * Fixed at construction as maxItems plus one when the dynamic favorite is on. getCount returns
     * it whatever setItems added. With maxItems 6, the favorite on and three history items, slots
     * 0 to 3 are filled and slots 4 to 6 stay empty.
     */
    public final int count;
    public OnDialActionListener listener;


    public DialItemAdapter(int maxItems, Context context) {
        items = new ArrayList<>();

        // Read once here, so later calls to setItems and getCount on this instance keep the value
        // seen at construction.
        dynamicFavoriteEnabled = MainConfig.instance.getBoolean("KIDSAPP_ENABLE_DYNAMIC_FAVORITE", true);
        this.context = context;
        this.count = maxItems + (dynamicFavoriteEnabled ? 1 : 0);
    }

    @Override
    public DialCenterView getCenterView(View convertView) {
        // A non-null convertView must already be a DialCenterView, since it is cast without a type
        // check.
        if (convertView == null) {
            convertView = new DialCenterView(context);
        }
        DialCenterView centerView = (DialCenterView) convertView;
        Context context = DialItemAdapter.this.context;

        String currentPositionName = context.getResources().getString(R.string.haf_kids_dial_current_psition);
        centerView.setTitle(currentPositionName);
        centerView.setImage(R.drawable.haf_waehlscheibe_location);

        // The current position is attached under the same drag-and-drop tag key that the item
        // views use.
        Location currentLocation = LocationUtils.createCurrentPosition(context);
        centerView.setTag(R.id.tag_drag_and_drop, currentLocation);
        centerView.setOnClickListener(new CenterViewClickListener(this));
        return centerView;
    }

    /**
     * What a click on the dial tells: a place or the middle (the current position). The screens
     * answer under the names of their versions; each name hands on to the next.
     */
    public interface OnDialActionListener {
        /**
         * A null item, as an empty slot gives, counts as no selection.
         */
        default void onItemClick(SmartLocationCandidate item) {
            if (item != null) {
                onCandidateSelected(item);
            } else {
                onNothingSelected();
            }
        }

        /**
         * Unless overridden, a click on the center is treated the same as no selection.
         */
        default void onCurrentPositionClick() {
            onNothingSelected();
        }

        default void onNothingSelected() {
        }

        default void onCandidateSelected(SmartLocationCandidate candidate) {
        }
    }

    @Override
    public SmartLocationCandidate getItem(int index) {
        // Indices at or past the number of stored entries give null rather than an exception,
        // while a negative index still throws from the list.
        return index < items.size() ? items.get(index) : null;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    public final void setItems(List<HistoryItem<SmartLocation>> items) {
        // Old entries are dropped first, so each call replaces the whole content.
        this.items.clear();

        // The dynamic favorite goes in at index 0, ahead of all history entries, and is built anew
        // on every call.
        if (dynamicFavoriteEnabled) {
            Location locationX = new Location.Builder("dynamic_favorite", LocationType.DUMMY).build();
            String nameX = context.getString(R.string.haf_kids_dial_dynamic_favorite);

            SmartLocation smartLocationX = new SmartLocation(locationX, nameX, "search");
            this.items.add(smartLocationX);
        }

        // A null list leaves only the favorite, or nothing when the favorite is off.
        if (items != null) {
            for (HistoryItem<SmartLocation> item : items) {
                this.items.add(item.getData());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        DialTakeMeThereItemView itemView;
        // Reuses the given view only when it is a DialTakeMeThereItemView and creates a new one
        // otherwise.
        if (view instanceof DialTakeMeThereItemView) {
            itemView = (DialTakeMeThereItemView) view;
        } else {
            itemView = new DialTakeMeThereItemView(context);
        }

        SmartLocationCandidate item = this.getItem(index);
        itemView.setItem(item);

        // Empty slots get no drag-and-drop tag set here.
        if (item != null) {
            itemView.setTag(R.id.tag_drag_and_drop, item.getLocation());
        }
        itemView.setClickable(true);

        itemView.setOnClickListener(new DialItemClickListener(this));
        return itemView;
    }
}
