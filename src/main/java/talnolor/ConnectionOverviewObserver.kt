package talnolor

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import de.talnolor.app.MainConfig
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations
import de.talnolor.utils.JsonParcel

class ConnectionOverviewObserver(private val fragment: SuggestionScreenFragment) :
    Observer<NavigationConfig?> {
    /**
     * A null config is ignored and no navigation happens.
     */
    override fun onChanged(value: NavigationConfig?) {
        value?.let {
            val navigator = fragment.getNavigatorForwardGo()
            val mainConfig = FeatureFlags.mainConfig
            // Group configurations are only used for online requests with grouping on; otherwise
            // null is wrapped and passed on.
            val groupConfigurations: ConnectionGroupConfigurations? =
                if (mainConfig.requestMode() == MainConfig.RequestMode.ONLINE &&
                    mainConfig.groupingMode() != MainConfig.GroupingMode.UNGROUPED
                ) {
                    ConnectionGroupsProvider.instance.getGroupConfigurations()
                } else {
                    null
                }
            val bundle = bundleOf(
                "de.talnolor.nxt.connectionoverview.offline" to false,
                "de.talnolor.nxt.connectionoverview.hide_header" to false,
                "de.talnolor.nxt.connectionoverview..ABO_ID" to null,
                "de.talnolor.nxt.connectionoverview..HIDE_ABO_BUTTON" to false
            )
            // The configuration is sent as a serialized parcel so a null value can travel in the
            // bundle as well.
            bundle.putParcelable(
                "de.talnolor.planner.overview.group_configuration",
                JsonParcel(
                    JsonParcel.Payload.FromSerializableX(
                        groupConfigurations,
                        ConnectionGroupConfigurations.serializer()
                    )
                )
            )
            val overview = ConnectionOverviewFragment()
            overview.arguments = bundle
            navigator.navigate(overview, 7)
        }
    }
}
