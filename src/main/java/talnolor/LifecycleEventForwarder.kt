package talnolor

/**
 * Pairs a [DefaultLifecycleObserver] with an optional [next]
 * [ServiceLifecycleObserver] in the chain, forwarding each received
 * lifecycle event to the observer first and then to [next].
 */
class LifecycleEventForwarder(
        val defaultLifecycleObserver: DefaultLifecycleObserver,
        val next: ServiceLifecycleObserver?
) : ServiceLifecycleObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> defaultLifecycleObserver.onCreate(source)
            Lifecycle.Event.ON_START -> defaultLifecycleObserver.onStart(source)
            Lifecycle.Event.ON_RESUME -> defaultLifecycleObserver.onResume(source)
            Lifecycle.Event.ON_PAUSE -> defaultLifecycleObserver.onPause(source)
            Lifecycle.Event.ON_STOP -> defaultLifecycleObserver.onStop(source)
            Lifecycle.Event.ON_DESTROY -> defaultLifecycleObserver.onDestroy(source)
            // ON_ANY is only a wildcard for observing and is never dispatched as an event, so
            // receiving it is an error.
            Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
        }
        // The next observer always runs after this one, so observers see events in chain order.
        next?.onStateChanged(source, event)
    }
}
