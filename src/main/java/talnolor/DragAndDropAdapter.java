/*
 * Shows an optional current-location row followed by saved history locations in a RecyclerView.
 * While currentLocation is set it takes position 0 with view type 1 and every history row moves
 * down by one; otherwise history starts at 0. Binding fills the item views and attaches click
 * listeners that, through the fragment reached via callbacks, pass the chosen location to its
 * controller. HistoryDiffCallback compares two history lists, and AdapterUpdateCallback maps each
 * resulting update's positions before notifying the adapter.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.ui.draganddrop.view.DragAndDropCurrentPositionItemView;
import de.talnolor.ui.draganddrop.view.DragAndDropHistoryItemView;
import de.talnolor.utils.PermissionSnackbarUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class DragAndDropAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * History rows in display order; adapter position p reads index p - 1 while a current location
     * is shown, else p.
     */
    public final ArrayList<HistoryItem<SmartLocation>> items = new ArrayList<>();
    @Nullable
    public Location currentLocation;
    @Nullable
    public DragAndDropListFragment.AdapterCallback callbacks;

    public DragAndDropAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row can be the current-location row. Example: with a location set,
        // positions 0, 1, 2 give types 1, 0, 0; without one every type is 0.
        if (position == 0 && currentLocation != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Example: four history items plus a current location give 5 rows.
        return items.size() + (currentLocation != null ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the current-position layout and any other type the history layout; each
        // holder casts its root view to the matching item view class.
        if (viewType == 1) {
            View currentLocationView = LayoutInflater.from(context)
                    .inflate(R.layout.haf_view_list_item_currentpos_drag_and_drop, parent, false);
            return new CurrentPositionViewHolder(currentLocationView);
        }
        else {
            View historyItemView = LayoutInflater.from(context)
                    .inflate(R.layout.haf_view_list_item_history_drag_and_drop, parent, false);
            return new HistoryViewHolder(historyItemView);
        }
    }

    /**
     * Both holder classes extend BaseViewHolder and map the adapter position to their data
     * themselves.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Receives the raw adapter position, not a history index.
         */
        public abstract void bind(int position);
    }

    public final class CurrentPositionViewHolder extends BaseViewHolder {
        public final DragAndDropCurrentPositionItemView currentPositionView;

        public CurrentPositionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.currentPositionView = (DragAndDropCurrentPositionItemView) itemView;
        }

        @Override
        public void bind(int position) {
            // Stores the location as a view tag under tag_drag_and_drop, the key history rows also
            // use for their location.
            currentPositionView.setTag(R.id.tag_drag_and_drop, currentLocation);
            ViewUtils.setImageResource(currentPositionView.imageView, R.drawable.haf_request_currpos);
            currentPositionView.setLocation(currentLocation);
            // A fresh listener is attached on every bind, replacing the previous one.
            currentPositionView.setOnClickListener(new CurrentPositionClickListener());
        }
    }

    public final class HistoryViewHolder extends BaseViewHolder {
        public final DragAndDropHistoryItemView historyView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.historyView = (DragAndDropHistoryItemView) itemView;
        }

        @Override
        public void bind(int position) {
            // Skips the leading current-location row. Example: with a location shown, adapter
            // position 3 reads items.get(2).
            position = currentLocation != null ? position - 1 : position;
            HistoryItem<SmartLocation> historyItem = items.get(position);
            historyView.historyItem = historyItem;
            View favoriteButton = historyView.favoriteButton;
            if (favoriteButton != null) {
                // The favorite button may be absent from the layout, hence the null checks here
                // and below.
                favoriteButton.setOnClickListener(new IndexedClickListener(1, historyView));
            }
            // The view's location field is set here and read by the following lines.
            SmartLocation location = historyView.location = historyItem.getData();
            ViewUtils.setTextAndVisibility(historyView.titleView, location.getTitle());
            historyView.imageView.setImageDrawable(historyView.location.getDrawable(context));
            // The description is the title followed by the favorite text, whose yes or no comes
            // from the history item's own flag.
            String favoriteState = historyView.getContext()
                    .getString(historyView.historyItem.isFavorite() ? R.string.haf_yes : R.string.haf_no);
            historyView.setContentDescription(historyView.location.getTitle() + " "
                    + historyView.getContext().getString(R.string.haf_descr_favorite, favoriteState));
            if (historyView.favoriteButton != null) {
                // The button's icon and description follow History.isFavorite for the location,
                // not the item's flag.
                boolean favorite = History.isFavorite(historyView.location);
                Drawable favoriteIcon = favorite
                        ? ContextCompat.getDrawable(historyView.getContext(), R.drawable.haf_ic_fav_active)
                        : ContextCompat.getDrawable(historyView.getContext(), R.drawable.haf_ic_fav);
                String favoriteDescription = favorite
                        ? historyView.getContext().getString(R.string.haf_descr_conn_remove_favorite)
                        : historyView.getContext().getString(R.string.haf_descr_conn_add_favorite);
                historyView.favoriteButton.setImageDrawable(favoriteIcon);
                historyView.favoriteButton.setContentDescription(favoriteDescription);
            }
            historyView.setTag(R.id.tag_drag_and_drop, historyItem.getData().getLocation());
            // The listener captures the item bound now, so a click reports this item's location.
            historyView.setOnClickListener(new HistoryItemClickListener(historyItem));
        }
    }

    /**
     * Selects the current location only when all location permissions are granted, otherwise shows
     * the permission snackbar; nothing happens without callbacks or a controller. The location is
     * read when clicked, not when bound.
     */
    public final class CurrentPositionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DragAndDropListFragment.AdapterCallback listener = callbacks;
            if (listener != null) {
                Location location = currentLocation;
                DragAndDropListFragment fragment = listener.getFragment();
                if (fragment.controller != null) {
                    if (fragment.locationPermissionChecker.areAllPermissionsGranted()) {
                        fragment.controller.onLocationSelected(location, Boolean.FALSE);
                    } else {
                        PermissionSnackbarUtils.showLocationPermissionSnackbar(v, fragment.requireContext());
                    }
                }
            }
        }
    }

    /**
     * Passes the captured item's location to the controller with Boolean.TRUE, where the
     * current-location row passes Boolean.FALSE.
     */
    public final class HistoryItemClickListener implements View.OnClickListener {
        public final HistoryItem<SmartLocation> item;

        public HistoryItemClickListener(@NonNull HistoryItem<SmartLocation> item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            DragAndDropListFragment.AdapterCallback listener = callbacks;
            if (listener != null) {
                DragAndDropController selectionListener = listener.getFragment().controller;
                if (selectionListener != null) {
                    selectionListener.onLocationSelected(item.getData().getLocation(), Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Entries are the same item when their keys are equal, and unchanged when both the favorite
     * flag and the data are equal; equals is called on the old item's key, so old keys must be
     * non-null.
     */
    public static final class HistoryDiffCallback extends DiffUtil.Callback {

        public final ArrayList<HistoryItem<SmartLocation>> oldItems;
        public final List<HistoryItem<SmartLocation>> newItems;

        public HistoryDiffCallback(ArrayList<HistoryItem<SmartLocation>> oldItems, List<HistoryItem<SmartLocation>> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            HistoryItem<SmartLocation> oldItem = oldItems.get(oldPosition);
            HistoryItem<SmartLocation> newItem = newItems.get(newPosition);
            return oldItem.getKey().equals(newItem.getKey());
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            HistoryItem<SmartLocation> oldItem = oldItems.get(oldPosition);
            HistoryItem<SmartLocation> newItem = newItems.get(newPosition);
            return oldItem.isFavorite() == newItem.isFavorite() &&
                    oldItem.getData().equals(newItem.getData());
        }
    }

    /**
     * Every list update goes through convertPosition before the adapter is notified, while counts
     * and payloads pass unchanged. Example: if convertPosition adds 1, onInserted(0, 2) announces
     * rows 1 and 2.
     */
    public static abstract class AdapterUpdateCallback implements ListUpdateCallback {
        public final DragAndDropAdapter adapter;

        public AdapterUpdateCallback(DragAndDropAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Maps a position in the diffed history list to an adapter position.
         */
        public abstract int convertPosition(int position);

        @Override
        public void onInserted(int position, int count) {
            position = convertPosition(position);
            adapter.notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            position = convertPosition(position);
            adapter.notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            fromPosition = convertPosition(fromPosition);
            toPosition = convertPosition(toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            position = convertPosition(position);
            adapter.notifyItemRangeChanged(position, count, payload);
        }
    }
}
