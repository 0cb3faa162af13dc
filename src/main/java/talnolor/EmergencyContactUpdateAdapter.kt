package talnolor

import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase_Impl

class EmergencyContactUpdateAdapter(
    @JvmField val dao: EmergencyContactDaoImpl,
    database: EmergencyContactDatabase_Impl
) : EntityInsertHelper<EmergencyContact>(database) {
    /**
     * bindLong here takes the value first and then the index. Slots 1 and 5 both get uid, so the
     * row matched by uid keeps the same uid.
     */
    override fun bindEntity(p: SqlStatement, emergencyContact: EmergencyContact) {
        p.bindLong(
            emergencyContact.uid,
            1
        )
        p.bindString(2, emergencyContact.phoneNumber)
        p.bindString(3, emergencyContact.name)
        // The dao's converter turns the drawable into the Long stored in column 4.
        p.bindLong(
            EmergencyContactDaoImpl.getEmergencyContactDao(this.dao)
                .fromDrawable(emergencyContact.storageDrawable), 4
        )
        p.bindLong(
            emergencyContact.uid,
            5
        )
    }

    override fun createQuery(): String {
        return "UPDATE OR ABORT `emergency_contact` SET `uid` = ?,`phone_number` = ?,`name` = ?,`bitmap_storage_id` = ? WHERE `uid` = ?"
    }
}
