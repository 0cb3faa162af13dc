package talnolor

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of the push database, in the forms PushRepository calls it: the connection, interval
 * and journey abos of its three tables with their push events.
 */
interface PushAboRepository {
    fun getAll(): ArrayList<PushAbo>
    /**
     * Flow of all abos, emitting again on each change of the tables.
     */
    fun getAllFlowOrdered(): Flow<List<PushAbo>>
    fun getAbo(id: String): PushAbo?
    fun getConnection(id: String): PushAbo? = getAbo(id)
    fun contains(abo: String): Boolean = getAbo(abo) != null
    /**
     * The abos subscribed to the given channel.
     */
    fun loadAbo(channelId: String): List<PushAbo>
    /**
     * The time the latest event of the abo was seen, or null.
     */
    fun syncAbo(abo: String): Timestamp?
    /**
     * All stored events, the latest received first.
     */
    fun getEvents(): List<PushEvent>
    /**
     * Stores the events.
     */
    fun syncAbos(events: List<PushEvent>)
    /**
     * Removes the events of the abos.
     */
    fun replaceAbos(aboIds: List<String>)
    /**
     * True when an event was received after it was last seen (or never seen).
     */
    fun hasUnreadMessages(): Boolean
    /**
     * Marks the events of the abo as seen.
     */
    fun resetNewEventCount(aboId: String)
    fun saveConnection(abo: PushAbo)
    /**
     * Stores the abo's subscribed channels.
     */
    fun addConnection(abo: PushAbo)
    fun deleteAbo(id: String)
    /**
     * The requests of the other interval abos (not [id]) on the given weekdays.
     */
    fun getAbosBetween(id: String, weekdays: String?): List<ConnectionRequest2>
    fun clear()
    /**
     * The connection abo of a connection: the same checksum, or the same checksum on any day on a
     * weekday the mask (a LIKE pattern of the stored weekdays) matches.
     */
    fun createAbo(checksum: String, checksumAnyDay: String, weekdays: String): ConnectionPushAbo?
    fun hasAbo(checksum: String, checksumAnyDay: String, weekdays: String): Boolean =
        createAbo(checksum, checksumAnyDay, weekdays) != null
}
