package de.talnolor.utils.userid

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import talnolor.PreferenceStore2
import talnolor.UserDataHelperProvider
import java.util.UUID

/**
 * Ids the app sends to its servers: a random id made once per installation and kept in the
 * "userdatahelper" store, and the id of the device.
 */
object UserIdHelper {
    private const val KEY_UUID = "installationUUID"

    private val store by lazy { UserDataHelperProvider().invoke() as PreferenceStore2 }

    @JvmStatic
    @Synchronized
    fun getInstallationSpecificUUID(): String =
        store.getString(KEY_UUID) ?: UUID.randomUUID().toString().also { store.putString(KEY_UUID, it) }

    /** The device's Android id; the installation id where the device gives none. */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getDeviceID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotEmpty() }
            ?: getInstallationSpecificUUID()
}
