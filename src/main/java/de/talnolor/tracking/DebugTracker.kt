/*
 * Stores tracking calls as TrackingEvent rows in the local tracking database, but only while a
 * session coroutine scope exists. startSession creates an IO scope when the
 * "tracking_logging_enable" flag is set. Screen, event and identity calls are turned into a name
 * plus a ";"-joined "name=value" string, and each is inserted on that scope. endSession drops the
 * scope, so calls made before a session starts or after it ends are discarded.
 */
package de.talnolor.tracking

import android.content.Context
import de.talnolor.data.tracking.TrackingDatabase
import de.talnolor.data.tracking.TrackingEvent
import de.talnolor.tracking.data.TrackingEntry
import talnolor.AppPrefs
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DebugTracker(private val context: Context) : UsageTracker {

    private var sessionScope: CoroutineScope? = null

    override fun updateIdentity() {
        logEvent("ID UPDATED")
    }

    override fun startSession(entry: TrackingEntry?) {
        val pref = AppPrefs.getFlag("tracking_logging_enable")
        if (pref) {
            sessionScope = CoroutineScope(Dispatchers.IO)
        }
        // This runs after the scope is created, so the start entry itself is stored when logging
        // is enabled.
        logEntry("SESSION START: ", entry)
    }

    override fun endSession() {
        // Logged before closing the scope; completing its job lets pending inserts finish first.
        logEvent("SESSION END")
        (sessionScope?.coroutineContext?.get(Job) as? CompletableJob)?.complete()
        // With the reference cleared, later log calls do nothing until the next startSession.
        sessionScope = null
    }

    override fun trackScreen(entry: TrackingEntry?) {
        logEntry("SCREEN: ", entry)
    }

    override fun trackEvent(entry: TrackingEntry?) {
        logEntry("EVENT: ", entry)
    }

    /**
     * For example, entry "buy" with params a=1 and b=2 gives "EVENT: buy" and "a=1;b=2". A null
     * entry gives only the prefix and empty params.
     */
    private fun logEntry(prefix: String, entry: TrackingEntry?) {
        logEvent(
            prefix + (entry?.name ?: ""),
            entry?.params?.joinToString(";") {
                "${it.name}=${it.value}"
            } ?: ""
        )
    }

    // Events are only stored while a session scope exists, i.e. when logging is enabled
    private fun logEvent(name: String, params: String = "") {
        val event = TrackingEvent(name, params)
        sessionScope?.launch {
            TrackingDatabase.getInstance(context)
                .trackingEventDao()
                .insert(event)
        }
    }
}
