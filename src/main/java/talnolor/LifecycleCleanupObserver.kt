/*
 * Ties a LocationFollowController to a lifecycle. Following stops on every pause, and the observer
 * removes itself when the owner is destroyed.
 */
package talnolor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCleanupObserver(private val host: LocationFollowController) :
    DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        host.stopFollowing()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

}
