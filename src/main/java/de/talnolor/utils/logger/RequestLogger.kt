package de.talnolor.utils.logger

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.LiveData
import talnolor.LogOperation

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

    abstract fun isEnabled(): Boolean

    /**
     * Log an outgoing server request configuration.
     */
    abstract fun logRequest(
        timeMillis: Long,
        requestId: String,
        url: String,
        method: String,
        body: String?,
        headers: Map<String, List<String>>
    ): LogOperation

    /**
     * Log a response to an outgoing request.
     */
    abstract fun logResponse(
        requestId: String,
        body: ByteArray?,
        headers: Map<String, List<String>>
    ): LogOperation

    /**
     * Requests a list with all existing logged entries.
     */
    abstract fun refreshLogsList()

    /**
     * @param id string to get the request log
     */
    abstract fun getRequest(id: String): RequestLogEntry?

    abstract fun getRequestsList(): LiveData<Array<String>>

    abstract fun share(
        scope: CoroutineScope,
        activity: Activity,
        title: String,
        entries: Array<RequestLogEntry>,
        shareBody: Boolean
    )

    abstract fun open(activity: Activity, entry: RequestLogEntry)
}
