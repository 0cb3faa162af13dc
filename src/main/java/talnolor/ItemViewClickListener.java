/*
 * Turns a click on a history row into its history entry, looked up through the holder's current
 * adapter position in the HistoryAdapter's items.
 */
package talnolor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel;

/**
 * A click on a history row hands its entry to the adapter's item listener.
 */
public final class ItemViewClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;

    public ItemViewClickListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        // The position is read at click time rather than when the row is bound, so rows moved by
        // later changes still find their current item.
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION, or a holder under another adapter, makes the click do nothing.
        if (position == RecyclerView.NO_POSITION || !(holder.getBindingAdapter() instanceof HistoryAdapter)) {
            return;
        }
        HistoryAdapter adapter = (HistoryAdapter) holder.getBindingAdapter();
        Object item = adapter.items.get(position);
        // Only view-model entries reach the listener; other item kinds are ignored.
        if (item instanceof HistoryItemHistoryViewModel && adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemSelected(((HistoryItemHistoryViewModel<?>) item).getHistoryItem());
        }
    }
}
