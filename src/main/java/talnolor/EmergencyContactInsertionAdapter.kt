/*
 * Writes an EmergencyContact into the emergency_contact table through Room by binding its fields
 * to the prepared insert statement, in the query's column order.
 */
package talnolor

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase_Impl

class EmergencyContactInsertionAdapter(
    private val owner: EmergencyContactDaoImpl,
    database: EmergencyContactDatabase_Impl
) : EntityInsertionAdapter<EmergencyContact>(database) {
    override fun createQuery(): String {
        // nullif turns a uid of 0 into NULL, so such a contact is inserted without a set uid,
        // while OR REPLACE overwrites any row whose key conflicts.
        return "INSERT OR REPLACE INTO `emergency_contact` (`uid`,`phone_number`,`name`,`bitmap_storage_id`) VALUES (nullif(?, 0),?,?,?)"
    }

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: EmergencyContact
    ) {
        statement.bindLong(1, entity.uid.toLong())
        statement.bindString(2, entity.phoneNumber)
        statement.bindString(3, entity.name)
        // The fourth column holds the Int that the DAO's fromDrawable returns for storageDrawable.
        statement.bindLong(
            4, EmergencyContactDaoImpl.getEmergencyContactDao(owner)
                .fromDrawable(entity.storageDrawable).toLong()
        )
    }
}
