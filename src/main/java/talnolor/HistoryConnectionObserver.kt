/*
 * Observes values for one of two screens, chosen by kind. On a history screen it navigates to the
 * picked history item. On a tariff screen it rebuilds the tariff list and updates the connection
 * view from a connection and request pair.
 */
package talnolor

import android.util.Pair
import de.talnolor.data.history.HistoryItem
import de.talnolor.ui.view.ConnectionView

/**
 * Kind 0 opens a selected history item, any other kind shows a connection and its tariffs.
 */
class HistoryConnectionObserver(val target: TalnolorFragment, val kind: Int) : Observer2 {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val item = value as HistoryItem
                val navigation = NavigationUtils.provideTalnolorViewNavigation(target as HistoryScreenFragment)
                ConnectionHistoryNavigator.showConnection(navigation, item)
            }
            else -> {
                val fragment = target as TariffFragment
                // A null pair or a null connection ends the call without touching any view.
                val pair = value as Pair<*, *>? ?: return
                val connection = pair.first as Connection? ?: return
                val connectionRequest = pair.second as ConnectionRequest2?
                if (fragment.tariffList != null && fragment.adapter != null) {
                    val tariff = connection.tariff
                    if (tariff != null) {
                        val groups = TariffLinkFactory.createTariffGroups(fragment.requireContext(), tariff, connection)
                        fragment.adapter!!.setTariffGroups(groups, tariff.info)
                        fragment.adapter!!.notifyDataSetChanged()
                    }
                }
                val connectionView: ConnectionView? = fragment.connectionView
                connectionView?.setConnection(connectionRequest, connection)
            }
        }
    }
}
