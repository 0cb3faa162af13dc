/*
 * Collects navigation tasks in an unlimited channel, and launch enqueues with trySend, which does
 * not suspend. The nested connection resumes a waiting continuation with the navigator from a
 * NavigationService.LocalBinder, or with an exception when the binder is null. If no continuation
 * is assigned when the service connects, the result is dropped.
 */
package talnolor

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import de.talnolor.navigation.NavigationService
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.Channel

/**
 * Queues tasks for the navigation manager.
 */
class NavigationTaskQueue(private val context: AboFragment) : NavigationTaskScheduler {

    private val tasks = Channel<QueuedTask>(Channel.UNLIMITED)

    /** Enqueue a task **/
    override fun launch(block: NavigationManager.() -> Unit) {
        tasks.trySend(block)
    }

    class NavigationServiceConnection(private val context: AboFragment) :
        ServiceConnection {
        var navigationManager: CancellableContinuation<ServiceNavigationManager>? = null

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service == null) {
                navigationManager?.resumeWithException(IllegalArgumentException("service binder is null"))
                return
            }
            // With no continuation waiting, the safe call skips evaluating its argument, so an
            // unexpected binder type throws only when one is waiting.
            navigationManager?.resume((service as? NavigationService.LocalBinder)?.let {
                it.service.navigator
            } ?: throw IllegalArgumentException(
                "Unexpected binder ${service.javaClass.name}"
            ), ConnectionCancelHandler(this))
        }

        override fun onServiceDisconnected(name: ComponentName?) = Unit
    }
}

private typealias QueuedTask = NavigationManager.() -> Unit
