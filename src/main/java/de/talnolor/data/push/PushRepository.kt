/*
 * Looks up, compares and updates stored push subscriptions for connections by wrapping a
 * PushAboRepository. Connection lookups use the connection's two checksums plus a weekday mask
 * from toWeekdayMask. hasEquivalentAbo loads candidates from a dao range and compares each field
 * by field, ending with their filter sets. The three mutating methods share one Mutex so their dao
 * writes run one at a time. The companion's lateinit instance must be assigned before getInstance
 * or run is called.
 */
package de.talnolor.data.push

import android.content.Context
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import talnolor.Connection
import talnolor.ConnectionRequest2
import talnolor.FilterEntry
import talnolor.HciFactory
import talnolor.JourneyFilter
import talnolor.PushAboConverters
import talnolor.PushAboRepository
import talnolor.RequestFilterSource
import talnolor.RequestOptionsBuilder
import talnolor.timeOfDay
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.isoDayNumber
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PushRepository(val dao: PushAboRepository) {

    /**
     * Only unsubscribeChannel, saveEvents and refreshAbos take this lock; the lookup methods read
     * the dao without it.
     */
    private val mutex = Mutex()

    fun getConnectionAbo(connection: Connection): ConnectionPushAbo? {
        return dao.createAbo(
            connection.checksum,
            connection.checksumAnyDay,
            toWeekdayMask(connection)
        )
    }

    fun hasConnectionAbo(connection: Connection): Boolean =
        dao.hasAbo(connection.checksum, connection.checksumAnyDay, toWeekdayMask(connection))

    fun findAbo(id: String): PushAbo? = dao.getConnection(id)

    /** The stored subscriptions. */
    fun getAbos(): List<PushAbo> = dao.getAll()

    /**
     * Returns false at once for an empty range. Otherwise it returns true when any saved request
     * matches on route, departure, transfer limit and time of day. Because && short-circuits, trip
     * search options are loaded and filter sets built only for candidates that already match on
     * those fields.
     */
    suspend fun hasEquivalentAbo(context: Context, abo: IntervalPushAbo): Boolean {

        val params = abo.reqParams
        val lowerBound = abo.id
        val upperBound = PushAboConverters.weekdaysToString(abo.selectedWeekdays)

        val aboSettings = dao.getAbosBetween(lowerBound, upperBound)

        if (aboSettings.isEmpty()) return false

        return aboSettings.any { saved ->
            saved.origin == params.origin
                    && saved.destination == params.destination
                    && saved.departure == params.departure
                    && saved.transferLimit == params.transferLimit
                    && saved.dayFilter?.timeOfDay() == params.dayFilter?.timeOfDay()
                    && HciFactory.loadTripSearchOptions(context, params).let { reqBuilder ->
                        buildFilterSet(saved, reqBuilder) == buildFilterSet(params, reqBuilder)
                    }
        }
    }

    /**
     * Each abo the dao loads for the channel loses that channel id and is written back through
     * addConnection, one at a time under the lock.
     */
    suspend fun unsubscribeChannel(channelId: String) = mutex.withLock {
        val abos = dao.loadAbo(channelId)
        abos.forEach {
            it.subscribedChannelIds.remove(channelId)
            dao.addConnection(it)
        }
    }

    /**
     * Events without a timestamp are stamped from dao.syncAbo first, so every event is stamped
     * before replaceAbos receives the abo ids and syncAbos receives the events, in that order.
     */
    suspend fun saveEvents(events: ArrayList<PushEvent>) = mutex.withLock {
        events.forEach { ev ->
            if (ev.timestamp == null) {
                ev.timestamp = dao.syncAbo(ev.aboId)
            }
        }
        dao.replaceAbos(events.map { it.aboId })
        dao.syncAbos(events)
    }

    suspend fun refreshAbos(abos: List<PushAbo>) = mutex.withLock {
        abos.forEach { abo ->
            dao.saveConnection(abo)
        }
    }

    companion object {

        /**
         * Volatile makes an assignment on one thread visible to readers on others. Reading before
         * any assignment throws UninitializedPropertyAccessException.
         */
        @Volatile
        @get:JvmName("instanceValue")
        lateinit var instance: PushRepository

        /** The instance, as most callers ask for it. */
        @JvmStatic
        fun getInstance(): PushRepository = instance

        /**
         * Runs the block on Dispatchers.IO with the shared instance and returns the block's result
         * to the caller.
         */
        suspend fun <T> run(x: suspend (PushRepository) -> T): T = withContext(Dispatchers.IO) {
            x(instance)
        }

        private fun buildFilterSet(
            request: ConnectionRequest2,
            builder: RequestFilterSource
        ): Set<FilterEntry> {

            // Use persisted filters when available
            if (request.type == ConnectionRequest2.RequestMode.INTERVAL_PUSH && request.filters.isNotEmpty()) {
                // Stored filters are used only for INTERVAL_PUSH requests; other modes, or an
                // empty list, fall through to rebuilding from options.
                return request.filters.toSet()
            }

            // Fallback: build filter set from the request options and given params
            val filters = ArrayList<JourneyFilter>()
            RequestOptionsBuilder.FilterBuilder.addFilters(
                filters,
                request,
                builder
            )
            // Runs after addFilters has filled the list and before the conversion below reads it.
            builder.replaceItems(filters, null)

            // Converting to a set makes order and duplicates irrelevant to the equality check in
            // hasEquivalentAbo.
            return filters.map {
                FilterEntry(it.idx, it.type.toString(), it.mode.toString(), it.value, null)
            }.toSet()
        }

        /**
         * Only the weekday of the departure date counts; the result is the third key given to
         * createAbo and hasAbo.
         */
        fun toWeekdayMask(connection: Connection): String {
            val mask = 7
            val day = connection.departureDate.dayOfWeek.isoDayNumber
            val sb = StringBuilder(mask)
            // Builds one character per weekday, Monday first as the abos store them: "1" at the
            // departure's weekday and "_" elsewhere, so a Tuesday (ISO day 2) gives "_1_____".
            for (i in 0 until mask) {
                sb.append(if (i == day - 1) "1" else "_")
            }
            return sb.toString()
        }

    }

}
