package talnolor

import android.view.MenuItem
import android.widget.PopupMenu
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.tariff.WebviewTariffEntryView

/**
 * Listener that is called when an entitlement option of the popup menu is selected.
 */
class TariffMenuItemListener(val entitlementMeta: EntitlementMeta, val tariffView: WebviewTariffEntryView) :
    PopupMenu.OnMenuItemClickListener {

    /**
     * The first option whose title matches the menu item title wins, so options with duplicate
     * titles cannot be told apart.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        entitlementMeta.entitlementOptions.firstOrNull { it.title == item.title }?.let { selection ->
            selection.value?.let {
                tariffView.onOptionSelectedListener?.invoke(it)
            }

        }
        // The click always counts as handled, even when no option matched or its value is null.
        return true
    }
}
