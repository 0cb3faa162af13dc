package de.talnolor.app.dataflow

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import haf.DialogLifecycleOwner
import haf.FragmentResultListener
import haf.LivingObserversAware
import haf.removeMatching
import java.util.Collections

/**
 * Process-wide holder that maps each request key to at most one listener, and parks a result under
 * its key until a started listener takes it.
 */
object FragmentResultManager : LivingObserversAware {

    private val listeners = Collections.synchronizedMap(mutableMapOf<String, LifecycleListener>())

    private val results = Collections.synchronizedMap(mutableMapOf<String, Bundle>())

    /**
     * Delivers a result for a specific result key to a [FragmentResultListener] that was registered by a previous call to
     * [registerListener].
     *
     * If no listener is registered or it is not at least [Lifecycle.State.STARTED], the result is stored and delivered
     * once the listener's lifecycle starts.
     *
     * @see registerListener
     * @see FragmentResultListener
     *
     * @param result The result to deliver.
     * @param requestKey The result key used to deliver results to the correct
     * [listener][registerListener].
     */
    @Synchronized
    fun deliverResult(result: Bundle, requestKey: String) {
        // A registered listener that is below STARTED is treated like a missing one, so the result
        // is parked instead of delivered.
        val listener = listeners[requestKey]?.takeIf {
            it.lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

        }

        if (listener == null) {
            // Only the latest result per key is kept, so a second undelivered result replaces the
            // first.
            results[requestKey] = result
            return
        }

        listener.listener.onFragmentResult(
            result,
            requestKey
        )
    }

    @Synchronized
    override fun updateLifecycleObservers(livingObservers: ArrayList<*>) {
        // Drops listeners whose owner is no longer in the living set; their observers are not
        // removed from the lifecycle here.
        listeners.entries.removeMatching {
            !livingObservers.contains(it.value.lifecycleOwner)
        }
        for ((_, listener) in listeners) {
            val owner = listener.lifecycleOwner
            // A DialogLifecycleOwner can hand out a new lifecycle, so the observer is moved onto
            // it, or ON_START would never reach this listener again.
            if (owner is DialogLifecycleOwner && listener.currentLifecycle != owner.lifecycle) {
                listener.currentLifecycle.removeObserver(listener)
                listener.currentLifecycle = owner.lifecycle
                listener.currentLifecycle.addObserver(listener)
            }
        }
    }

    @Synchronized
    fun registerListener(
        requestKey: String,
        lifecycleOwner: LifecycleOwner,
        listener: FragmentResultListener
    ) {
        val wrapper = LifecycleListener(
            requestKey,
            lifecycleOwner,
            listener
        )
        // Registering the same key again replaces the old listener, whose observer is then
        // detached from its own owner's lifecycle.
        val previous = listeners.put(requestKey, wrapper)
        wrapper.register(lifecycleOwner)

        // Ensure we clear any previous lifecycle listener references
        previous?.let { it.lifecycleOwner.lifecycle.removeObserver(it) }
    }

    private class LifecycleListener(
        private val requestKey: String,
        val lifecycleOwner: LifecycleOwner,
        val listener: FragmentResultListener
    ) : LifecycleEventObserver {

        var currentLifecycle = lifecycleOwner.lifecycle

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // remove() makes a parked result go out exactly once, even if the owner starts
                // again later.
                Lifecycle.Event.ON_START -> results.remove(requestKey)?.let { listener.onFragmentResult(it, requestKey) }
                Lifecycle.Event.ON_DESTROY -> {
                    // A dialog owner's lifecycle can be destroyed and replaced, so the listener
                    // stays registered and is moved to the new lifecycle on the next update.
                    if (source !is DialogLifecycleOwner) {
                        unregister()
                    }

                }
                else -> Unit
            }
        }

        fun register(activeLifecycle: LifecycleOwner) {
            activeLifecycle.lifecycle.addObserver(this)
        }

        fun unregister() {
            lifecycleOwner.lifecycle.removeObserver(this)

            // Ensure the listener is removed from the map
            listeners.remove(requestKey)
        }
    }
}
