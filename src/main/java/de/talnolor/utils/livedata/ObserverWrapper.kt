package de.talnolor.utils.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An observer that triggers only once and calls its [observer] if [eventPending].
 */
internal class ObserverWrapper<T>(
    val owner: LifecycleOwner,
    val observer: Observer<T>,
    onOwnerDestroyed: (LifecycleOwner) -> Unit
) : Observer<T> {
    /**
     * Starts false, so no value reaches the wrapped observer until a caller sets this to true.
     */
    val eventPending = AtomicBoolean(false)

    // Reports the owner once its lifecycle has reached DESTROYED
    val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { source, event ->
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            onOwnerDestroyed(source)
        }
    }

    init {
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * The compare-and-set delivers exactly one value per pending flag, even if changes arrive from
     * several threads at once. Values arriving while the flag is false are dropped.
     */
    override fun onChanged(value: T) {
        if (eventPending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
