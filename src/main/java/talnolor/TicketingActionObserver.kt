/*
 * Opens one of three screens from the owning map fragment, chosen by the ordinal of each
 * TicketingAction it observes. Ordinal 0 starts the fragment's QR scanner launcher with the camera
 * permission. Ordinal 1 pushes a taxi booking screen set to use the current position. Ordinal 2
 * opens a ticket web screen at a configured URL after it is localized.
 */
package talnolor

import android.os.Bundle
import de.talnolor.net.UrlFactory
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

class TicketingActionObserver(private val owner: MapFragment) : Observer<TicketingAction> {
    override fun onChanged(value: TicketingAction) {
        // The branches depend on the order in which the enum constants are declared, so reordering
        // TicketingAction changes which screen opens.
        val ordinal = value.ordinal
        if (ordinal == 0) {
            owner.qrCodeScannerLauncher.launch(arrayOf("android.permission.CAMERA"), null)
        } else if (ordinal == 1) {
            val taxiBookingFragment = TaxiBookingFragment()
            var extras = taxiBookingFragment.arguments
            // Keeps any arguments the fragment already has, so the flag is added without replacing
            // them.
            if (extras == null) {
                extras = Bundle()
            }
            extras.putBoolean("useCurrentPosition", true)
            taxiBookingFragment.arguments = extras
            FragmentNavigator.from(owner).push(taxiBookingFragment, 7)
        } else if (ordinal == 2) {
            val flags = DefaultTicketingFeatureFlags.instance
            val configuredUrl = flags.properties.getString("TICKETING_WEB_ENTITLEMENT_STICKY_BUTTON", "")
            // Throws NullPointerException if localizeUrl returns null.
            val url = UrlFactory.localizeUrl(flags.context, configuredUrl)!!
            val bundle = Bundle()
            bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", url)
            bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
            bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", "")
            bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", "")
            bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
            bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", null)
            val ticketWebFragment = TicketWebFragment()
            ticketWebFragment.arguments = bundle
            FragmentNavigator.from(owner).navigate(ticketWebFragment, null, 7)
        } else {
            // Reached only for an ordinal outside 0 to 2.
            throw NoWhenBranchMatchedException()
        }
    }
}
