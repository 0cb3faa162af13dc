/*
 * Places the header views before the wrapped adapter's rows in a single RecyclerView list.
 * Positions below the header count belong to headers, and every other position is passed to the
 * wrapped adapter after subtracting that count. The observer registered in the constructor
 * forwards each change the wrapped adapter reports, shifted by the current header count. For
 * example, with two headers, an insert at wrapped position 3 is announced at position 5.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the header views above the rows of the wrapped adapter and hands its changes on with the
 * positions moved by the number of headers.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types below this one are headers, by their index. */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;

    public final RecyclerView.Adapter wrapped;
    // The list is read again on every call, so all positions shift by however many headers it
    // holds at that moment.
    public final List<View> headerViews = new ArrayList<>();

    public HeaderWrapperAdapter(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
        // The wrapped adapter reports positions that ignore the headers, so each callback adds the
        // header count before notifying this adapter's own observers.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // One move is announced for each item of the range, each shifted by the header
                // count in the same way as the other callbacks.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i + headerViews.size(), toPosition + i + headerViews.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // Header types count up from Integer.MIN_VALUE, so header index 1 gets type MIN_VALUE
            // + 1, and onCreateViewHolder subtracts the base to get back 1.
            return HEADER_TYPE_BASE + position;
        }
        return wrapped.getItemViewType(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int header = viewType - HEADER_TYPE_BASE;
        if (header >= 0 && header < headerViews.size()) {
            View view = headerViews.get(header);
            // A View can have only one parent, so a header still attached to an earlier container
            // is detached before it is handed to a new holder.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // A header's holder needs no binding, because the holder only wraps the stored view.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows are skipped, because their views are shown exactly as stored.
        if (position >= headerViews.size()) {
            wrapped.onBindViewHolder(holder, position - headerViews.size());
        }
    }
}
