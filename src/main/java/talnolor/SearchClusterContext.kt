/*
 * Stores take-me-there shortcuts for smart locations and candidates through the app's shortcut
 * DAO. Each method builds one shortcut task with that DAO and ShortcutType.TAKE_ME_THERE and runs
 * it at once. The DAO comes from the AppDatabase instance held in a static field, which is built
 * on first use.
 */
package talnolor

import android.content.Context
import de.talnolor.data.AppDatabase
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.shortcuts.ShortcutType

class SearchClusterContext(val context: Context) {

    val db: ShortcutRepository

    init {
        // The lock on the AppDatabase class stops two contexts built at the same time from each
        // creating a database. Using the application context keeps the database from holding a
        // reference to an activity.
        db = synchronized(AppDatabase::class.java) {
            if (AppDatabase.instance == null) {
                AppDatabase.instance = createDatabaseBuilder(
                    AppDatabase::class.java,
                    context.applicationContext,
                    "haf-room-database"
                ).build()
            }
            AppDatabase.instance
        }.shortcutDao()
    }

    suspend fun saveTakeMeThere(location: SmartLocation) {
        ShortcutRemoveTask(
            context,
            db,
            ShortcutType.TAKE_ME_THERE,
            SmartLocationCallback(location)
        ).run()
    }

    /** Reports one more use of the quick access place's take-me-there shortcut. */
    suspend fun refresh(location: SmartLocation) {
        ShortcutCandidateTask(
            context,
            db,
            ShortcutType.TAKE_ME_THERE,
            null,
            SmartLocationCallback(location)
        ).run()
    }

    suspend fun saveCandidate(candidate: SmartLocationCandidate) {
        // An incomplete candidate is skipped and the store is not touched.
        if (candidate.isComplete) {
            ShortcutCandidateTask(
                context,
                db,
                ShortcutType.TAKE_ME_THERE,
                null,
                LocationShortcutHandler(candidate)
            ).run()
        }
    }
}

/** The shortcut store under the name the trip search's view model gives it. */
typealias SearchClusterStore = SearchClusterContext
