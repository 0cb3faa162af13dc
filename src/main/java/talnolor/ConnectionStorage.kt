package talnolor

import kotlinx.serialization.Serializable

/**
 * The connections kept under a store name (saved trips, the active connection), each by its key
 * with the time of the request that found it, in the app's stored preferences.
 */
open class ConnectionStorage(name: String) {
    private val store: PreferenceStore2 = StorageUtils.getPrefs(name)

    /** A stored connection with its key and the time of its request. */
    class StoredConnection(
        @JvmField val key: String,
        @JvmField val connection: Connection,
        @JvmField val requestTimestamp: Timestamp2?,
        @JvmField val request: ConnectionRequest2?
    )

    @Serializable
    private class Record(val connection: Connection, val requestTimestamp: Long? = null)

    fun getConnectionKeys(): List<String> = store.getKeys().toList()

    /** @return whether a connection was stored under the key */
    open fun deleteConnection(key: String): Boolean {
        val stored = store.contains(key)
        store.remove(key)
        return stored
    }

    open fun saveConnection(data: StoredConnection) {
        val record = Record(data.connection, data.requestTimestamp?.toEpochMilliseconds())
        store.put(data.key, JsonConfig.json.encodeToString(Record.serializer(), record))
    }

    /** The connection stored under the key; null if there is none or it can't be read any more. */
    fun loadConnectionData(key: String): StoredConnection? {
        val record = store.get(key)?.let {
            runCatching { JsonConfig.json.decodeFromString(Record.serializer(), it) }.getOrNull()
        } ?: return null
        return StoredConnection(key, record.connection, record.requestTimestamp?.let(Timestamp2::fromEpochMilliseconds), null)
    }

    fun clear() = store.clear()
}
