package talnolor

/**
 * Hears of a push server call or a connection load that shows its progress.
 */
interface ConnectionProgressCallbacks {
    fun onStarted()

    fun onFinished()

    fun onError(message: CharSequence?)
}
