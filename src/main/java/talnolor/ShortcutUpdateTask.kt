/*
 * Keeps the launcher's dynamic shortcuts in step with a ShortcutRepository, optionally while a
 * broadcast receiver's pending result is held. updateShortcuts is gated by a feature flag and a
 * context that is still alive. It prunes the repository against pinned shortcuts marked as
 * dynamic, disables pinned ones that are no longer stored, republishes all stored candidates and
 * saves the ids the system accepted.
 */
package talnolor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.PersistableBundle
import de.talnolor.shortcuts.ShortcutCandidate
import java.lang.ref.WeakReference

open class ShortcutUpdateTask
(
    context: Context?,
    protected val db: ShortcutRepository,
    private val pendingResult: BroadcastReceiver.PendingResult?,
)
{
    companion object
    {
        fun Context.buildShortcuts(shortcuts: List<ShortcutCandidate>): ArrayList<ShortcutInfo>
        {
            // A higher priority gives a lower rank, so the shortcut sorts earlier; e.g. priority 5
            // gives rank Int.MAX_VALUE - 5. A candidate is dropped when its type's configure
            // returns false.
            return shortcuts.mapNotNullTo(arrayListOf()) { candidate ->
                ShortcutInfo.Builder(this, candidate.systemId)
                    .setRank(Int.MAX_VALUE - candidate.priority)
                    .takeIf { candidate.type.configure(this, candidate, it) }
                    ?.apply {
                        val extras = PersistableBundle()
                        // updateShortcuts relies on this extra to recognise which pinned shortcuts
                        // it created.
                        extras.putBoolean("de.talnolor.shortcuts.type.dynamic", true)

                        setExtras(extras)
                    }
                    ?.build()
            }
        }
    }

    // The context is held weakly, so the task does not keep it alive; updateShortcuts returns
    // early once the context is gone.
    protected val contextRef = WeakReference(context)

    // The pending result is finished only after run returns or throws, keeping the broadcast alive for
    // the whole suspend.
    suspend fun execute()
    {
        try
        {
            run()
        }
        finally
        {
            pendingResult?.finish()
        }
    }

    open suspend fun run()
    {
        updateShortcuts(null)
    }

    suspend fun updateShortcuts(used: ShortcutCandidate?)
    {
        if (!FeatureFlags.instance.isEnabled("DYNAMIC_SHORTCUTS_ENABLED", false))
            return

        val context = contextRef.get() ?: return
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return

        val dynamicShortcutIds = manager.pinnedShortcuts
            .filter { it.extras?.getBoolean("de.talnolor.shortcuts.type.dynamic") == true }
            .map { shortcut -> shortcut.id }

        db.prune(dynamicShortcutIds)

        if (used != null)
        {
            manager.reportShortcutUsed(used.systemId)
        }

        val stored = db.find(dynamicShortcutIds)
        // Pinned dynamic ids that the repository no longer finds are disabled.
        manager.disableShortcuts(dynamicShortcutIds - stored.map { it.systemId })
        manager.setDynamicShortcuts(context.buildShortcuts(db.loadAll()))
        manager.updateShortcuts(context.buildShortcuts(stored))

        // The repository records what the system actually holds after the updates, not the list
        // that was requested.
        val activated = manager.dynamicShortcuts.map { it.id }
        db.store(activated)
    }
}
