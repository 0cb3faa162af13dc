/*
 * Opens the subscriptions ticket web screen when a list item is clicked: it localizes the
 * configured URL, packs it with the other screen arguments into a Bundle, and shows a new
 * TicketWebFragment through the holder's outer navigation.
 */
package talnolor

import android.os.Bundle
import android.view.View
import de.talnolor.net.UrlFactory

class TicketWebClickListener(private val holder: SubscriptionListAdapter.Holder) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = holder.itemView.context
        val ticketWebUrl: String = UrlFactory.localizeUrl(
            context,
            FeatureFlags.instance.config.getString("TICKETING_WEB_SUBSCRIPTIONS_URL", "")
        )
        val showFragmentConnect = Bundle().apply {
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", ticketWebUrl)
            // Every extra besides the URL is a constant that does not depend on the clicked item.
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", "")
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", "")
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", null)
        }
        // A new fragment is built on each click, so every click shows a fresh screen.
        val fragment = TicketWebFragment().apply {
            arguments = showFragmentConnect
        }
        holder.outer.navigation.show(fragment, 7)
    }
}
