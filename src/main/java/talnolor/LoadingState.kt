package talnolor

/**
 * Progress of a station table load.
 */
enum class LoadingState {
    LOADING,
    SUCCESS,
    ERROR;

    val isError: Boolean
        get() = this == ERROR

    companion object {
        /** The board list's name of a running search. */
        @JvmField val RUNNING = LOADING
    }
}
