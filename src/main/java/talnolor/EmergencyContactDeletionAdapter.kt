/*
 * Room deletion adapter that removes one emergency_contact row per entity, matched by uid.
 */
package talnolor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.emergencycontact.storage.room.EmergencyContact

class EmergencyContactDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<EmergencyContact>(database) {
    override fun createQuery(): String = "DELETE FROM `emergency_contact` WHERE `uid` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: EmergencyContact) {
        // Binds the only placeholder, whose index is 1 in SQLite, so only uid decides which row is
        // deleted.
        statement.bindLong(1, entity.uid.toLong())
    }
}
