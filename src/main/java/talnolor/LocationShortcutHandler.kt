package talnolor

import android.location.Location
import android.view.MenuItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import de.talnolor.android.R
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.positioning.LocationPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.shortcuts.ShortcutType

class LocationShortcutHandler(@JvmField val source: Any?) : Keyed, OnCompleteListener<Location>, IconMenuPopup.OnMenuItemClickListener {
    override fun getKey(): String = ShortcutType.keyOf(source as SmartLocationCandidate)

    override fun onComplete(task: Task<Location>) {
        // The source must be a location request here; a failed task or a null result is reported
        // as null rather than left unset.
        val request = source as LocationService.LastLocationTask
        request.set(
            if (task.isSuccessful && task.result != null) {
                LocationPositioning(task.result)
            } else {
                null
            }
        )
    }

    /**
     * Only the delete-ticket item is handled; any other id returns false so other listeners can
     * process it.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        val ticketweb_menu_del_ticket_button = R.id.ticketweb_menu_del_ticket_button
        var handled = false
        if (itemId == ticketweb_menu_del_ticket_button) {
            val entry = source as TicketOverview.TicketEntry
            val overview = entry.owner
            // Removal happens only after the user confirms in the dialog; the listener receives
            // both the overview and the entry to remove.
            YesNoDialog(
                overview.context,
                R.string.haf_ticket_remove_confirm,
                0,
                52
            ).show2(EntitlementToggleListener(overview, entry))
            handled = true
        }
        return handled
    }
}
