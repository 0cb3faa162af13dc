/*
 * A Runnable that, when run, registers the dispatcher as a back-invoker observer on the owning
 * activity.
 */
package talnolor

import androidx.fragment.app.FragmentActivity

class BackInvokerRegistration(
    private val owner: FragmentActivity,
    private val dispatcher: BackEventObserver
) : Runnable {
    override fun run() {
        owner.addObserverForBackInvoker(dispatcher)
    }
}
