package talnolor

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/**
 * What the quick access locations' shortcut sync keeps between two history lists: the locations
 * by their history key, the lifecycle its work runs in and the context it runs with.
 */
interface HistoryState {
    var locations: Map<String, SmartLocation>
    val owner: LifecycleOwner
    fun getContext(): Context
}

typealias QuickAccessShortcutObserver = HistoryState

/**
 * Keeps the dynamic shortcuts of the quick access locations in step with their history, for the
 * activity's lifecycle: HistoryLocationSync compares each list with [locations].
 */
class ShortcutSyncHelper(private val activity: ComponentActivity) : HistoryState {

    override var locations: Map<String, SmartLocation> = emptyMap()

    override val owner: LifecycleOwner
        get() = activity

    override fun getContext(): Context = activity

    /** Hands each history list to the sync. */
    class LiveDataObserver(
        private val sync: (List<HistoryItem<SmartLocation>>) -> Unit
    ) : Observer<List<HistoryItem<SmartLocation>>> {
        override fun onChanged(value: List<HistoryItem<SmartLocation>>) {
            sync(value)
        }
    }
}
