/*
 * When run, sends ON_PAUSE and sets firstResume if nothing is resumed. Then, if nothing is started
 * and firstResume is set, it sends ON_STOP and sets firstStart.
 */
package talnolor

internal class LifecycleStopRunnable(
    private val owner: ProcessLifecycleOwner
) : Runnable {

    override fun run() {
        if (owner.resumedCounter == 0) {
            owner.firstResume = true
            owner.registry.handleLifecycleEvent(Lifecycle.LifecycleEvent.ON_PAUSE)
        }
        if (owner.startedCounter == 0 && owner.firstResume) {
            owner.registry.handleLifecycleEvent(Lifecycle.LifecycleEvent.ON_STOP)
            owner.firstStart = true
        }
    }
}
