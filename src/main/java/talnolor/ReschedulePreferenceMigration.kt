/*
 * Records a reschedule_needed flag: from end version 10 upward as a database preference row, below
 * that in the androidx.work.util.preferences shared preferences.
 */
package talnolor

import android.content.Context

class ReschedulePreferenceMigration(val mContext: Context, startVersion: Int, endVersion: Int) : ResultHandler(startVersion, endVersion) {
    override fun migrate(db: ResultCallback) {
        if (endVersion >= 10) {
            db.insertPreference(arrayOf("reschedule_needed", 1))
        } else {
            // apply() writes asynchronously, so the flag may not be on disk when migrate returns.
            mContext.getSharedPreferences("androidx.work.util.preferences", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("reschedule_needed", true)
                .apply()
        }
    }
}
