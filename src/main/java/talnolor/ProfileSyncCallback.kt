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
        // Every error is forwarded, retryable or not, so the listener always hears of it.
        callback.onError(error)
    }
}
