package talnolor

import kotlinx.datetime.Instant

/**
 * A named store of connections by key (their checksum), each with the time and the request of the
 * search that found it; it outlives the process.
 */
open class ConnectionStorage(name: String) {
    private val connections = StorageUtils.getMap(name)
    private val timestamps = StorageUtils.getMap(name + "_time")
    private val requests = StorageUtils.getMap(name + "_request")
    private val converters = TypeConverters()

    class StoredConnection(
        @JvmField val key: String,
        @JvmField val connection: Connection,
        @JvmField val requestTimestamp: Instant?,
        @JvmField val request: ConnectionRequest2?,
    )

    open fun saveConnection(data: StoredConnection) {
        connections.put(data.key, converters.connectionToString(data.connection))
        data.requestTimestamp?.let { timestamps.put(data.key, it.toEpochMilliseconds().toString()) } ?: timestamps.remove(data.key)
        data.request?.let { requests.put(data.key, it.toRequestString(0)) } ?: requests.remove(data.key)
    }

    /** The stored connection of this key, or null when none is stored under it. */
    open fun loadConnectionData(key: String): StoredConnection? {
        val connection = converters.connectionFromString(connections.get(key)) ?: return null
        return StoredConnection(
            key, connection,
            timestamps.get(key)?.let { Instant.fromEpochMilliseconds(it.toLong()) },
            ConnectionRequest2.parse(requests.get(key)),
        )
    }

    /** @return true if a connection was stored under this key */
    open fun deleteConnection(key: String): Boolean {
        if (!connections.contains(key)) return false
        connections.remove(key)
        timestamps.remove(key)
        requests.remove(key)
        return true
    }

    fun getConnectionKeys(): List<String> = connections.keys.toList()

    fun clear() {
        connections.clear()
        timestamps.clear()
        requests.clear()
    }
}
