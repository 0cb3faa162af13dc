package talnolor

import android.content.Context
import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Task that raises the priority of the shortcut candidate for the current key, records its usage
 * and updates the shortcuts with it.
 */
class ShortcutUsageReportTask internal constructor(
    context: Context,
    db: ShortcutRepository,
    private val type: ShortcutType,
    private val payloadProvider: ShortcutPayloadProvider?,
    private val keyProvider: Keyed,
) : ShortcutUpdateTask(context, db, null) {
    override suspend fun run() {
        val key = keyProvider.key
        // Without a key nothing is recorded or saved.
        if (key != null) {
            val candidate = findOrCreateCandidate(type, key)

            adjustUsage(candidate)
            // The payload is replaced on every report, and becomes null when there is no provider.
            candidate.payload = payloadProvider?.providePayload()
            db.save(candidate)

            updateShortcuts(candidate)
        }
    }

    /** [run] under the name the trip search's view model calls it by. */
    suspend fun save() = run()

    /** [run] under the name the board request screen reports a use by. */
    suspend fun report() = run()

    /**
     * New candidates start at priority 0 and are only saved by the caller.
     */
    suspend fun findOrCreateCandidate(type: ShortcutType, key: String): ShortcutCandidate =
        db.find(type, key) ?:
        ShortcutCandidate(type, key).also {
            it.priority = INITIAL_PRIORITY
        }

    private fun adjustUsage(candidate: ShortcutCandidate) {
        val now = Date()
        // A first use, or one over 15 minutes after the last, adds 10; quicker repeats add only 1,
        // e.g. priority 0 becomes 10, then 11 on a repeat five minutes later.
        val priorityIncrement =
            if (candidate.lastUsage == null || now.time - candidate.lastUsage!!.time > USAGE_THRESHOLD_MILLIS)
                10
            else
                1

        candidate.priority = candidate.priority + priorityIncrement
        candidate.lastUsage = now
    }

    private companion object {
        val USAGE_THRESHOLD_MILLIS = TimeUnit.MINUTES.toMillis(15)
        const val INITIAL_PRIORITY = 0
    }
}
