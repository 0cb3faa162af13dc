/*
 * Binds to NavigationService while the observed lifecycle is started and wires the bound navigator
 * into the host's fragment once the service is connected. As a lifecycle observer it binds on
 * ON_START, unbinds on ON_STOP and removes itself on ON_DESTROY. On connection it hands the
 * session to the fragment and its card, registers their listeners on the session, and copies the
 * current connection into the fragment and the map. It then observes the map data objects so later
 * connection changes reach the fragment.
 */
package talnolor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.navigation.NavigationService

internal class NavigationServiceConnection(private val context: Context, private val host: ReturnCallback) : ServiceConnection, LifecycleEventObserver {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // Only a NavigationService.LocalBinder is accepted, because the navigator is read straight
        // from its service.
        if (binder !is NavigationService.LocalBinder) {
            throw IllegalArgumentException("Unexpected binder " + binder!!.javaClass.name)
        } else {
            val navigationSession = binder.service.navigator
            val navigationDetailsFragment = host.fragment
            // The fragment must hold the session as its progress data before pushProgress runs.
            navigationDetailsFragment.progressData = navigationSession

            navigationSession.addListener(navigationDetailsFragment.listener)

            navigationDetailsFragment.pushProgress()
            navigationDetailsFragment.getCard().let { navigationCard ->
                navigationCard.navigationSession = navigationSession
                navigationCard.navigationButton.setOnClickListener(navigationCard.NavigationClickListener(navigationSession))
                navigationCard.listener = navigationCard.PagerListener(navigationSession).also {
                    navigationSession.addListener(it)
                }
                navigationCard.updateNavigationButton()

                // If the card is already attached, its listener is registered here as well, and
                // the trip and navigation config are copied from the session.
                if (navigationCard.isAttached) {
                    navigationSession.addListener(navigationCard.listener!!)
                    navigationCard.trip = navigationSession.connection
                    navigationCard.navigationConfig = navigationSession.navigationConfig
                }
                navigationCard.setupPager()
            }
            // When the session has no connection, the fragment and the map are left unchanged.
            navigationSession.connection?.let {
                navigationDetailsFragment.setConnection(it)
                // The map is updated with the old mapConnection and the new one before
                // mapConnection is replaced, so these steps must stay in this order.
                navigationDetailsFragment.mapViewModel.updateMap(navigationDetailsFragment.mapConnection, it)
                navigationDetailsFragment.mapConnection = it
            }

            // Observed with the fragment's view lifecycle owner, so the observation ends when the
            // fragment's view is destroyed.
            LastConnectionFlow(navigationDetailsFragment.mapViewModel.mapDataObjects)
                .toLiveData()
                .observe(
                    navigationDetailsFragment.viewLifecycleOwner,
                    ConnectionCallback(navigationDetailsFragment)
                )
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // an empty implementation to satisfy the ServiceConnection interface
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // BIND_AUTO_CREATE starts the service if needed; onServiceConnected is then called
            // asynchronously.
            context.bindService(
                Intent(context, NavigationService::class.java),
                this,
                Context.BIND_AUTO_CREATE
            )
        } else if (event == Lifecycle.Event.ON_STOP) {
            context.unbindService(this)
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing itself on ON_DESTROY stops the lifecycle from keeping a reference to this
            // observer.
            source.lifecycle.removeObserver(this)
        }
    }
}
