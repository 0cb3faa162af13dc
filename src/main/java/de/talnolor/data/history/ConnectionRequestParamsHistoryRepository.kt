/*
 * Persists connection request parameters reduced to the product options taken from their property
 * string, keyed by departure name, arrival name and a property string, and accepts only complete
 * requests.
 */
package de.talnolor.data.history

import de.talnolor.app.MainConfig
import de.talnolor.utils.ByteArrayTools
import talnolor.ConnectionRequest2

open class ConnectionRequestParamsHistoryRepository :
    PersistedHistoryRepository<ConnectionRequest2>(ConnectionRequestParamsHistoryStore()) {

    final override fun createItem(request: ConnectionRequest2, item: HistoryItem<ConnectionRequest2>?): MutableHistoryItem<ConnectionRequest2> {
        // flag 512 is added when request options are not stored in the history
        val propertyFlags =
            (if (MainConfig.config.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true)) 0 else 512) or 0x38cf

        // The stored request is built from the parsed property string alone, and the !! throws if
        // parsing gives null.
        val builder = ConnectionRequest2.Builder(null)
        val properties = ByteArrayTools.stringToMap(request.getPropertyString(propertyFlags))!!
        builder.setProductOptions(properties)

        return super.createItem(builder.build(), item)
    }

    final override fun getKey(data: ConnectionRequest2): String {
        // Uses its own flag set rather than the one in createItem; requests missing a departure or
        // an arrival get an empty key.
        return if (data.departure != null && data.arrival != null) {
            val properties = data.getProperties(
                (if (MainConfig.config.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true)) 0 else 512) or 0x39cf
            )

            StringBuilder()
                .append(data.departure?.name)
                .append("\n")
                .append(data.arrival?.name)
                .append("\n")
                .append(properties)
                .toString()
        } else ""
    }

    final override fun isAccepted(data: ConnectionRequest2): Boolean = data.isComplete
}
