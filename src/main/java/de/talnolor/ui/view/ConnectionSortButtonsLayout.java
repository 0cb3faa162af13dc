/*
 * Shows the sort modes of a connection overview as one row of toggle buttons in a RecyclerView.
 * setViewModel creates the adapter, which reads the modes from the view model's group data,
 * subscribes a SortButtonsObserver to the model's connection list for the given lifecycle owner,
 * and sets the grid's column count to the number of modes. Each bound button shows the mode's HTML
 * name, is selected when its type matches selectedType, and hands clicks to a
 * SortButtonClickListener.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.request.connection.groups.ConnectionSortMode;
import de.talnolor.utils.WebContentUtils;

import talnolor.ConnectionOverviewViewModel;
import talnolor.LifecycleOwner;
import talnolor.SortButtonClickListener;
import talnolor.SortButtonsObserver;
import talnolor.SortMode;

public class ConnectionSortButtonsLayout extends RecyclerView {

    public static final int DEFAULT_INDEX = 0;
    public final GridLayoutManager gridLayoutManager;

    public ConnectionSortButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // One span until setViewModel sets the span count from the adapter.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(gridLayoutManager);
        // Turns off the overscroll effect for the button row.
        setOverScrollMode(OVER_SCROLL_NEVER);

    }

    public void setViewModel(ConnectionOverviewViewModel viewModel, LifecycleOwner lifecycleOwner) {
        final SortButtonAdapter adapter = new SortButtonAdapter(getContext(), viewModel);
        viewModel.allConnections().observe(lifecycleOwner, new SortButtonsObserver(this, adapter));
        setAdapter(adapter);
        // Span count equals item count, so all buttons share one row; with three sort modes each
        // takes a third of the width.
        gridLayoutManager.setSpanCount(adapter.getItemCount());
    }


    public static final class SortButtonAdapter extends RecyclerView.Adapter {

        public final Context context;
        public final ConnectionOverviewViewModel viewModel;
        /**
         * Compared with each mode's type on binding to decide which button shows as selected.
         */
        public SortMode selectedType;

        public SortButtonAdapter(Context context, ConnectionOverviewViewModel viewModel) {
            this.context = context;
            this.viewModel = viewModel;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final TextView view = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.haf_view_togglebutton_sort_option, parent, false);

            return new SortButtonViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final SortButtonViewHolder sortButtonViewHolder = (SortButtonViewHolder) holder;
            ConnectionSortMode sortMode = viewModel.groupData.sortModes.get(position);
            final String name = sortMode.getName();
            WebContentUtils.setHtmlText(sortButtonViewHolder.label, name);
            // The accessibility text puts the linkified HTML form of the name into a localized
            // template.
            sortButtonViewHolder.label.setContentDescription(context.getString(R.string.haf_conn_sortmode_accessibility, WebContentUtils.linkifyHtml(context, sortMode.getName(), true)));
            // Selection is set on every bind, so a recycled holder does not keep a previous mode's
            // selected state.
            sortButtonViewHolder.label.setSelected(selectedType == sortMode.getType());
            // A new listener per bind ties the holder to the mode now at this position.
            sortButtonViewHolder.label.setOnClickListener(new SortButtonClickListener(sortButtonViewHolder, sortMode));
        }

        @Override
        public int getItemCount() {
            return viewModel.groupData.sortModes.size();
        }

        public final class SortButtonViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public SortButtonViewHolder(TextView itemView) {
                super(itemView);
                // A null view leaves label null.
                if (itemView != null) {
                    label = itemView;
                }
            }
        }
    }
}
