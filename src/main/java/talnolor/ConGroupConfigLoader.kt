/*
 * Loads the startup result while the owner is at least STARTED and passes it to a Java-style
 * callback.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.utils.notifyJava

class ConGroupConfigLoader(
    private val owner: LifecycleOwner,
    private val context: Context,
    private val callback: ResultDialogCallback
) {
    suspend fun load() {
        val lifecycle = owner.lifecycle
        val state = Lifecycle.State.STARTED
        // repeatOnLifecycle suspends until the lifecycle is destroyed, reruns the block each time
        // STARTED is reached and cancels it below that, so load() returns late and the callback
        // can fire more than once.
        lifecycle.repeatOnLifecycle(state) {
            val result = AppStartup.load(context)
            result.notifyJava(callback)
        }
    }
}
