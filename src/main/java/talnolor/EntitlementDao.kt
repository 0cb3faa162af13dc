package talnolor

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

interface EntitlementDao {
    suspend fun addMetadata(metadata: EntitlementMeta)

    suspend fun addMetadataOnly(id: String)

    suspend fun insertContent(entitlementContent: EntitlementContent)

    suspend fun saveEntitlement(entitlement: Entitlement)

    suspend fun updateEntitlement(id: String, state: LoadState?)

    suspend fun markSubmitted(ids: List<EntitlementMeta>)

    suspend fun prepareSubmission()

    suspend fun deleteById(id: String)

    suspend fun findById(id: String): Entitlement?

    fun observeEntitlements(): Flow<List<Entitlement>>

    suspend fun replaceAll(ids: List<String>)

    suspend fun findEntitlement(id: String): LoadState?

    suspend fun getContentById(id: String): EntitlementContent?

    suspend fun submitIds(ids: List<String>)

    /**
     * Metadata is always stored first; content goes in when present, else only the id is recorded.
     */
    suspend fun addEntitlement(entitlement: Entitlement) {
        addMetadata(entitlement.metadata)
        val content = entitlement.content
        if (content != null) {
            insertContent(content)
        } else {
            addMetadataOnly(entitlement.metadata.id)
        }
    }

    /**
     * Order matters: preparation runs, then ids are submitted, then the same entries are marked
     * submitted.
     */
    suspend fun submit(entitlements: List<EntitlementMeta>) {
        this.prepareSubmission()
        this.submitIds(entitlements.map { it.id })
        this.markSubmitted(entitlements)
    }

    suspend fun deleteEntitlement(id: String) {
        // The lookup result is discarded; the delete runs regardless of it.
        this.findEntitlement(id)
        this.deleteById(id)
    }

    // The forms EntitlementRepository calls.

    suspend fun delete(id: String) = deleteEntitlement(id)

    suspend fun getById(id: String): Entitlement? = findById(id)

    suspend fun insert(entitlement: Entitlement) = addEntitlement(entitlement)

    suspend fun insert(meta: EntitlementMeta) = addMetadata(meta)

    suspend fun insertAll(entitlements: List<Entitlement>) = entitlements.forEach { addEntitlement(it) }

    suspend fun updateLoadingState(id: String, state: LoadState?) = updateEntitlement(id, state)

    /**
     * After a sync: the stored content of entitlements that the stored list no longer holds is
     * deleted (submitIds' delete, with the ids of the stored meta data).
     */
    suspend fun cleanUp() = submitIds(getAll().first().map { it.id })

    /** The stored entitlements' meta data, as the sales platform's sync merges its list with it. */
    fun getAll(): Flow<List<EntitlementMeta>> = observeEntitlements().map { list -> list.map { it.metadata } }

    /** The ticket overview's name for [getAll]. */
    fun observeAll(): Flow<List<EntitlementMeta>> = getAll()
}
