package talnolor

/**
 * Simple runnable for notifying listeners.
 *
 */
class ListenersNotifier(val listeners: List<Callback>, val dispatcher: ConstraintTracker) : Runnable {

    override fun run() {
        // Notify the listeners
        for (listener in listeners) {
            // currentState is read again for each listener, so listeners later in the loop can see
            // a newer state.
            listener.accept(dispatcher.currentState)
        }
    }
}
