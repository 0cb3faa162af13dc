/*
 * Room adapter that updates one emergency_contact row, matched by uid, from an EmergencyContact
 * entity. Room prepares the statement from createQuery and calls bind for each entity, which fills
 * the five placeholders in order.
 */
package talnolor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase_Impl

class EmergencyContactUpdateAdapter(
    @JvmField val dao: EmergencyContactDaoImpl,
    database: EmergencyContactDatabase_Impl
) : EntityDeletionOrUpdateAdapter<EmergencyContact>(database) {
    /**
     * Slots 1 and 5 both get uid, so the row matched by uid keeps the same uid.
     */
    override fun bind(p: SupportSQLiteStatement, emergencyContact: EmergencyContact) {
        p.bindLong(
            1,
            emergencyContact.uid.toLong()
        )
        p.bindString(2, emergencyContact.phoneNumber)
        p.bindString(3, emergencyContact.name)
        // The drawable is turned into a number through the DAO's converter, and that number fills
        // bitmap_storage_id.
        p.bindLong(
            4, EmergencyContactDaoImpl.getEmergencyContactDao(this.dao)
                .fromDrawable(emergencyContact.storageDrawable).toLong()
        )
        p.bindLong(
            5,
            emergencyContact.uid.toLong()
        )
    }

    /**
     * UPDATE OR ABORT makes SQLite undo this statement and report an error on a constraint
     * conflict.
     */
    override fun createQuery(): String {
        return "UPDATE OR ABORT `emergency_contact` SET `uid` = ?,`phone_number` = ?,`name` = ?,`bitmap_storage_id` = ? WHERE `uid` = ?"
    }
}
