/*
 * Room-style DAO for the emergency_contact table that wraps insert, delete and update in database
 * transactions. Adapters built once in init do the writes. observeAll returns LiveData that the
 * invalidation tracker re-queries whenever the table changes. A type converter is fetched from the
 * database on first use and cached per DAO instance.
 */
package talnolor

import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase_Impl
import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery

class EmergencyContactDaoImpl(
    @JvmField val __db: EmergencyContactDatabase_Impl
) : EmergencyContactDao {
    val __insertionAdapterOfEmergencyContact: EmergencyContactInsertionAdapter

    val __deletionAdapterOfEmergencyContact: EmergencyContactDeletionAdapter

    val __updateAdapterOfEmergencyContact: EmergencyContactUpdateAdapter

    /**
     * Filled once by getEmergencyContactDao while holding this DAO's monitor.
     */
    var _emergencyContactDao: BitmapStorageManager? = null

    init {
        // The insertion and update adapters receive this DAO as well as the database, while the
        // deletion adapter gets only the database.
        this.__insertionAdapterOfEmergencyContact = EmergencyContactInsertionAdapter(this, __db)
        this.__deletionAdapterOfEmergencyContact = EmergencyContactDeletionAdapter(__db)
        this.__updateAdapterOfEmergencyContact = EmergencyContactUpdateAdapter(this, __db)
    }

    override fun insert(vararg contacts: EmergencyContact) {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        // If the adapter throws, endTransaction runs without setTransactionSuccessful, so the
        // batch is rolled back as a whole.
        try {
            this.__insertionAdapterOfEmergencyContact.insert(contacts)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun delete(vararg contacts: EmergencyContact) {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            this.__deletionAdapterOfEmergencyContact.handleMultiple(contacts)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun update(vararg contacts: EmergencyContact) {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            this.__updateAdapterOfEmergencyContact.handleMultiple(contacts)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun observeAll(): LiveData<List<EmergencyContact>> {
        // The query takes no bind arguments. The LiveData is tied to the emergency_contact table
        // and runs outside a transaction, as set by the false flag.
        val sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM emergency_contact", 0)
        return this.__db.invalidationTracker
            .createLiveData(arrayOf("emergency_contact"), false, EmergencyContactQuery(this, sqlQuery))
    }

    companion object {
        // Lazily looks up the type converter registered on the database.
        @JvmStatic
        fun getEmergencyContactDao(dao: EmergencyContactDaoImpl): BitmapStorageManager {
            // The check and assignment share one lock, so concurrent callers fetch the converter
            // at most once.
            synchronized(dao) {
                if (dao._emergencyContactDao == null) {
                    dao._emergencyContactDao = dao.__db.getTypeConverter(BitmapStorageManager::class.java)
                }
                return dao._emergencyContactDao!!
            }
        }
    }
}
