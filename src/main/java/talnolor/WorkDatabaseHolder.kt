/*
 * Holds the given WorkManager WorkDatabase and exposes it read-only as database.
 */
package talnolor

import androidx.work.impl.WorkDatabase

class WorkDatabaseHolder(workDatabase: WorkDatabase) {
    val database: WorkDatabase = workDatabase
}
