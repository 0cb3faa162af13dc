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
        val hciAdapter = ContextRequester.create(context)
        val connectionRequest = ConnectionRequest(hciAdapter, state.requestParams)
        connectionRequest.setCallback(RefreshCallback())
        /**
         * The request is launched in BackgroundScope.instance and not awaited, so onReceive
         * returns before the refresh finishes. The outcome arrives through RefreshCallback.
         */
        CoroutineBuilders.launch(
            BackgroundScope.instance,
            null,
            null,
            RouteLoader(connectionRequest, state.connection, null, null),
            3
        )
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

    private inner class RefreshCallback : NoOpSelectionListener() {
        override fun onSuccess(connection: Connection, holder: ConnectionHolder) {
            // Hands the refreshed connection to the UI thread.
            AppUtils.runOnUiThread(RefreshOnUiRunnable(this@NavigationPushReceiver, connection))
        }

        override fun onError(error: RequestError) {
            if (AppUtils.isDebug()) {
                Log.e(
                    "NavigationPushReceiver",
                    "NavigationPushReceiver could not refresh connection. RequestError: " +
                            "${error.errorCode}(${error.errorMessage})"
                )
            }
        }
    }
}
