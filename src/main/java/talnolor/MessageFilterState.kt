package talnolor

/** The state a message filter's StateHolder is set to. */
class MessageFilterState

/**
 * The state a message filter built on it filters by: a new state is told to the observers once,
 * which are then dropped, and clears the messages cached for the old one.
 */
class StateHolder {
    var state: MessageFilterState? = null
    val observers = ArrayList<Observer>()
    var cached: List<MessageBase>? = null

    fun interface Observer {
        fun onStateChanged()
    }
}
