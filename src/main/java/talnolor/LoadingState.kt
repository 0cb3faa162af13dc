package talnolor

/**
 * Progress of a station table load.
 */
enum class LoadingState {
    LOADING,
    SUCCESS,
    ERROR
}
