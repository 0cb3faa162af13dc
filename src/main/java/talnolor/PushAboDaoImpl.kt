/*
 * Reads run one WHERE clause against each abo table and join the results, so a condition may only
 * name columns that every abo table has, such as id or subscribedChannelIds. Events are read with
 * raw cursors by column position. An event counts as unread while its timestamp is null or older
 * than its received time, and resetNewEventCount marks events read by copying received into
 * timestamp. Connection abos are written from ContentValues built here. A delete removes the id
 * from all three abo tables and then removes its events.
 */
package talnolor

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.sqlite.db.SimpleSQLiteQuery
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.LinePushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.push.PushDatabase_Impl
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The [PushAboRepository] of the push database: SQL on the tables PushDatabase_Impl creates
 * (connection_abo, interval_abo, journey_abo, push_event). The abos are read by Room's query
 * pieces (PushAboLoader, PushAboLoader3, AboQueryCallable, PushAboLoader2), which attach each abo's events through
 * [fillPushEventsByAboIds]; interval abos, journey abos and events are written by their insert
 * adapters. Each write runs in one transaction, after which Room's invalidation tracker makes
 * [getAllFlowOrdered] emit again. Line abos have no table: they stay on the push server only.
 */
class PushAboDaoImpl(@JvmField val database: PushDatabase_Impl) : PushAboRepository {

    @JvmField
    val converters = TypeConverters()

    private val intervalInsert = ConnectionAboInsertionAdapter(this, database)
    private val journeyInsert = JourneyAboInsertAdapter(this, database)
    private val eventInsert = PushEventInsertAdapter(this, database)

    private val sqlite get() = database.openHelper.writableDatabase

    /**
     * Builds the bind markers of an IN list; for example 3 gives "?,?,?".
     */
    private fun placeholders(count: Int) = List(count) { "?" }.joinToString(",")

    @Suppress("UNCHECKED_CAST")
    private fun connectionAbos(where: String, vararg args: String): List<ConnectionPushAbo> =
        (PushAboLoader(this, PushAboQuery.acquire("SELECT * FROM connection_abo $where", *args)).call()
                as List<ConnectionAboWithEvents>).map { it.abo }

    @Suppress("UNCHECKED_CAST")
    private fun intervalAbos(where: String, vararg args: String): List<IntervalPushAbo> =
        (AboQueryCallable(this, PushAboQuery.acquire("SELECT * FROM interval_abo $where", *args)).call()
                as List<AboWithEvents>).map { it.abo }

    private fun journeyAbos(where: String, vararg args: String): List<PushAbo> =
        PushAboLoader2(this, PushAboQuery.acquire("SELECT * FROM journey_abo $where", *args)).call().map { it.pushAbo }

    /** The abos of all three tables that match the condition, connection abos first. */
    private fun abos(where: String, vararg args: String): ArrayList<PushAbo> = ArrayList<PushAbo>().apply {
        addAll(connectionAbos(where, *args))
        addAll(intervalAbos(where, *args))
        addAll(journeyAbos(where, *args))
    }

    /**
     * Null for line abos makes addConnection skip them. The when lists each PushAbo kind with no
     * else branch, so a new kind does not compile until it is added here and in saveConnection.
     */
    private fun tableOf(abo: PushAbo): String? = when (abo) {
        is ConnectionPushAbo -> "connection_abo"
        is IntervalPushAbo -> "interval_abo"
        is JourneyPushAbo -> "journey_abo"
        is LinePushAbo -> null
    }

    /**
     * Fills the event list of each abo id in the map with its stored events, in the order they
     * were stored.
     */
    fun fillPushEventsByAboIds(map: EventListMap<String, ArrayList<PushEvent>>) {
        // Returns early on an empty map, because IN with no markers is not valid SQL.
        if (map.isEmpty()) return
        val ids = map.keys.toTypedArray<Any?>()
        events("WHERE aboId IN (${placeholders(ids.size)}) ORDER BY id", ids).forEach { map[it.aboId]?.add(it) }
    }

    private fun events(where: String, args: Array<Any?>): List<PushEvent> = ArrayList<PushEvent>().apply {
        // Columns are read by position below, so this order must hold: aboId 0, received 1,
        // message 2, id 3, timestamp 4.
        val sql = "SELECT aboId, received, message, id, timestamp FROM push_event $where"
        database.query(SimpleSQLiteQuery(sql, args)).use { c ->
            while (c.moveToNext()) {
                // received must convert to an instant; the !! throws when the converter gives
                // null.
                val event = PushEvent(c.getString(0), converters.instantFromTimestamp(c.getLong(1))!!, c.getString(2))
                event.id = c.getInt(3)
                // A null timestamp stays null, and hasUnreadMessages counts such an event as
                // unread.
                event.timestamp = if (c.isNull(4)) null else converters.instantFromTimestamp(c.getLong(4))
                add(event)
            }
        }
    }

    /**
     * Newest received first; among events received at the same moment, the one stored later
     * (higher id) comes first.
     */
    override fun getEvents(): List<PushEvent> = events("ORDER BY received DESC, id DESC", emptyArray())

    override fun getAll(): ArrayList<PushAbo> = abos("")

    /**
     * Room runs abos("") again whenever any of the four listed tables changes, including
     * push_event, so new events refresh the abo list too; false runs the query outside a
     * transaction.
     */
    override fun getAllFlowOrdered(): Flow<List<PushAbo>> = CoroutinesRoom.createFlow(
        database, false, arrayOf("connection_abo", "interval_abo", "journey_abo", "push_event"), Callable<List<PushAbo>> { abos("") }
    )

    override fun getAbo(id: String): PushAbo? = abos("WHERE id = ?", id).firstOrNull()

