/*
 * Splits the view model's connection groups between a toggle row and an optional overflow list,
 * and keeps both in step with the selected group. The constructor restores or clears the saved
 * selection, sizes the toggle row from the column and row resources, and registers a selection
 * observer; the two adapters are built lazily from those sizes. Each adapter maps a window of
 * selection indices (offset, count) to its positions and finds a selection's group through the
 * selection bit masks. It reads the selected id from the preferences object, which
 * onSelectedGroupChanged updates before it asks both adapters to rebind the old and new rows.
 */
package talnolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.app.AppPreferences;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations;
import de.talnolor.data.request.connection.groups.SelectionGroupConfiguration;
import de.talnolor.ui.view.ConnectionGroupItemView;

import java.util.HashMap;
import java.util.Objects;

/**
 * A selector composite for the connection groups.
 */
public final class ConnectionGroupSelector {

    public final Context context;
    public final int visibleGroupCount;
    /**
     * Number of groups moved into the overflow list; zero means there is no expand button and no
     * list adapter.
     */
    public final int overflowCount;
    /**
     * Number of groups shown in the toggle row before the expand button; it is also the selection
     * index at which the overflow list starts.
     */
    public final int firstRowCount;
    public final ConnectionOverviewViewModel connectionGroupState;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Holds the selected group id, which binding, the expand button state and
     * onSelectedGroupChanged all read or write.
     */
    public final AppPreferences preferences = AppPreferences.getInstance();
    public ToggleAdapter toggleAdapter;
    public ListAdapter2 listAdapter;

    public ConnectionGroupSelector(Context context, ConnectionOverviewViewModel connectionGroupState, LifecycleOwner lifecycleOwner) {
        this.context = context;
        // With persistence on, the stored "selectedGroupId" setting becomes the initial selection;
        // otherwise each new selector starts with no group selected.
        if (preferences.persistSelectedGroup) {
            preferences.selectedGroup = preferences.settingsStore.get("selectedGroupId");
        } else {
            preferences.selectedGroup = null;
        }
        this.connectionGroupState = connectionGroupState;
        this.lifecycleOwner = lifecycleOwner;
        final var groupCount = connectionGroupState.groupIds.size();
        final var maxButtonCount = context.getResources().getInteger(R.integer.haf_connection_toggle_max_column_count);
        final var maxRowCount = context.getResources().getInteger(R.integer.haf_connection_toggle_max_row_count);
        // Capacity of the toggle grid; for example, 4 columns times 2 rows gives 8 slots.
        final var totalMaxButtonCount = maxButtonCount * maxRowCount;
        visibleGroupCount = Math.min(groupCount, maxButtonCount);

        // one toggle slot is reserved for the expand button when the groups don't fit
        if (maxRowCount > 0 && groupCount > totalMaxButtonCount) {
            // With 8 slots and 11 groups, 7 toggles plus the expand button fill the grid, and the
            // list holds the remaining 4 (selection indices 7 to 10).
            int firstRowCount = totalMaxButtonCount - 1;
            this.firstRowCount = firstRowCount;
            overflowCount = groupCount - firstRowCount;
        } else {
            // The local variable from the other branch is out of scope here, so this assigns the
            // field. This branch runs when all groups fit or when the row resource is zero or
            // less; in the latter case every group goes into the toggle row.
            firstRowCount = groupCount;
            overflowCount = 0;
        }
        // The observer is registered after every final field is assigned, because this instance is
        // handed to it here; it is tied to lifecycleOwner.
        connectionGroupState.groupSelection.observe(lifecycleOwner, new GroupSelectionObserver(1, this));
    }

