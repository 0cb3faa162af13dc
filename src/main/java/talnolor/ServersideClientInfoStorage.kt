/*
 * Caches server-sent client info in preferences, together with the app version and language it was
 * stored under. Loading returns the stored info only when both still match the running app.
 * Otherwise it drops the entry and returns an OK state with no further data.
 */
package talnolor

import android.content.Context
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object ServersideClientInfoStorage {

    /**
     * Serialized wrapper that adds the version and language key to the stored info, so stale
     * entries can be recognized.
     */
    @Serializable
    @SerialName("de.talnolor.data.app.ServersideClientInfoStorage.AnnotatedClientInfo")
    data class AnnotatedClientInfo (
        val clientInfo: ServersideClientInfo,
        val appVersion: Int,
        val language: String,
        )
    fun loadClientInfo(context: Context): ServersideClientInfo {
        val dataStore = StorageUtils.getPrefs("serversideclientinfo")

        val sysVersion = AppUtils.getVersionCode()
        val sysLanguage = context.getString(R.string.haf_config_language_key2)

        // Use default if it does not match the current system state

        val nothing = ServersideClientInfo(ServersideClientInfo.VersionState.OK, null, null)

        val storedString = dataStore.get("serversideclientinfokey")
        try {
            // A nullable serializer is used, so stored JSON `null` decodes to null instead of
            // failing. Decoding errors are caught and treated like a mismatch.
            val stored =
                    if (storedString == null)
                        null
                    else
                        Json.decodeFromString(AnnotatedClientInfo.serializer().nullable, storedString)
            // Example: stored appVersion 41 with a current version of 42 fails this test. The
            // entry is then removed and the default is returned.
            if (stored != null && sysVersion == stored.appVersion && sysLanguage == stored.language) {
                return stored.clientInfo
            }
        } catch (e: Exception) {
        }

        // Discard a stored entry that is unreadable or outdated
        if (storedString != null && dataStore.contains("serversideclientinfokey"))
        {
            dataStore.remove("serversideclientinfokey")
        }

        return nothing
    }
}
