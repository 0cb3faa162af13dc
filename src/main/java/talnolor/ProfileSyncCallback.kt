package talnolor

/**
 * Passes a fetched item to the listener, then uploads it through the store.
 */
class ProfileSyncCallback(private val store: ProfileStore, private val callback: Sink.Listener) : CloudDataReader.Callback<Any> {
    override fun onSuccess(item: Any) {
        callback.onSuccess(item)
        store.uploadData(item, callback)
    }

    override fun onError(error: RequestError) {
        // Errors that are not retryable are not forwarded, so the listener never hears of them.
        if (error.isRetryable) {
            callback.onError(error)
        }
    }
}
