package talnolor

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The context the kids overview's connection list formats its rows with. */
class ScreenContext(@JvmField val context: Context)

/**
 * The kids overview's list rows' click handler: ConnectionClickListener reads the overview screen
 * from [target] and selects the tapped connection into [selection] (the view model's lastScreenRef)
 * before it opens the connection's details.
 */
class ConnectionLauncher(
    @JvmField val target: KidsAppOverviewScreen,
    @JvmField val selection: MutableStateFlow<Connection?>,
)

/** The kids overview's connection list, its rows' taps handled by [connectionLauncher]. */
fun ConnectionListAdapter(connectionLauncher: ConnectionLauncher): ConnectionListAdapter =
    ConnectionListAdapter(ScreenContext(connectionLauncher.target.requireContext())).also {
        it.clickHandler = connectionLauncher
    }

/**
 * The kids overview's result observer: once a search of the screen has ended, the server's client
 * information of the answer is evaluated (ClientInfoEvaluator: a version the server denies is told).
 */
fun ResultObserver(screen: KidsAppOverviewScreen): Observer<Boolean?> = Observer { refreshing ->
    if (refreshing == false && screen.isAdded) {
        screen.viewLifecycleOwner.lifecycleScope.launch { ClientInfoEvaluator(screen).evaluate() }
    }
}