    /**
     * Wrapping the column in ';' on both sides matches whole ids only: for a column holding
     * "a;bc", channel "bc" matches ";a;bc;" but "b" does not.
     */
    override fun loadAbo(channelId: String): List<PushAbo> =
        abos("WHERE ';' || subscribedChannelIds || ';' LIKE ?", "%;$channelId;%")

    /**
     * Latest read mark among the abo's events, or null when it has no events or none has a
     * timestamp.
     */
    override fun syncAbo(abo: String): Timestamp? =
        database.query(SimpleSQLiteQuery("SELECT MAX(timestamp) FROM push_event WHERE aboId = ?", arrayOf(abo))).use { c ->
            if (c.moveToFirst() && !c.isNull(0)) converters.instantFromTimestamp(c.getLong(0)) else null
        }

    override fun syncAbos(events: List<PushEvent>) = database.runInTransaction { eventInsert.insert(events) }

    override fun replaceAbos(aboIds: List<String>) {
        DeletePushEventsCallable(this, ArrayList(aboIds)).call()
    }

    /**
     * Setting timestamp to received (resetNewEventCount) makes both conditions false, so the event
     * no longer counts as unread.
     */
    override fun hasUnreadMessages(): Boolean =
        database.query(SimpleSQLiteQuery("SELECT EXISTS(SELECT 1 FROM push_event WHERE timestamp IS NULL OR timestamp < received)")).use { c ->
            c.moveToFirst() && c.getInt(0) != 0
        }

    /**
     * For a connection abo, CONFLICT_REPLACE swaps out a conflicting row instead of failing; line
     * abos write nothing.
     */
    override fun saveConnection(abo: PushAbo) = database.runInTransaction {
        when (abo) {
            is ConnectionPushAbo -> sqlite.insert("connection_abo", SQLiteDatabase.CONFLICT_REPLACE, connectionValues(abo))
            is IntervalPushAbo -> intervalInsert.insert(abo)
            is JourneyPushAbo -> journeyInsert.insert(abo)
            is LinePushAbo -> Unit
        }
    }

    override fun addConnection(abo: PushAbo) {
        val table = tableOf(abo) ?: return
        val values = ContentValues()
        // Only the channel ids column is rewritten; the row's other columns are kept, and nothing
        // is added when no row has the id.
        values.put("subscribedChannelIds", PushAboConverters.stringListToString(abo.subscribedChannelIds))
        database.runInTransaction {
            sqlite.update(table, SQLiteDatabase.CONFLICT_NONE, values, "id = ?", arrayOf(abo.id))
        }
    }

    override fun resetNewEventCount(aboId: String) {
        database.runInTransaction {
            sqlite.execSQL("UPDATE push_event SET timestamp = received WHERE aboId = ?", arrayOf<Any?>(aboId))
        }
    }

    override fun deleteAbo(id: String) = database.runInTransaction {
        // The id is deleted from every abo table because the table that holds it is not known
        // here; tables without it are left unchanged.
        for (table in arrayOf("connection_abo", "interval_abo", "journey_abo")) {
            sqlite.delete(table, "id = ?", arrayOf(id))
        }
        sqlite.delete("push_event", "aboId = ?", arrayOf(id))
    }

    /**
     * IS instead of = lets a null weekdays match rows whose selectedWeekdays is null; the given id
     * is excluded, and parameters that convert to null are dropped.
     */
    override fun getAbosBetween(id: String, weekdays: String?): List<ConnectionRequest2> =
        database.query(SimpleSQLiteQuery("SELECT reqParams FROM interval_abo WHERE id != ? AND selectedWeekdays IS ?", arrayOf(id, weekdays))).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }
                .mapNotNull { converters.connectionRequestParamsFromString(it) }.toList()
        }

    override fun clear() = database.clearAllTables()

    /**
     * Matches an exact checksum, or the same day-independent checksum with selectedWeekdays
     * matching weekdays as a LIKE pattern; LIMIT 1 keeps the first such row.
     */
    override fun createAbo(checksum: String, checksumAnyDay: String, weekdays: String): ConnectionPushAbo? =
        (PushAboLoader3(this, PushAboQuery.acquire(
            "SELECT * FROM connection_abo WHERE checksum = ? OR (checksumAnyDay = ? AND selectedWeekdays LIKE ?) LIMIT 1",
            checksum, checksumAnyDay, weekdays
        )).call() as ConnectionAboWithEvents?)?.abo

    private fun connectionValues(abo: ConnectionPushAbo) = ContentValues().apply {
        put("connection", converters.connectionToString(abo.connection))
        put("reqParams", converters.connectionRequestParamsToString(abo.reqParams))
        put("id", abo.id)
        put("checksum", abo.checksum)
        put("checksumAnyDay", abo.checksumAnyDay)
        put("isNavigationAbo", if (abo.isNavigationAbo) 1 else 0)
        put("status", PushAboConverters.statusToString(abo.status))
        put("selectedWeekdays", PushAboConverters.weekdaysToString(abo.selectedWeekdays))
        put("partDescription", abo.partDescription)
        put("monitorFlags", PushAboConverters.stringListToString(abo.monitorFlags))
        put("endDate", converters.myCalendarToTimestamp(abo.endDate))
        put("subscribedChannelIds", PushAboConverters.stringListToString(abo.subscribedChannelIds))
        put("noSound", if (abo.noSound) 1 else 0)
        put("pauseLimit", converters.myCalendarToTimestamp(abo.pauseLimit))
        put("notifyDepartureWithoutRTMin", abo.notifyDepartureWithoutRTMin)
        put("notifyLeadTime", abo.notifyLeadTime)
        put("notifyInitialDelay", abo.notifyInitialDelay)
    }
}
