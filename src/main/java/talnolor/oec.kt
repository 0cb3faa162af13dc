/*
 * Shows the selected taxi ticket's price in the booking layout's price label, or hides the label
 * when the ticket is null.
 */
package talnolor

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.tariff.TariffTicketDefinition
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.ViewUtils

class PriceLabelBinder(private val layout: ConstraintLayout, private val fragment: TaxiBookingFragment) : (TariffTicketDefinition?) -> Unit {
    override fun invoke(ticket: TariffTicketDefinition?) {
        ViewUtils.setVisible(layout.findViewById<View>(R.id.text_connection_price), ticket != null)
        if (ticket != null) {
            val price = ticket.priceText
            ViewUtils.setText(layout.findViewById<TextView>(R.id.text_connection_price), price)
            // Sets the accessibility description from a formatted string resource holding the
            // price; the nullable lookup skips this when the view is absent.
            layout.findViewById<TextView?>(R.id.text_connection_price)?.contentDescription = fragment.requireContext().getString(R.string.haf_xbook_taxi_descr_price, price)
        }
    }
}
