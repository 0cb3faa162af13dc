/*
 * A swipe card whose title names the connection's arrival location and whose text is
 * NavigationUtils' banner text; both update from the card's live data.
 */
package talnolor

import android.view.View
import android.widget.TextView
import de.talnolor.android.R

/** The first navigation card: the connection's destination, and how the trip begins. */
class ArrivalCardFragment : NavigationHeadFragment<ConnectionSummaryCard>() {
    override val layoutResId: Int
        get() = R.layout.haf_navigate_swipe_card_section

    override val dataClass: Class<ConnectionSummaryCard>
        get() = ConnectionSummaryCard::class.java

    override fun onCardContentCreated(cardContent: View) {
        super.onCardContentCreated(cardContent)
        val title = cardContent.findViewById<TextView>(R.id.text_navigate_card_title)
        val text = cardContent.findViewById<TextView>(R.id.text_navigate_card_text)
        // The observer is tied to the view's lifecycle, so updates stop when the card view is
        // destroyed; a card without a connection leaves both texts unchanged.
        cardDataLiveData().observe(viewLifecycleOwner) { card ->
            val connection = card?.connection ?: return@observe
            title.text = getString(R.string.haf_navigate_card_to, connection.arrivalLocation.location.name)
            text.text = NavigationUtils.getBannerText(requireContext(), connection, 0, 0)
        }
    }
}
