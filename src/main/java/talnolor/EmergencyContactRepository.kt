/*
 * Keeps one shared repository of emergency contacts, built lazily from a single-thread executor, a
 * Room database DAO and a bitmap store. Inner Runnable tasks each bind a batch of contacts to the
 * DAO. Delete and update first clear each contact's stored bitmap, then change the rows.
 */
package talnolor

import android.content.Context
import androidx.room.Room
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class EmergencyContactRepository(
    @JvmField val executor: ExecutorService,
    val dao: EmergencyContactDao,
    val bitmapStore: BitmapStorage
) {

    /**
     * Read once at construction, so every caller shares the same observed result from the DAO.
     */
    @JvmField
    val contacts = dao.observeAll()

    inner class InsertTask(
        val contacts: Array<out EmergencyContact>
    ) : Runnable {
        override fun run() {
            dao.insert(*contacts)
        }
    }

    inner class DeleteTask(
        val contacts: Array<out EmergencyContact>
    ) : Runnable {
        override fun run() {
            for (contact in contacts) {
                // Bitmaps are removed before the rows are deleted, so each bitmap id is dropped
                // even if the later DAO call throws.
                bitmapStore.remove(contact.bitmapStorageId)
            }
            dao.delete(*contacts)
        }
    }

    inner class UpdateTask(
        val contacts: Array<out EmergencyContact>
    ) : Runnable {
        override fun run() {
            for (contact in contacts) {
                // Stored bitmaps are cleared before the rows are updated, in the same order as the
                // delete task.
                bitmapStore.remove(contact.bitmapStorageId)
            }
            dao.update(*contacts)
        }
    }

    companion object {
        @JvmField
        var instance: EmergencyContactRepository? = null

        @JvmStatic
        fun getInstance(context: Context): EmergencyContactRepository {
            // Only the first call builds anything; later calls return the stored instance and
            // ignore their context.
            if (instance == null) {
                val executor = Executors.newSingleThreadExecutor()
                val appContext = context.applicationContext
                // The database is built once and shared
                if (EmergencyContactDatabase.instance == null) {
                    val builder = Room.databaseBuilder(appContext.applicationContext, EmergencyContactDatabase::class.java, "emergency_contact_db")
                    val converter = BitmapStorageManager(appContext)
                    builder.addTypeConverter(converter)
                    EmergencyContactDatabase.instance = builder.build()
                }
                // The non-null assertion relies on the block above having just set or found the
                // database.
                instance = EmergencyContactRepository(executor, EmergencyContactDatabase.instance!!.getEmergencyContactDao(), MapStorage.createDefaultStorage())
            }
            return instance!!
        }
    }
}