    /**
     * Scans the selections in order and returns the position of the first one whose bit is set in
     * the group's mask, or -1 when no bit matches. Example: mask 0b0100 with selection bit indices
     * 0, 2 and 5 returns 1.
     */
    public static int indexOfSelection(ConnectionGroupConfiguration conf, ConnectionGroupConfigurations configs) {
        final var mask = conf.getSelectionMask();
        final var groups = configs.getSelections();
        for (int i = 0; i < groups.size(); i++) {
            var group = groups.get(i);
            if (((mask >> group.getBitIndex()) & 1) == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Built on the first call as a window of length firstRowCount starting at selection index 0,
     * with a trailing expand button only when groups overflow.
     */
    public final ToggleAdapter getToggleAdapter() {
        if (toggleAdapter == null) {
            toggleAdapter = new ToggleAdapter(context, firstRowCount, overflowCount > 0, connectionGroupState, lifecycleOwner);
        }
        return toggleAdapter;
    }

    /**
     * Stays null when nothing overflows, so callers must check the result; otherwise it lists
     * overflowCount groups starting at selection index firstRowCount.
     */
    public final ListAdapter2 getListAdapter() {
        if (listAdapter == null && overflowCount > 0) {
            listAdapter = new ListAdapter2(context, firstRowCount, overflowCount, connectionGroupState, lifecycleOwner);
        }
        return listAdapter;
    }

    /**
     * Updates the adapters for a newly selected group ID.
     *
     * @param groupId the selected group ID
     */
    public final void onSelectedGroupChanged(String groupId) {
        final var prev = preferences.selectedGroup;
        // groupId must not be null, because equals is called on it; selecting the current group
        // again returns without touching the adapters.
        if (groupId.equals(prev)) {
            return;
        }
        // The id is stored before any notification, because the rebinds triggered below read
        // preferences.selectedGroup to decide which row shows as selected.
        preferences.setSelectedGroup(groupId);
        var ta = getToggleAdapter();
        // Both the old and the new row are rebound; notifyGroupChanged ignores a null previous id
        // and any id outside this adapter's window.
        ta.notifyGroupChanged(prev);
        ta.notifyGroupChanged(groupId);
        if (ta.hasExpandButton) {
            // Any new selection collapses the overflow list. The expand button, which is the last
            // position, is rebound to show the expand icon and its selected state, and the
            // listener hides the list content.
            ta.expanded = false;
            ta.notifyItemChanged(ta.getItemCount() - 1);
            var el = ta.expandListener;
            if (el != null) el.setContentVisible(false);
        }
        // Null when there is no overflow list.
        var la = getListAdapter();
        if (la != null) {
            la.notifyGroupChanged(prev);
            la.notifyGroupChanged(groupId);
        }
    }

    /**
     * Base adapter for the connection group items.
     */
    public abstract static class BaseGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final class GroupViewHolder extends RecyclerView.ViewHolder {

            public final ConnectionGroupItemView groupView;

            public GroupViewHolder(ConnectionGroupItemView groupView) {
                super(groupView);
                this.groupView = groupView;
            }
        }

        public OnGroupClickListener onGroupClickListener;
        public final Context context;
        public final ConnectionOverviewViewModel connectionGroupState;
        public final ConnectionGroupConfigurations groupConfigurations;
        public final LifecycleOwner lifecycleOwner;
        public final AppPreferences preferences = AppPreferences.getInstance();
        /**
         * First selection index this adapter shows; adapter position p shows selection index p +
         * offset.
         */
        public final int offset;
        /**
         * Number of group rows; a subclass may add other rows after them.
         */
        public final int count;
        /**
         * Metrics per group id, read at bind time; a missing entry hands null to setMetrics.
         */
        public final HashMap<String, GroupMetrics> metricsByGroupId = new HashMap<>();

        public BaseGroupAdapter(Context context, int offset, int count, ConnectionOverviewViewModel connectionGroupState, LifecycleOwner lifecycleOwner) {
            this.context = context;
            this.count = count;
            this.offset = offset;
            this.connectionGroupState = connectionGroupState;
            // Throws NullPointerException when the view model has no configurations yet, so
            // adapters can only be created once configurations exist.
            this.groupConfigurations = Objects.requireNonNull(connectionGroupState.configurations);
            this.lifecycleOwner = lifecycleOwner;
        }

        /**
         * Starts observing a group's metrics only if its selection index falls inside this
         * adapter's window. Unknown ids and groups with no matching selection (index -1) are
         * ignored. The observer receives this adapter, the group and its selection index.
         */
        public final void observeGroup(String groupId) {
            final var conf = connectionGroupState.findGroupConfiguration(groupId);
            if (conf == null) return;
            final var index = indexOfSelection(conf, groupConfigurations);
            if (index < offset || index >= (offset + count)) return;
            var metricsLiveData = connectionGroupState.groupMetrics(groupId);
            metricsLiveData.observe(lifecycleOwner, new GroupMetricsObserver(this, conf, index));
        }

        public final void notifyGroupChanged(String groupId) {
            final ConnectionGroupConfiguration configuration = groupId != null ? connectionGroupState.findGroupConfiguration(groupId) : null;
            final var i = configuration != null ? indexOfSelection(configuration, groupConfigurations) : -1;
            if (i >= offset && i < offset + count) {
                // Converts the selection index to an adapter position; for example, index 9 in a
                // list window starting at 7 rebinds position 2.
                notifyItemChanged(i - offset);
            }
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public synchronized void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only group rows are bound here; the expand button (type 2) is handled by
            // ToggleAdapter.
            if (holder.getItemViewType() != 1) return;
            final var index = position + offset;
            // the first group whose mask contains the selection's bit
            ConnectionGroupConfiguration conf = null;
            // Position 0 of the list adapter maps to selection index firstRowCount. The bounds
            // check keeps a stale position from indexing past the configured selections.
            if (index >= 0 && index < groupConfigurations.getSelections().size()) {
                // This lookup runs the opposite way to indexOfSelection: it starts from the
                // selection's bit and searches for a group.
                final var bit = 1 << groupConfigurations.getSelections().get(index).getBitIndex();
                for (ConnectionGroupConfiguration candidate : groupConfigurations.getGroups()) {
                    if ((candidate.getSelectionMask() & bit) == bit) {
                        conf = candidate;
                        break;
                    }
                }
            }
            if (conf == null) {
                // When no group matches, the holder is left untouched and keeps whatever it showed
                // before.
                return;
            }
            GroupViewHolder holder2 = (GroupViewHolder) holder;
            // A new click listener on each bind captures the group that this recycled view now
            // shows.
            holder2.groupView.setOnClickListener(new GroupClickListener(this, conf));
            holder2.groupView.setSelectionGroup(groupConfigurations.getSelections().get(index));
            var metrics = metricsByGroupId.get(conf.getId());
            holder2.groupView.setMetrics(metrics);
            // A null stored id leaves every row unselected, because equals(null) is false.
            var selected = conf.getId().equals(preferences.selectedGroup);
            holder2.groupView.setSelected(selected);
            ConnectionGroupItemView groupView = holder2.groupView;
            SelectionGroupConfiguration selectionGroup = groupView.selectionGroup;
            String name = selectionGroup == null ? null : selectionGroup.getName();
            // The description is built from the selection group the view was given above, so this
            // must stay after setSelectionGroup; without a name, the description is cleared to
            // null.
            groupView.setContentDescription(name != null
                    ? groupView.context.getString(R.string.haf_descr_conn_cluster, name, groupView.metricsText)
                    : null);
        }
    }

    /**
     * Toggle row: groups at selection indices 0 to count - 1, followed by one expand button when
     * hasExpandButton is set.
     */
    public static final class ToggleAdapter extends BaseGroupAdapter {

        public static final class ToggleViewHolder extends RecyclerView.ViewHolder {

            public final View itemView;
            public final ImageView expandImage;

            public ToggleViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                expandImage = (ImageView) itemView.findViewById(R.id.image_connection_group_more_button);
            }
        }

        public final boolean hasExpandButton;
        public final boolean iconOverText;

        /**
         * Whether the overflow list is open; onSelectedGroupChanged resets it to false.
         */
        public boolean expanded = false;
        /**
         * Receives setContentVisible(false) when a new selection collapses the list; it may be
         * null.
         */
        public ListToggler expandListener;

        public ToggleAdapter(Context context, int count, boolean hasExpandButton, ConnectionOverviewViewModel connectionGroupState, LifecycleOwner lifecycleOwner) {
            super(context, 0, count, connectionGroupState, lifecycleOwner);
            this.hasExpandButton = hasExpandButton;
            iconOverText = context.getResources().getBoolean(R.bool.haf_connection_group_icon_over_text);
        }

        @Override
        public final int getItemCount() {
            return hasExpandButton ? super.getItemCount() + 1 : super.getItemCount();
        }

        @Override
        public final int getItemViewType(int position) {
            // Example: count 7 with the button gives type 1 for positions 0 to 6 and type 2 for
            // position 7.
            return hasExpandButton && position >= super.getItemCount()
                    ? 2
                    : 1;
        }

        @Override
        public final synchronized void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final var type = holder.getItemViewType();
            if (type == 1) {
                super.onBindViewHolder(holder, position);
            } else if (holder.getItemViewType() == 2) {
                final var holder2 = (ToggleViewHolder) holder;
                // Shows the collapse icon while the list is expanded and the expand icon
                // otherwise.
                holder2.expandImage.setImageResource(expanded ? R.drawable.haf_cl_collapse_selector : R.drawable.haf_cl_expand_selector);
                var index = -1;
                var id = preferences.selectedGroup;
                var conf = connectionGroupState.findGroupConfiguration(id);
                if (conf != null) {
                    index = indexOfSelection(conf, groupConfigurations);
                }
                // The button shows as selected unless the selected group sits in the toggle row
                // and the list is collapsed. With count 7, a selected index of 9 or an open list
                // marks it; a selected index of 3 with the list closed does not. When no
                // configuration is found, index stays -1, so the button is marked.
                holder2.itemView.setSelected(!(index >= offset && index < offset + count && !expanded));
                holder2.itemView.setOnClickListener(new ToggleClickListener(0, this));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            var context = this.context;
            // Any view type other than 1 yields the expand button.
            if (viewType == 1) {
                var itemView = (ConnectionGroupItemView) LayoutInflater.from(context).inflate(R.layout.haf_connection_group_toggle_view, parent, false);
                // Vertical orientation stacks the icon over the text, as set by the boolean
                // resource read in the constructor.
                itemView.setOrientation(iconOverText ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                return new GroupViewHolder(itemView);
            } else {
                var itemView = LayoutInflater.from(context).inflate(R.layout.haf_connection_group_expand_button, parent, false);
                return new ToggleViewHolder(itemView);
            }
        }
    }

    /**
     * Overflow list: a window of overflowCount groups starting at selection index firstRowCount,
     * all shown as group rows.
     */
    public static final class ListAdapter2 extends BaseGroupAdapter {
        public ListAdapter2(Context context, int offset, int count, ConnectionOverviewViewModel connectionGroupState, LifecycleOwner lifecycleOwner) {
            super(context, offset, count, connectionGroupState, lifecycleOwner);
        }

        @Override
        public final int getItemViewType(int position) {
            return 1;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            var itemView = (ConnectionGroupItemView) LayoutInflater.from(context).inflate(R.layout.haf_connection_group_list_item_view, parent, false);
            return new GroupViewHolder(itemView);
        }
    }

}
