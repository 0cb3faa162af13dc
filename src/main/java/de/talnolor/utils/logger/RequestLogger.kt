package de.talnolor.utils.logger

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Job

/**
 * Process-wide logger holder; a concrete implementation must be installed once through init before
 * any getInstance call.
 */
abstract class RequestLogger {

    companion object {

        private var instance: RequestLogger? = null

        @JvmStatic
        fun getInstance(): RequestLogger {
            // Throws rather than returning null so that an access before init fails at the call
            // site instead of later.
            return instance ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        }

        @JvmStatic
        fun init(logger: RequestLogger) {
            // A second init throws IllegalStateException, so the first installed logger can never
            // be replaced.
            check(instance == null) { "Already initialized" }

            instance = logger
        }
    }

    abstract val isEnabled: Boolean

    /**
     * Log an outgoing server request configuration.
     */
    abstract fun logRequest(
        time: Long,
        requestId: String,
        url: String,
        requestBody: String?,
        httpMethod: String,
        headers: Map<out String?, List<String>>?
    ): Job

    /**
     * Log a response to an outgoing request.
     */
    abstract fun logResponse(
        requestId: String,
        data: ByteArray,
        headers: Map<out String?, List<String>>?
    ): Job

    /**
     * Requests a list with all existing logged entries.
     */
    abstract fun refreshLogsList()

    /**
     * @param id string to get the request log
     */
    abstract fun getRequest(requestId: String): RequestLogEntry?

    /** The ids of the logged requests. */
    abstract val requestsList: LiveData<Array<String>?>

    abstract fun share(
        scope: CoroutineScope,
        activity: Activity,
        title: String,
        entries: Array<RequestLogEntry>,
        shareBody: Boolean
    )

    abstract fun open(activity: Activity, entry: RequestLogEntry)
}
