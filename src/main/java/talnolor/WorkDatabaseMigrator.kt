/*
 * Moves the WorkManager database files from the app's database directory into the no-backup
 * directory.
 */
package talnolor

import android.content.Context
import java.io.File

internal object WorkDatabaseMigrator {
    fun migrateWorkDatabase(context: Context) {
        val olddb = context.getDatabasePath("androidx.work.workdb")
        // With no old database there is nothing to move, so later calls do nothing once a move has
        // succeeded.
        if (!olddb.exists()) {
            return
        }

        Logger.get()

        val newdb = File(NoBackupDirectory.get(context), "androidx.work.workdb")

        // Pairs the main file and each suffixed companion with its new path; missing sources are
        // skipped, and existing targets are overwritten after a warning.
        val paths = WorkDatabaseConstants.SUFFIXES
            .map { Pair(File("${olddb.path}$it"), File("${newdb.path}$it")) }
            .toMap()
            .plus(Pair(olddb, newdb))

        for ((oldfile, newfile) in paths) {
            if (!oldfile.exists()) {
                continue
            }

            if (newfile.exists()) {
                Logger.get().warning(WorkDatabaseConstants.TAG, "Over-writing contents of $newfile")
            }

            oldfile.renameTo(newfile)
            Logger.get()
        }
    }
}
