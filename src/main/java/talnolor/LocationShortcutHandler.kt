/*
 * Serves two roles through one source object: as Keyed it derives a shortcut key from a
 * SmartLocationCandidate, and as a completion listener it stores the last location in a
 * LastLocationTask, so each use needs a source of the matching type.
 */
package talnolor

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.positioning.LocationPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.shortcuts.ShortcutType

class LocationShortcutHandler(@JvmField val source: Any?) : Keyed, OnCompleteListener<Location> {
    override fun getKey(): String = ShortcutType.keyOf(source as SmartLocationCandidate)

    override fun onComplete(task: Task<Location>) {
        val request = source as LocationService.LastLocationTask
        request.set(
            if (task.isSuccessful && task.result != null) {
                LocationPositioning(task.result)
            } else {
                null
            }
        )
    }
}
