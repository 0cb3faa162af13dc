/*
 * Receives request and response callbacks, writes each request to Logcat in debug builds, and
 * forwards requests and responses to the RequestLogger singleton when it is enabled.
 */
package de.talnolor.utils.logger

import android.util.Log
import de.talnolor.utils.AppUtils
import talnolor.HttpResponse2
import talnolor.ObserverRequest
import talnolor.RequestListener
import talnolor.TextUtils2

/**
 * Simple request logger that either logs things or shows them as Logcat messages.
 */
object DefaultRequestObserver : RequestListener {

    override fun onRequest(requestData: ObserverRequest) {
        if (AppUtils.isDebug()) {
            val method = requestData.method

            // The debug line is logged at error level as method, URL and body text separated by
            // spaces, and it is written even when RequestLogger is disabled.
            Log.e(
                "DefaultRequestObserver",
                StringBuilder().append(method).append(" ")
                    .append(requestData.url)
                    .append(" ")
                    .append(requestData.body?.let { TextUtils2.bytesToString(it) } ?: "")
                    .toString()
            )
        }

        if (!RequestLogger.getInstance().isEnabled) return

        RequestLogger.getInstance().logRequest(
            requestData.timestamp,
            requestData.requestId,
            requestData.url,
            requestData.body?.let { TextUtils2.bytesToString(it) },
            requestData.method,
            requestData.headers
        )
    }

    override fun onResponse(responseData: HttpResponse2) {
        if (!RequestLogger.getInstance().isEnabled) return

        val key = responseData.requestId
        // Responses are handed to the logger by request ID alone, so one without an ID cannot be
        // tied to its request and is dropped with a warning.
        if (key == null) {
            Log.w("DefaultRequestObserver", "Got response without ID, not logging it.")
            return
        }

        RequestLogger.getInstance().logResponse(
            key,
            responseData.data,
            responseData.headers
        )
    }
}
