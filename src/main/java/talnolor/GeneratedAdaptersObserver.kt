/*
 * Forwards each lifecycle event to every generated adapter in two full passes, first with the flag
 * false and then true, and both passes share one MethodCallsLogger.
 */
package talnolor

import androidx.lifecycle.GeneratedAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MethodCallsLogger

class GeneratedAdaptersObserver(
    val generatedAdapters: Array<GeneratedAdapter>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val logs = MethodCallsLogger()
        for (generatedAdapter in generatedAdapters) {
            generatedAdapter.callMethods(source, event, false, logs)
        }
        // The second pass starts only after every adapter has run its first pass.
        for (generatedAdapter in generatedAdapters) {
            generatedAdapter.callMethods(source, event, true, logs)
        }
    }
}
