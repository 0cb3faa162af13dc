/*
 * While the fragment is at least started, binds the navigation service, suspends until a manager
 * is delivered, and then runs each block received from the owner's channel against that manager.
 * When the lifecycle drops below started, the block is cancelled, and the finally unbinds the
 * connection; a new connection is made on the next start.
 */
package talnolor

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.navigation.NavigationService
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ServiceBindingLaunch(
    private val owner: ServiceBindingAsyncNavigationManager,
) {

    suspend fun launch() {
        owner.fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val connection = ServiceBindingAsyncNavigationManager.Connection(owner.fragment)
            try {
                // The continuation is handed to the connection. A false result from bindService
                // fails it with IllegalStateException, and the finally still calls unbindService.
                val navigationManager = suspendCancellableCoroutine { continuation ->
                    connection.holder = continuation
                    val intent = Intent(owner.fragment.requireContext(), NavigationService::class.java)
                    val result = owner.fragment.requireContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)
                    if (!result) {
                        continuation.resumeWithException(IllegalStateException("unable to bind service"))
                    }
                }
                // Blocks run one at a time in arrival order; receive suspends while the channel is
                // empty.
                while (isActive) {
                    val block = owner.channel.receive()
                    block(navigationManager)
                }
            } finally {
                owner.fragment.requireContext().unbindService(connection)
            }
        }
    }
}
