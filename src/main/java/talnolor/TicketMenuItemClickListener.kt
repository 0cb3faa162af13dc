package talnolor

import android.view.MenuItem
import de.talnolor.android.R

/**
 * The long press menu of a ticket in the web ticket overview (TicketWebLongClickListener): the
 * menu kind of the decompiled LocationShortcutHandler, standing apart so that the handler's other
 * kinds (a shortcut candidate's key, a last location's completion) do not wait for that overview.
 */
class TicketMenuItemClickListener(@JvmField val source: Any?) : IconMenuPopup.OnMenuItemClickListener {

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
