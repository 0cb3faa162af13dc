/*
 * Shows the sort modes of a connection overview as a grid of text toggle buttons and keeps the
 * chosen mode in the shared ConnectionSortSettings. updateConfiguration sizes the grid and decides
 * visibility. It also hands the new mode list to an attached ConnectionSortAdapter. The adapter
 * binds at most four buttons and highlights the mode matching getSelectedSortType. A click stores
 * the new type, informs the listener and rebinds every button.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import impl.core.config.ConnectionSortSettings;
import impl.core.config.FeatureConfig;
import impl.core.config.serverinfo.ServerInfoManager;
import impl.core.format.TextFormatter;
import impl.core.ui.connection.ProductSelectionListener;
import impl.core.ui.connection.overview.SortChangeHandler;
import impl.core.util.ViewUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.TalnolorDataTypes$ConnectionSortType;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.data.request.connection.groups.ConnectionSortMode;

public class ConnectionSortOptionsLayout extends RecyclerView {
    public GridLayoutManager layoutManager;

    public ConnectionSortOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void updateConfiguration(@NonNull ConnectionGroupConfiguration config) {
        ProductSelectionListener selection = new ProductSelectionListener(config);

        // The mode count is clamped to 1..4 so all shown modes fit in one row: 0 modes gives 1, 3
        // gives 3, and 6 gives 4, matching the four items getItemCount allows.
        layoutManager.setSpanCount(Math.min(Math.max(selection.getSortModes().size(), 1), 4));

        // The bar shows only with at least two modes, an attached adapter with items, the tabbed
        // group mode and the OVERVIEW_SHOW_SORT_BUTTONS flag (default false). The item count here
        // is read before the adapter gets the new modes below.
        boolean p = selection.getSortModes().size() >= 2 && getAdapter() != null && getAdapter().getItemCount() > 0;
        ViewUtils.setVisible(this,
                MainConfig.instance.getConnectionGroupsMode() == MainConfig.ConnectionGroupsMode.TABBED_GROUPS
                        && FeatureConfig.instance.getBoolean("OVERVIEW_SHOW_SORT_BUTTONS", false) && p);

        RecyclerView.Adapter crap = getAdapter();
        // Only a ConnectionSortAdapter receives the new modes. notifyDataSetChanged then rebinds
        // so labels and the selected state follow the new configuration.
        if (crap instanceof ConnectionSortAdapter) {
            ConnectionSortAdapter adapter = (ConnectionSortAdapter) crap;
            adapter.sortModes = selection;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any listener set here must be a SortChangeHandler, because onSortClicked casts it.
     */
    public static class ConnectionSortAdapter extends RecyclerView.Adapter {
        public ConnectionSortSettings sortSettings;
        public ProductSelectionListener sortModes;
        public Context context;
        public OnSortChangedListener listener;

        public ConnectionSortAdapter(@NonNull Context context, ConnectionGroupConfiguration config) {
            this.context = context;

            sortSettings = ConnectionSortSettings.getInstance();
            sortModes = new ProductSelectionListener(config);
        }

        /**
         * Returns the stored or in-memory choice if the current modes offer it. Otherwise it picks
         * a default and writes it into sortSettings, and into storage when persistent, so later
         * calls find it directly.
         */
        public TalnolorDataTypes$ConnectionSortType getSelectedSortType() {
            TalnolorDataTypes$ConnectionSortType sortType;
            if (sortSettings.persistent) {
                sortType = null;
                try {
                    // valueOf throws on a name that matches no constant and on a missing (null)
                    // value; either way sortType stays null and the default below is used.
                    sortType = TalnolorDataTypes$ConnectionSortType.valueOf(sortSettings.storage.get("connectionSortMode"));
                } catch (Exception e) {
                    // unknown or missing stored value, fall back below
                }
            } else {
                sortType = sortSettings.sortType;
            }

            if (sortType != null) {
                boolean sortModeIsAvailable = false;
                for (ConnectionSortMode sortMode : sortModes.getSortModes()) {
                    if (sortMode.getType() == sortType) {
                        sortModeIsAvailable = true;
                        break;
                    }
                }

                if (sortModeIsAvailable)
                    return sortType;
            }

            // With groups, the configuration's initial mode is used, or TIME_DEPARTURE when there
            // is none; without groups, TIME_AUTO is used.
            ConnectionSortMode selectedSortMode = sortModes.hasGroups
                    ? (sortModes.configuration.getInitialSortMode() != null
                            ? sortModes.configuration.getInitialSortMode()
                            : new ConnectionSortMode(TalnolorDataTypes$ConnectionSortType.TIME_DEPARTURE))
                    : new ConnectionSortMode(TalnolorDataTypes$ConnectionSortType.TIME_AUTO);
            TalnolorDataTypes$ConnectionSortType selectedSortType = selectedSortMode.getType();
            sortSettings.sortType = selectedSortType;
            if (sortSettings.persistent) {
                sortSettings.storage.put("connectionSortMode", selectedSortType.name());
            }
            return selectedSortType;
        }

        @Override
        public int getItemCount() {
            // Without a mode list there are no items; six modes still give only 4 items, the first
            // four.
            return Math.min(sortModes != null ? sortModes.getSortModes().size() : 0, 4);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SortOptionViewHolder sortHolder = (SortOptionViewHolder) holder;

            ConnectionSortMode mode = sortModes.getSortModes().get(position);
            String label;
            // A server-supplied name is used when server-info groups are enabled, server info is
            // loaded and the mode has a name. Otherwise the name id is looked up as a string
            // resource, falling back to the raw name.
            if (MainConfig.instance.getBoolean("SRVINFO_CONNECTION_GROUPS", false)
                    && ServerInfoManager.getInstance().serverInfo != null && mode.getName() != null) {
                label = mode.getName();
            } else {
                label = TextFormatter.getStringByName(context, mode.getNameId(), null);
                if (label == null) {
                    label = mode.getName();
                }
            }

            sortHolder.textView.setText(label);
            sortHolder.textView.setContentDescription(context.getString(R.string.haf_conn_sortmode_accessibility, label));
            // Evaluated on every bind, so the first bind without a valid stored choice writes the
            // default into the settings.
            sortHolder.textView.setSelected(getSelectedSortType() == mode.getType());
            sortHolder.textView.setOnClickListener(view -> sortHolder.onSortClicked(mode, view));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false because RecyclerView adds the item view itself; the layout's
            // root must be a TextView or this cast fails.
            TextView opt = (TextView) inflater.inflate(
                    de.talnolor.android.R.layout.haf_view_togglebutton_sort_option, parent, false);
            return new SortOptionViewHolder(opt);
        }

        public interface OnSortChangedListener {
        }

        public class SortOptionViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public SortOptionViewHolder(View itemView) {
                super(itemView);

                if (itemView instanceof TextView) {
                    textView = (TextView) itemView;
                }
            }

            /**
             * The type is stored first so the listener and the rebind both see the new choice; the
             * rebind moves the selected state to the clicked mode.
             */
            public void onSortClicked(ConnectionSortMode mode, View view) {
                sortSettings.setSortType(mode.getType());
                if (listener != null) {
                    ((SortChangeHandler) listener).onSortChanged();
                }
                notifyDataSetChanged();
            }
        }
    }
}
