/*
 * Process-wide lifecycle owner backed by a LifecycleRegistry, which counts resumed activities. The
 * first resume ever dispatches ON_RESUME. A later change from zero to one resumed activity instead
 * cancels the pending delayed pause runnable.
 */
package talnolor

import android.app.Activity
import android.app.Application
import android.os.Handler

/**
 * Lifecycle owner for the whole application process.
 */
object ProcessLifecycleOwner : LifecycleOwner {

    private var resumedCounter = 0
    private var startedCounter = 0
    private var firstResume = true
    private var firstStart = true
    private var handler: Handler? = null

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    val delayedPauseRunnable: LifecycleStopRunnable = LifecycleStopRunnable(this)

    val initializationListener: Any = object : Any() {}

    internal fun resumedActivity() {
        ++resumedCounter
        // Only the change from zero to one resumed activity acts; further resumes only raise the
        // count.
        if (resumedCounter == 1) {
            if (firstResume) {
                registry.handleLifecycleEvent(Lifecycle.LifecycleEvent.ON_RESUME)
                firstResume = false
            } else {
                // The handler must be assigned before a second change from zero to one resumed
                // activity, because it starts as null.
                handler!!.removeCallbacks(delayedPauseRunnable)
            }
        }
    }

    internal object ActivityLifecycleRegistrar {
        @JvmStatic
        fun registerCallback(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

}
