package talnolor

/**
 * A tracker of usage sessions that a tracking library hands in ([register]); the Application
 * starts it once it has initialized. Without such a library there is none.
 */
abstract class SessionTracker {

    abstract fun initialize()

    companion object {
        private var instance: SessionTracker? = null

        @JvmStatic
        fun register(tracker: SessionTracker?) {
            instance = tracker
        }

        @JvmStatic
        fun get(): SessionTracker? = instance
    }
}
