/*
 * Hands out the next job scheduler ID from a counter kept in the work database preferences, saving
 * the following value before returning.
 */
package talnolor

import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

class NextJobIdCallable(
    val holder: WorkDatabaseHolder,
    val maxId: Int,
) : Callable<Int> {

    override fun call(): Int {
        val workDatabase = holder.database
        val longValue = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
        var i = 0
        val intValue = if (longValue != null) longValue.toInt() else 0
        val id = if (intValue == Int.MAX_VALUE) 0 else intValue + 1
        workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", id.toLong()))
        // With maxId 10: stored 5 returns 5, leaving 6; stored 12, or nothing stored, returns 0,
        // leaving 1.
        if (intValue >= 0 && intValue <= maxId) {
            i = intValue
        } else {
            // Out of range: hand out 0 and continue counting from 1
            holder.database.preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1L))
        }
        return i
    }
}
