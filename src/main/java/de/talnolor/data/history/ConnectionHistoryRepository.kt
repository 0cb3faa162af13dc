/*
 * Keeps a persisted history of connections keyed by checksum, where each entry carries roles, the
 * request that produced it, a request timestamp and an expired flag. put adds a role to an entry
 * and delete removes one, dropping the entry once no roles remain. While active, a background
 * coroutine marks entries past their expiry time as expired and then sleeps until the next expiry;
 * getItems runs the same pass first. An expired entry becomes stale once enough minutes have
 * passed since the arrival of its last section.
 */
package de.talnolor.data.history

import de.talnolor.app.MainConfig
import de.talnolor.utils.DateTimeUtils
import talnolor.Connection
import talnolor.ConnectionRequest2
import talnolor.getSectionDateTime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.time.DurationUnit

class ConnectionHistoryRepository :
    PersistedHistoryRepository<Connection>(ConnectionHistoryStore()) {

    /**
     * Expiry loop started by onActivated; it is cancelled by onDeactivated and before each
     * restart.
     */
    private var job: Job? = null

    /**
     * Goes through toMutableItem so that the request, roles, flags and timestamps of an existing
     * entry carry over to the new data.
     */
    override fun createItem(data: Connection, item: HistoryItem<Connection>?): MutableHistoryItem<Connection> =
        toMutableItem(data, item)

    override fun onActivated() {
        // Cancelling the previous job first keeps at most one expiry loop running, even if
        // onActivated is called again without onDeactivated.
        job?.cancel()
        job = GlobalScope.launch {
            while (true) {
                val nextExpirationTime = removeExpiredItems()
                // removeExpiredItems returns -1 when no unexpired entry is left, which ends the
                // loop; entries added later are checked on getItems or on the next activation.
                if (nextExpirationTime <= 0) {
                    break // no more expiration times
                }

                // calculate delay
                val nowMillis = DateTimeUtils.getCurrentTimeMillis()
                // Can be zero or negative if the time has already passed; delay then returns at
                // once and the next pass expires the item.
                val restTime = nextExpirationTime - nowMillis

                // wait for expiration time
                delay(restTime)
            }
        }
    }

    override fun onDeactivated() {
        job?.cancel()
    }

    @Synchronized
    fun delete(data: Connection, function: Int) {
        // Unknown connections, or entries of another type, are ignored.
        val item = getItem(data) as? MutableConnectionHistoryItem ?: return
        // Rebuilds the entry with the given role removed; with no roles left (roles == 0) the
        // whole entry is deleted, otherwise the reduced entry is stored.
        val updatedItem = toMutableItem(item.data, item).removeRoles(function)
        if (updatedItem.roles == 0) {
            super.delete(data)
        } else {
            putItem(updatedItem)
        }
    }

    override fun isStale(item: HistoryItem<Connection>): Boolean {
        // Only entries already marked expired can become stale.
        if (item is ConnectionHistoryItem && item.isExpired) {
            val deleteAfterMinutes =
                MainConfig.instance.properties.getInt("STORED_CONNECTIONS_DELETE_AFTER", 43200)
            val connection = item.data
            val now = DateTimeUtils.now()
            // time of the last section of the connection
            val arrivalTime = getSectionDateTime(connection, connection.sections.lastIndex, false)
            // Without an arrival time the age counts as 0, so the entry is stale only if the
            // configured limit is 0 or less.
            val minutesSinceArrival = if (arrivalTime == null) {
                0
            } else {
                (now - arrivalTime.toInstant(TimeZone.currentSystemDefault())).toLong(DurationUnit.MINUTES).toInt()
            }
            return minutesSinceArrival >= deleteAfterMinutes
        }

        return false
    }

    @Synchronized
    override fun getItems(): List<HistoryItem<Connection>> {
        // Expires due entries first, so the returned list reflects expiry as of this call.
        removeExpiredItems()
        return super.getItems()
    }

    /**
     * Equal checksums map to one entry, so storing the same connection again updates it instead of
     * adding a second one.
     */
    override fun getKey(data: Connection): String = data.checksum

    /**
     * Marks all items whose expiration time has passed as expired.
     *
     * @return the earliest expiration time of the items that are not expired yet, or -1 if there is none
     */
    @Synchronized
    fun removeExpiredItems(): Long {
        val nowMilli = DateTimeUtils.getCurrentTimeMillis()
        var minExpireTime = -1L

        // Reads through super.getItems because the overridden getItems calls this method.
        for (item in super.getItems()) {
            val mutableItem = item as MutableConnectionHistoryItem

            if (mutableItem.isExpired) {
                continue
            }

            val expireTimeMilli = mutableItem.expireTimeMillis

            // Example: expiry 1000 with now 1200 marks the entry expired; expiry 1500 competes for
            // the returned minimum.
            if (expireTimeMilli <= nowMilli) {
                // expire item
                putItem(toMutableItem(mutableItem.data, item).setExpired(true))
            } else {
                // check earliest expiration time
                if (minExpireTime == -1L || expireTimeMilli <= minExpireTime) {
                    minExpireTime = expireTimeMilli
                }
            }
        }

        return minExpireTime
    }

    @Synchronized
    fun put(data: ConnectionData, function: Int): Boolean {
        val item = getItem(data.connection) as MutableConnectionHistoryItem?
        val updatedItem = if (item?.requestTimestamp != null && data.time != null
            && data.time < item.requestTimestamp!!
        ) {
            // The item is already present, and the already stored connection is new.
            // Don't update the stored request, just the connection data.
            toMutableItem(data.connection, item)
        } else {
            // Example: a stored timestamp of 10:00 and an incoming time of 09:00 keep the stored
            // request and replace only the connection; 11:00, or a null on either side, replaces
            // request and timestamp, possibly with null.
            toMutableItem(
                data.connection,
                item
            ).setRequestTimestamp(
                data.time
            ).setRequest(
                data.request
            )
        }

        // The role is added in both branches.
        return putItem(updatedItem.addRoles(function))
    }

    companion object {
        @JvmStatic
        fun toMutableItem(
            data: Connection,
            item: HistoryItem<*>?
        ): MutableConnectionHistoryItem {
            // Fresh entry keyed by the new data's checksum; without a prior ConnectionHistoryItem
            // it keeps its default metadata.
            val mutableItem = MutableConnectionHistoryItem(data.checksum, data)

            // The connection comes from data, and all metadata comes from the prior item.
            if (item is ConnectionHistoryItem) {
                mutableItem
                    .setRequest(item.request)
                    .setRequestTimestamp(item.requestTimestamp)
                    .setExpired(item.isExpired)
                    .addRoles(item.roles)
                    .setMruTimestamp(item.mruTimestamp)
                    .setFavorite(item.isFavorite)
            }

            return mutableItem
        }
    }

    /**
     * Input for put; time is compared with the stored requestTimestamp to decide whether the
     * request is replaced.
     */
    class ConnectionData(
        val request: ConnectionRequest2?,
        val connection: Connection,
        val time: Instant?
    )

}
