package talnolor

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.PushAbo
import java.util.ArrayList

interface PushAboRepository {
    fun getAll(): ArrayList<PushAbo>
    fun getAll(filter: String): ArrayList<PushAbo>
    /**
     * Flow of all abos, in no order stated here.
     */
    val allFlow: ProducerFlow<List<PushAbo>>
    fun getAllFlowOrdered(): ProducerFlow<List<PushAbo>>
    fun getActiveFlow(): ProducerFlow<List<PushAbo>>
    fun isEnabled(): Boolean
    fun getAbo(id: String): PushAbo?
    fun setAbos(abos: ArrayList<PushAbo>)
    fun contains(abo: String): Boolean
    fun containsConnection(id: String, start: String, destination: String): Boolean
    fun getAboFlow(abo: String): ProducerFlow<PushAbo?>
    /**
     * Emits null when no status is known for the abo.
     */
    fun getAboStatusFlow(abo: String): ProducerFlow<StatusFlowItem?>
    fun loadAbo(id: String)
    fun setAboStatus(abo: String, status: PushStatus)
    /**
     * The suspending calls report success as a Boolean instead of throwing.
     */
    suspend fun syncAbo(abo: String): Boolean
    suspend fun syncAbos(abos: List<PushAbo>): Boolean
    suspend fun addAbo(abo: PushAbo): Boolean
    suspend fun removeAbo(abo: String): Boolean
    suspend fun saveConnection(abo: PushAbo): Boolean
    suspend fun addConnections(abos: ArrayList<PushAbo>): Boolean
    suspend fun getConnectionAbos(id: String): List<PushAbo>
    suspend fun getJourneyAbos(id: String): List<PushAbo>
    suspend fun getIntervalAbos(id: String): List<PushAbo>
    fun deleteAbo(id: String)
    fun getAbosBetween(origin: String, destination: String): ArrayList<PushAbo>
    fun getAboFlowByName(name: String): ProducerFlow<PushAbo?>
    fun reset()
    fun isLoaded(): Boolean
    fun selectAbo(abo: String)
    val config: CombinedFlow2
    val hasPendingChanges: Boolean
    fun matches(id: String, filter: String, start: String, destination: String): Boolean
    fun clear()
    /**
     * Builds a connection abo but does not store it; adding it is a separate call.
     */
    fun createAbo(pushCategory: String, bluetoothId: String, startId: String): ConnectionPushAbo

    // Collects the abos of all kinds for the given id, one kind after the other
    suspend fun getAllAbos(id: String): List<PushAbo> =
        getConnectionAbos(id) + getJourneyAbos(id) + getIntervalAbos(id)
}
