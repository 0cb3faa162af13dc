package de.talnolor.data.ticketing

import talnolor.EntitlementDao
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds one Mutex per instance, so DAO calls through the same repository run one at a time; two
 * separate instances do not exclude each other.
 */
class EntitlementRepository(val entitlementDao: EntitlementDao){
    // Serializes every access to the DAO
    private val mutex = Mutex()

    suspend fun deleteEntitlement(id: String){
        // Mutex is not reentrant: calling another method of this class inside the lock would
        // suspend forever.
        mutex.withLock {
            entitlementDao.delete(id)
        }
    }

    suspend fun getEntitlement(id: String): Entitlement?{
        return mutex.withLock {
            entitlementDao.getById(id)
        }
    }
    suspend fun saveEntitlement(entitlement: Entitlement){
        mutex.withLock {
            entitlementDao.insert(entitlement)
        }
    }
    suspend fun saveMeta(meta: EntitlementMeta){
        mutex.withLock {
            entitlementDao.insert(meta)
        }
    }

    /** The sales platform's list of entitlements: each meta data is stored as saveMeta stores it. */
    @JvmName("saveMetas")
    suspend fun saveEntitlements(metas: List<EntitlementMeta>) {
        mutex.withLock {
            metas.forEach { entitlementDao.insert(it) }
        }
    }

    // The stored meta data is replaced, as saveMeta does.
    suspend fun updateMeta(meta: EntitlementMeta) = saveMeta(meta)

    suspend fun saveEntitlements(entitlements: List<Entitlement>){
        mutex.withLock {
            entitlementDao.insertAll(entitlements)
        }
    }

    suspend fun updateLoadingState(meta: EntitlementMeta){
        mutex.withLock {
            entitlementDao.updateLoadingState(meta.id, meta.loadingState)
        }
    }

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads, but does not stop two
         * threads from each creating one.
         */
        @Volatile
        lateinit var instance: EntitlementRepository

        // The form the ticket screen calls; its JVM name keeps it apart from the property's getter.
        @JvmName("requireInstance")
        fun getInstance(): EntitlementRepository = instance
    }
}
