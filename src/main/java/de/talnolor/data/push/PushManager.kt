package de.talnolor.data.push

import android.content.Context
import talnolor.AppContextHolder

/**
 * The push state the side menu shows on its push entry: whether messages wait unread and whether
 * the device is registered with the push server. It reads the push database the Application
 * opens, so [storage] is read off the main thread.
 */
class PushManager(private val context: Context) {

    val storage = Storage()

    inner class Storage {
        fun hasUnreadMessages(): Boolean = PushDatabase.getDatabase(context).getPushDao().hasUnreadMessages()

        /** The flag the registration handler keeps in the messaging preferences. */
        fun isRegistered(): Boolean = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE)
            .getBoolean("registered_on_server", false)
    }

    companion object {
        @JvmField
        val lazyInstance: Lazy<PushManager> = lazy { PushManager(AppContextHolder.appContext!!.applicationContext) }

        @JvmStatic
        fun getInstance(): PushManager = lazyInstance.value
    }
}
