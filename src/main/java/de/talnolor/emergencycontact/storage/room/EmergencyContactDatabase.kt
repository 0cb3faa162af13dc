/*
 * Room database that hands out the emergency contact DAO; clearing it empties only the
 * emergency_contact table, and instance is a shared slot that callers set.
 */
package de.talnolor.emergencycontact.storage.room

import androidx.room.RoomDatabase
import talnolor.EmergencyContactDao

abstract class EmergencyContactDatabase : RoomDatabase() {

    abstract fun getEmergencyContactDao(): EmergencyContactDao

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `emergency_contact`")
    }

    companion object {
        @JvmField
        var instance: EmergencyContactDatabase? = null
    }
}
