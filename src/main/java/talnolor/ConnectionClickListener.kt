/*
 * Handles a tap on one connection row by giving the connection at the stored index to the overview
 * screen's view model, then opening the details screen.
 */
package talnolor

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConnectionClickListener(
    private val adapter: ConnectionListAdapter,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Taps do nothing when the adapter has no click handler.
        val holder = adapter.clickHandler ?: return
        val connection = adapter.connections[index]
        val host = holder.target as KidsAppOverviewScreen

        val viewModel = host.viewModel
        // Navigation below starts right away and does not wait for this launched selection to
        // finish.
        viewModel.viewModelScope.launch {
            viewModel.selectConnection(connection)
        }
        FragmentNavigator.of(host)
            .navigateTo(KidsAppDetailsScreen(), null, 0b111)
    }
}
