package talnolor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import de.talnolor.data.PushAbo
import de.talnolor.utils.AppUtils

/**
 * Refreshes the session's connection when a push broadcast arrives whose sid matches action.
 */
class NavigationPushReceiver(
    private val context: Context,
    private val state: NavigationSession
) : BroadcastReceiver() {
    private val action = "navigate_update_push"

    class ConnectionUpdateException : Exception()

    /**
     * Throws when there is no connection, or when its reconstruction key is null or empty, because
     * the refresh needs that key.
     */
    @Throws(ConnectionUpdateException::class)
    fun refreshConnection() {
        val connection = state.connection
        if (connection == null || TextUtils.isEmpty(connection.reconstructionKey)) {
            throw ConnectionUpdateException()
        }
        // The session's connection is reconstructed on a thread of its own, so onReceive returns
        // before the refresh finishes; ConnectionUpdateTask hands the new connection to the session
        // and calls its update listener, or reports REFRESH_FAILED.
        Thread(ConnectionUpdateTask(state)).start()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val sid = intent.getStringExtra(PushAbo.INTENT_EXTRA_SID)
        // Broadcasts for any other sid are dropped. The message is logged only in debug builds.
        if (action != sid) {
            if (AppUtils.isDebug()) {
                Log.e(
                    "NavigationPushReceiver",
                    "NavigationPushReceiver ignored intent with invalid sid: " + 
                    intent.getStringExtra(PushAbo.INTENT_EXTRA_SID)
                )
            }
            return
        }
        try {
            refreshConnection()
        } catch (e: ConnectionUpdateException) {
            // A failed precondition is swallowed and logged only in debug builds.
            if (AppUtils.isDebug()) {
                Log.e("NavigationPushReceiver", "NavigationPushReceiver cannot update connection")
            }
        }
    }
}
