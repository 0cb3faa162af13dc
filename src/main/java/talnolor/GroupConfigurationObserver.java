/*
 * Watches the metrics of one group row. Each new GroupMetrics value is stored in the adapter's map
 * under the group's id, replacing any earlier value, and then that row is redrawn.
 */
package talnolor;

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

public final class GroupConfigurationObserver implements Observer2 {
    public final ConnectionGroupList.BaseGroupAdapter adapter;
    public final ConnectionGroupConfiguration groupConfiguration;
    public final int position;

    public GroupConfigurationObserver(ConnectionGroupList.BaseGroupAdapter baseGroupAdapter, ConnectionGroupConfiguration connectionGroupConfiguration, int i) {
        this.adapter = baseGroupAdapter;
        this.groupConfiguration = connectionGroupConfiguration;
        this.position = i;
    }

    @Override
    public final void onChanged(Object obj) {
        this.adapter.metricsByGroupId.put(this.groupConfiguration.getId(), (GroupMetrics) obj);
        // Subtracting offset turns position into the adapter index; for example, position 5 with
        // offset 2 refreshes item 3.
        this.adapter.notifyItemChanged(this.position - this.adapter.offset);
    }
}
