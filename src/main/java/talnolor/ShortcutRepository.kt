package talnolor

import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType

/**
 * The stored shortcut candidates, as the shortcut update tasks read and write them.
 */
interface ShortcutRepository {
    /** All candidates, highest priority first. */
    suspend fun loadAll(): List<ShortcutCandidate>

    suspend fun find(systemIds: List<String>): List<ShortcutCandidate>

    suspend fun find(type: ShortcutType, key: String): ShortcutCandidate?

    suspend fun countOf(type: ShortcutType): Int

    /** Inserts the candidate or replaces the stored one with its id. */
    suspend fun save(candidate: ShortcutCandidate)

    suspend fun removeShortcut(type: ShortcutType, key: String)

    /**
     * Keeps the [ShortcutDaoImpl.MAX_SHORTCUTS] candidates of highest priority and those pinned
     * under [pinnedIds]; the others are removed.
     */
    suspend fun prune(pinnedIds: List<String>)

    /** Marks the candidates of these ids as registered dynamic shortcuts, and all others as not. */
    suspend fun store(activeIds: List<String>)
}

/** The usage report of a shortcut candidate, under the name SearchClusterContext gives it. */
typealias ShortcutCandidateTask = ShortcutUsageReportTask

/** The usage report under the name the trip search's view model gives it; it runs by [ShortcutUsageReportTask.save]. */
typealias ShortcutSaver = ShortcutUsageReportTask

/** The usage report under the name the board request screen gives it; it runs by [ShortcutUsageReportTask.report]. */
typealias ShortcutUsageReporter = ShortcutUsageReportTask
