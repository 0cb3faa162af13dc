/*
 * Keeps this device's messaging token registered with the app's server and records that state in
 * the "com.google.android.c2dm" shared preferences. One instance per process is created lazily,
 * and a config flag picks the channel subclass or the default one; the subclass supplies the
 * server key and the send call. setRegistrationId stores a new token, marks it as not yet
 * registered, and when push is enabled runs updateServerRegistration before passing the token to
 * an optional service. updateServerRegistration fetches the current token, sends it, and then
 * records both the success flag and the token.
 */
package de.talnolor.notification.registration

import android.content.Context

import de.talnolor.app.MainConfig
import de.talnolor.firebase.messaging.MessagingTokenProvider
import de.talnolor.utils.concurrency.ControlledRunner

import talnolor.C2dmPreferences
import talnolor.ChannelPushRegistrationHandler
import talnolor.DefaultPushRegistrationHandler
import talnolor.TrmServiceProvider

import kotlinx.coroutines.runBlocking

abstract class PushRegistrationHandler {
    /**
     * The runner is shared by all updates on this instance; through cancelPreviousThenRun, only
     * the most recent update runs to completion.
     */
    val runner = ControlledRunner<Unit>()


    companion object {
        // The config is read once, on the first getInstance, so a later change to the flag does
        // not switch the subclass.
        private val handler: PushRegistrationHandler by lazy {
            createInstance()
        }

        @JvmStatic
        fun getInstance(): PushRegistrationHandler = handler

        private fun createInstance(): PushRegistrationHandler {
            return if (MainConfig.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false)) ChannelPushRegistrationHandler() else DefaultPushRegistrationHandler()
        }


    }

    abstract fun getServerKey(context: Context): String
    /**
     * `old` receives the remove flag from updateServerRegistration; the returned Boolean is stored
     * as registered_on_server.
     */
    abstract suspend fun sendRegistrationToServer(
        context: Context,
        key: String,
        deviceRegistrationID: String,
        old: Boolean,
    ): Boolean


    private fun saveRegistrationState(context: Context, success: Boolean) {
        if (success) {
            context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).edit()
                .putBoolean("registered_on_server", true).apply()
        } else {
            context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).edit()
                .putBoolean("registered_on_server", false).apply()
        }
    }

    /**
     * A null or empty token throws, which ends updateServerRegistration's block before anything is
     * sent or saved.
     */
    private suspend fun getCurrentRegistrationId(context: Context): String {
        val reg = MessagingTokenProvider().getValue(context, null)
        if (reg.isNullOrEmpty()) {
            throw Exception("No Registration ID set")
        }
        return reg
    }

    fun clearUserId(context: Context) {
        context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).edit()
            .putString("dm_user_id", null).apply()
    }

    fun getRegistrationId(context: Context): String {
        return C2dmPreferences.getString(
            context,
            "dm_registration"
        )
    }

    fun getUserId(context: Context): String {
        return C2dmPreferences.getString(
            context,
            "dm_user_id"
        )
    }

    fun isRegisteredOnServer(context: Context): Boolean {
        return context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE)
            .getBoolean("registered_on_server", false)
    }

    /**
     * Marking the device unregistered first means a new token counts as not on the server until an
     * update succeeds.
     */
    fun saveRegistrationId(context: Context, registrationId: String) {
        context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).edit()
            .putBoolean("registered_on_server", false).apply()
        context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).edit()
            .putString("dm_registration", registrationId).apply()
    }


    fun setRegistrationId(context: Context, registrationId: String) {
        // runBlocking makes the caller wait until the server update has finished.
        runBlocking {
            saveRegistrationId(context, registrationId)
            if (MainConfig.instance.isPushEnabled()) {
                updateServerRegistration(context, false)
            }
            // The optional service gets the token even when push is disabled.
            TrmServiceProvider.getService()?.onNewFirebaseToken(context, registrationId)
        }
    }


    suspend fun updateServerRegistration(context: Context, remove: Boolean) {
        try {
            runner.cancelPreviousThenRun {
                val regId = getCurrentRegistrationId(context)
                val key = getServerKey(context)
                val success = sendRegistrationToServer(context, key, regId, remove)
                saveRegistrationState(context, success)
                // The token stored here comes from the token provider, so it can differ from the
                // id passed to setRegistrationId.
                context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE)
                    .edit().putString("dm_registration", regId).apply()
            }
        } catch (e: Exception) {
            // Registration failures are ignored
        }
    }

}
