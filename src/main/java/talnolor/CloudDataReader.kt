package talnolor

import de.talnolor.utils.merger.ConflictResolutionStrategy

abstract class CloudDataReader<T> constructor(val listener: ProfileSync.Listener) {
    var userToken: String? = null

    /**
     * The callback which will be notified once the cloud data has been retrieved or reading failed.
     */
    interface ReadCallback<T> {
        fun onSuccess(result: T)
        fun onError(error: RequestError)
    }

    /**
     * Reads the mobility profiles from the cloud if a user token is available.
     *
     * @param userSettings user specific settings handed to the read task
     * @param callback     a callback that is notified about the result or an error
     * @param listener     a listener which is given to the read task
     * @param rules        the strategy used to resolve conflicts
     */
    fun loadFromCloud(
        userSettings: Any?,
        callback: ReadCallback<T>,
        listener: ProfileSync.Listener,
        rules: ConflictResolutionStrategy
                      ) {
        // Without a user token nothing happens and the callback is never called.
        if (!CloudManager.hasUserToken()) return

        try {
            val readTask =
                CloudReadTask(this, callback, listener, userSettings, rules)

            // grab user data
            if (!CloudManager.initialized) throw CloudException()

            val token = if (CloudManager.hasUserToken()) CloudManager.map.getString("cloud.userToken") else null
            // An empty or missing token silently skips loading, with no callback.
            if (token != null && token.length != 0) {
                // Loading runs on a new thread; results arrive through readTask on that thread.
                Thread(MobilityProfilesLoader(token, readTask)).start()
            }
        } catch (e: CloudException) {
            callback.onError(
                RequestError(
                    RequestError.ErrorCode.CLOUD_READ_ERROR,
                    e.message,
                    null
                            )
                            )
        }
    }

    /**
     * Parses the given response into a list of profiles.
     */
    abstract fun parseProfiles(response: String): ArrayList<T>?
}
