/*
 * Opens the details screen for one connection in the app's navigation, then dismisses the host's
 * dialog. When the top tab is the dashboard, it pushes a map and then the newer details screen
 * onto that tab. Otherwise it builds a search screen and pushes the older details screen onto the
 * search tab.
 */
package talnolor

import android.os.Bundle
import de.talnolor.android.NavigationHelper
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.putRequestParams

class ConnectionOpenRunnable(
    private val host: NavigationHelper,
    private val connection: Connection,
    private val requestParams: ConnectionRequest2
) : Runnable {

    override fun run() {
        val navigation = host.navigationController
        val activity = host.context

        val peekTab = navigation.peekTab()
        // A null top tab also takes the search path.
        if (peekTab != null && "nxt_dashboard" == peekTab.tag) {
            // use NXT dashboard
            navigation.push(MapFragment(), peekTab, 12)
            val detailsScreen = ConnectionDetailsScreen2()
            val args = Bundle()
            // This branch uses the short argument keys "connection" and "requestParams"; the other
            // branch uses the de.talnolor.arguments keys, so each keeps its own keys.
            args.writeConnection(activity, "connection", connection)
            args.putParcelable(
                "requestParams",
                JsonParcel(JsonParcel.Payload.FromSerializableX(requestParams, ConnectionRequestParamsSerializer))
            )
            detailsScreen.arguments = args
            navigation.push(detailsScreen, peekTab, 7)
        } else {
            val searchConfig = ConfigurableScreen.Builder().attach(navigation)
            // The details screen below is pushed onto this same tab, on top of the search screen.
            val searchTab = searchConfig.search()
            navigation.push(searchConfig, searchTab, 12)
            val args = Bundle()
            args.writeConnection(activity, "de.talnolor.arguments.details.connection", connection)
            args.putRequestParams("de.talnolor.arguments.details.requestParams", requestParams)
            val detailsFragment = ConnectionDetailsScreen()
            detailsFragment.arguments = args
            navigation.push(detailsFragment, searchTab, 7)
        }

        // The dialog is dismissed on both paths, and only after the screens have been pushed.
        host.dialog.dismiss()
    }
}
