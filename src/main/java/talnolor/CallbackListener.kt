package talnolor

/**
 * Receives one value, such as a script for the page of a web screen.
 */
fun interface CallbackListener<T> {
    fun onCallback(value: T)
}
