/*
 * Shows a list of history view models in a RecyclerView, with one view holder class per view type.
 * setItems diffs the new list against the current one with HistoryDiffCallback, replaces the
 * backing list and then sends the changes through ListUpdateForwarder. After any move, that
 * forwarder scrolls back to the first fully visible item captured before the update. Items are
 * matched by getItemId, the same key that backs the stable ids. The layout manager is captured in
 * onAttachedToRecyclerView, and scroll restoring is used only when it is a LinearLayoutManager.
 */
package talnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.ProductFilter;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.viewmodels.EmptyListTextHistoryViewModel;
import de.talnolor.data.history.viewmodels.HeaderHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryViewModel;
import de.talnolor.ui.history.view.ConnectionHistoryItemView;
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView;
import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.history.view.LocationHistoryItemView;
import de.talnolor.ui.history.view.NearbyFavoriteItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list that holds HistoryViewModel instances, so every read casts. setItems replaces its
     * contents as a whole, and the diff callback keeps a reference to this same object.
     */
    public final ArrayList items = new ArrayList<>();
    public TakeMeThereView.ItemClickListener takeMeThereListener;
    public RequestHelper requestHelper;
    public View.OnClickListener emptyListListener;
    public HistoryItemListener itemClickListener;
    /**
     * Stays null until onAttachedToRecyclerView runs, and is null again when the recycler uses a
     * layout manager that is not linear; scroll position is then neither captured nor restored.
     */
    public LinearLayoutManager layoutManager = null;
    /**
     * Passed to every history item holder on bind. It starts as an empty list rather than null.
     */
    public List<ProductFilter> productFilters = Collections.emptyList();

    public HistoryAdapter() {
        // Stable ids come from each view model's getItemId, the same value areItemsTheSame
        // compares, so an item keeps its id across updates.
        setHasStableIds(true);
    }

    public void setItems(List<HistoryViewModel> items) {
        // -1 means there is no anchor item to restore, either because no layout manager is known
        // or because no item is fully visible.
        int topPosition = -1;
        int topOffset = 0;
        LinearLayoutManager layoutManager = this.layoutManager;
        if (layoutManager != null) {
            topPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        }
        if (topPosition != -1 && layoutManager != null) {
            View v = layoutManager.findViewByPosition(topPosition);
            if (v != null) {
                // Offset of the anchor's top edge measured without its top decoration. For
                // example, a view top of 40 with a decoration height of 8 gives 32, which is later
                // passed to scrollToPositionWithOffset.
                topOffset =
                        v.getTop() - layoutManager.getTopDecorationHeight(v);
            }
        }

        // The diff must run before this.items is cleared, because HistoryDiffCallback reads the
        // old list through a reference to this same object, not a copy. A null argument is diffed
        // as an empty list, so every old item is reported as removed.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new HistoryDiffCallback(this.items,
                items != null ? items : new ArrayList<>()));
        // The backing list holds the new contents before any notify call is dispatched, so the
        // adapter reports the new data when RecyclerView asks for it.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        diff.dispatchUpdatesTo(new ListUpdateForwarder(topPosition, topOffset));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, that is, from the view model's getType. A value not
        // listed here throws.
        switch (viewType) {
            case HistoryViewModel.TYPE_LOCATION:
                return new HistoryItemViewHolder<>(
                        (LocationHistoryItemView) inflateView(parent,
                                R.layout.haf_view_history_item_location)
                );
            case HistoryViewModel.TYPE_NEARBY_FAVORITE:
                return new HistoryItemViewHolder<>(
                        (NearbyFavoriteItemView) inflateView(parent,
                                R.layout.haf_view_history_item_nearby_favorite)
                );
            case HistoryViewModel.TYPE_CONNECTION:
                return new HistoryItemViewHolder<>(
                        (ConnectionHistoryItemView) inflateView(parent,
                                R.layout.haf_view_history_item_connection)
                );
            case HistoryViewModel.TYPE_CONNECTION_REQUEST:
                return new HistoryItemViewHolder<>(
                        (ConnectionRequestHistoryItemView) inflateView(parent,
                                R.layout.haf_view_history_item_connection_request)
                );
            case HistoryViewModel.TYPE_EMPTY_LIST:
                return new EmptyListViewHolder(
                        inflateView(parent, R.layout.haf_view_history_item_empty_list));
            case HistoryViewModel.TYPE_TAKE_ME_THERE:
                View view = inflateView(parent, R.layout.haf_take_me_there_with_divider);
                TakeMeThereViewHolder viewHolder = new TakeMeThereViewHolder(view);
                TakeMeThereView takeMeThereView = view.findViewById(R.id.takemethere_bar);
                // The listener and request helper are read when the holder is created, so
                // assigning new values to these fields later does not reach bars that already
                // exist.
                takeMeThereView.setListener(takeMeThereListener, requestHelper, "tripplanner");
                return viewHolder;
            case HistoryViewModel.TYPE_HEADER:
                return new HeaderViewHolder(inflateView(parent, R.layout.haf_history_section_header));
            default:
                throw new IllegalStateException("Unknown view type");
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; the parent is passed
     * only so that layout params are resolved.
     */
    public static View inflateView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return ((HistoryViewModel) items.get(position)).getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        return ((HistoryViewModel) items.get(position)).getType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager m = recyclerView.getLayoutManager();
        // Any other layout manager type clears the field rather than keeping a stale one from an
        // earlier recycler.
        if (m instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) m;
        } else {
            layoutManager = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the three matching model and holder pairs are bound. Take-me-there holders, and any
        // pair that does not match, are left unchanged on bind.
        HistoryViewModel item = (HistoryViewModel) items.get(position);
        if (item instanceof HistoryItemHistoryViewModel &&
                holder instanceof HistoryItemViewHolder) {
            ((HistoryItemViewHolder) holder)
                    .bind((HistoryItemHistoryViewModel) item, productFilters);
        } else if (
                item instanceof HeaderHistoryViewModel && holder instanceof HeaderViewHolder) {
            HeaderHistoryViewModel headerViewModel = (HeaderHistoryViewModel) item;
            ((HeaderViewHolder) holder).bind(headerViewModel);
        } else if (item instanceof EmptyListTextHistoryViewModel &&
                holder instanceof EmptyListViewHolder) {
            ((EmptyListViewHolder) holder)
                    .onBind((EmptyListTextHistoryViewModel) item, emptyListListener);
        }
    }

    /**
     * Needs no bind step; its bar is set up once in onCreateViewHolder.
     */
    public final class TakeMeThereViewHolder extends RecyclerView.ViewHolder {
        public TakeMeThereViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public final class EmptyListViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final Button actionButton;

        public EmptyListViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_history_empty_list);
            actionButton = itemView.findViewById(R.id.button_history_empty_list_add);
        }

        public void onBind(EmptyListTextHistoryViewModel item,
                           View.OnClickListener emptyListListener) {
            final int textRes = item.getTextRes();
            textView.setText(textRes);
            final int buttonRes = item.getButtonRes();
            // A button resource of 0 means no button. Because holders are reused, a holder that
            // showed a button before must be hidden here explicitly.
            if (buttonRes == 0) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(item.getButtonRes());
                actionButton.setOnClickListener(emptyListListener);
            }
        }
    }

    /**
     * Attaches its click listener once at creation rather than on each bind, so rebinding does not
     * replace it.
     */
    public final class HistoryItemViewHolder<T> extends RecyclerView.ViewHolder {

        public final HistoryItemView<T> historyItemView;

        public HistoryItemViewHolder(@NonNull HistoryItemView<T> historyItemView) {
            super(historyItemView);
            this.historyItemView = historyItemView;
            historyItemView.setOnClickListener(new ItemViewClickListener(this));
        }

        void bind(HistoryItemHistoryViewModel<T> deletableItem,
                  List<ProductFilter> productFilters) {
            // The history item and the current product filters are both handed to the item view,
            // which renders them.
            historyItemView.setHistoryItem(deletableItem.getHistoryItem(), productFilters);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.text);
        }

        public void bind(HeaderHistoryViewModel item) {
            // A title resource of 0 clears the text, so a reused header does not keep the previous
            // title.
            if (item.getTitleRes() != 0) {
                titleView.setText(item.getTitleRes());
            } else {
                titleView.setText(null);
            }
        }
    }

    /**
     * Forwards list changes to the adapter and restores the previous top item position after moves.
     */
    public final class ListUpdateForwarder implements ListUpdateCallback {
        /**
         * Index of the first fully visible item captured before the update, where -1 means nothing
         * is restored, together with its pixel offset.
         */
        public final int position;
        public final int offset;

        public ListUpdateForwarder(final int position, final int offset) {
            this.position = position;
            this.offset = offset;
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
            // Only moves trigger the scroll. It runs once per move callback, with the index and
            // offset captured before the update; inserts, removals and changes only notify.
            if (layoutManager != null && position != -1) {
                layoutManager.scrollToPositionWithOffset(position, offset);
            }
        }

        @Override
        public void onInserted(int position, int count) {
            // Here position is the callback parameter, which hides the anchor field of the same
            // name.
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
        }
    }

    /**
     * Compares the old list held by the adapter with the incoming list. DiffUtil calls it
     * synchronously inside calculateDiff, while the old list is still intact.
     */
    public static final class HistoryDiffCallback extends DiffUtil.Callback {
        public final List<HistoryViewModel> newItems;
        public final ArrayList oldItems;

        public HistoryDiffCallback(final ArrayList oldItems,
                                   final List<HistoryViewModel> newItems) {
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
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // DiffUtil calls this only for pairs that areItemsTheSame has matched; the comparison
            // itself is left to the old view model.
            return ((HistoryViewModel) oldItems.get(oldItemPosition))
                    .areContentsTheSame(newItems.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            final HistoryViewModel oldItem =
                    (HistoryViewModel) oldItems.get(oldItemPosition);
            final HistoryViewModel newItem =
                    (HistoryViewModel) newItems.get(newItemPosition);
            // Identity is the item id alone, so two models with equal ids count as the same item
            // even when their types differ.
            return oldItem.getItemId() == newItem.getItemId();
        }
    }

    /**
     * The type of the adapter's itemClickListener field, which receives the history item behind a
     * selected row.
     */
    public interface HistoryItemListener<T> {
        void onItemSelected(final HistoryItem<T> historyItem);
    }
}
